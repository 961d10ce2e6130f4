// Stand-in for the report payload of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.assist), written from its callers.
package com.meituan.android.common.sniffer.assist;

import com.meituan.android.common.sniffer.util.GsonUtils;

/**
 * What a report carries besides its names: network type, values, arguments, notes and extras (JSON texts).
 */
public class Payload {

    public String networkType;
    public String cachedValue;
    public String networkRecords;
    public String args;
    public String notes;
    public String extras;

    public String toJson() {
        return GsonUtils.createGson().toJson(this);
    }

    public static class Builder {

        private final Payload payload = new Payload();

        public Builder setNetworkType(String networkType) {
            payload.networkType = networkType;
            return this;
        }

        public Builder setCachedValue(String cachedValue) {
            payload.cachedValue = cachedValue;
            return this;
        }

        public Builder setNetworkRecords(String networkRecords) {
            payload.networkRecords = networkRecords;
            return this;
        }

        public Builder setArgs(String args) {
            payload.args = args;
            return this;
        }

        public Builder setNotes(String notes) {
            payload.notes = notes;
            return this;
        }

        public Builder setExtras(String extras) {
            payload.extras = extras;
            return this;
        }

        public Payload build() {
            return payload;
        }
    }
}
