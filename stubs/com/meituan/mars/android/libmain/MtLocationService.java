// Stand-in for the maker's location SDK Mars (com.meituan.mars.android.libmain), written from its callers.
package com.meituan.mars.android.libmain;

import android.content.Context;

/**
 * The location service's settings (key, context, city, user).
 */
public class MtLocationService {

    private Context context;
    private String userid;

    MtLocationService() {
    }

    Context getContext() {
        return context;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public static class Builder {
        private String authKey;
        private Context context;
        private int requestCityId;
        private String uuid;

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRequestCityId(int requestCityId) {
            this.requestCityId = requestCityId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * Sets up the shared service that MtLocationManager uses.
         */
        public MtLocationService build() {
            MtLocationService service = MtLocationManager.getService();
            service.context = context != null ? context.getApplicationContext() : null;
            service.userid = uuid;
            return service;
        }
    }
}
