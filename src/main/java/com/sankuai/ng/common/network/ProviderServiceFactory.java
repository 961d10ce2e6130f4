/*
 * Adapts a NetworkProvider to NetworkFactory by building one Retrofit instance lazily on the first
 * create call and reusing it for every later interface.
 */
package com.sankuai.ng.common.network;

import com.sankuai.ng.retrofit2.Retrofit;

public class ProviderServiceFactory implements NetworkFactory {
    private NetworkProvider provider;
    /**
     * Volatile so a Retrofit built on one thread is visible to others.
     */
    private volatile Retrofit retrofit;

    public ProviderServiceFactory(NetworkProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider == null");
        }
        this.provider = provider;
    }

    @Override
    public <T> T create(Class<T> tClass) {
        if (retrofit == null) {
            retrofit = HttpClientFactory.createRetrofit(provider);
        }
        return retrofit.create(tClass);
    }
}
