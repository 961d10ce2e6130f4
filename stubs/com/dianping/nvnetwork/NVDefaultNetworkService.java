// Stand-in for the maker's NV network SDK (com.dianping.nvnetwork), written from its callers.
package com.dianping.nvnetwork;

import android.content.Context;

/**
 * The default network service, made by its Builder. It holds the context only; the call factories
 * send every request over OkHttp 3.
 */
public class NVDefaultNetworkService implements NVNetworkService {

    private final Context context;

    private NVDefaultNetworkService(Builder builder) {
        this.context = builder.context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addInterceptor(NVInterceptor interceptor) {
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}
