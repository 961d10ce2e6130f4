/*
 * Wraps an OkHttp client and an NVNetworkService in an Ok3NvCallFactory for RawCall creation, with
 * setUseNVNetwork switched off before the factory is returned.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.meituan.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public class CallFactoryProvider {

    public static RawCall.Factory createCallFactory(OkHttpClient client, com.dianping.nvnetwork.NVNetworkService nvNetwork) {
        Ok3NvCallFactory factory = Ok3NvCallFactory.create(client, nvNetwork);
        factory.setUseNVNetwork(false);
        return factory;
    }

}
