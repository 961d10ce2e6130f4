// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

/**
 * Chooses per request between the NV long-link service and OkHttp 3. The NV stand-in has no
 * link of its own, so every request goes over the OkHttp 3 client.
 */
public final class Ok3NvCallFactory implements RawCall.Factory {

    private final OkHttp3CallFactory okHttp3CallFactory;
    private final NVNetworkService nvNetworkService;
    private volatile boolean useNVNetwork = true;

    private Ok3NvCallFactory(OkHttpClient client, NVNetworkService nvNetworkService) {
        this.okHttp3CallFactory = OkHttp3CallFactory.create(client);
        this.nvNetworkService = nvNetworkService;
    }

    public static Ok3NvCallFactory create(OkHttpClient client, NVNetworkService nvNetworkService) {
        return new Ok3NvCallFactory(client, nvNetworkService);
    }

    public void setUseNVNetwork(boolean useNVNetwork) {
        this.useNVNetwork = useNVNetwork;
    }

    @Override
    public RawCall get(Request request) {
        return okHttp3CallFactory.get(request);
    }
}
