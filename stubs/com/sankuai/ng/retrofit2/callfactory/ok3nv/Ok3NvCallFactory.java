// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall2;

import okhttp3.OkHttpClient;

/**
 * Chooses per request between the NV long-link service and OkHttp 3. The NV stand-in has no
 * link of its own, so every request goes over the OkHttp 3 client.
 */
public final class Ok3NvCallFactory implements RawCall2.Factory2 {

    private final OkHttp3CallFactory okHttp3CallFactory;
    private final NVNetworkService nvNetworkService;
    private volatile boolean useNVNetwork = true;
    private volatile boolean debug;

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

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public RawCall2 newCall(Request request) {
        return okHttp3CallFactory.newCall(request);
    }
}
