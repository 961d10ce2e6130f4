// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.libcore.network;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The account server's API, on the server that EPassportEnv names at the time of the call.
 */
public final class ApiServiceProvider {

    private static String builtFor;
    private static EPassportApi api;

    private ApiServiceProvider() {
    }

    public static synchronized EPassportApi get() {
        String baseUrl = EPassportEnv.INSTANCE.getBaseUrl();
        if (api == null || !baseUrl.equals(builtFor)) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(EPassportApi.class);
            builtFor = baseUrl;
        }
        return api;
    }
}
