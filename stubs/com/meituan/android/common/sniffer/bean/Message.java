// Stand-in for the report bean of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.bean), written from its callers.
package com.meituan.android.common.sniffer.bean;

import com.meituan.android.common.sniffer.util.GsonUtils;

/**
 * One report as it is queued.
 */
public class Message {

    public String business;
    public String describe;
    public String module;
    public String type;
    public String tags;
    public String traceId;
    public String payload;
    public String path;

    public Message(String business, String describe, String module, String type, String tags, String traceId,
                   String payload, String path) {
        this.business = business;
        this.describe = describe;
        this.module = module;
        this.type = type;
        this.tags = tags;
        this.traceId = traceId;
        this.payload = payload;
        this.path = path;
    }

    public String toJson() {
        return GsonUtils.createGson().toJson(this);
    }
}
