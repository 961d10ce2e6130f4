/*
 * Lazily created singleton that wraps one ApiHelper, which init builds with the given callback.
 * getApi and getRealApiHelper both read that helper, so init must run first. Before that, getApi
 * throws NullPointerException and getRealApiHelper returns null.
 */
package com.sankuai.erp.onlinepay.http.helper;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

public class CloudApiHelper {

    private CloudApiHelper() {
    }

    private static CloudApiHelper sCloudApiHelper;
    private ApiHelper mApiHelper;

    public static CloudApiHelper getInstance() {
        if (sCloudApiHelper == null) {
            synchronized (CloudApiHelper.class) {
                if (sCloudApiHelper == null) {
                    sCloudApiHelper = new CloudApiHelper();
                }
            }
        }
        return sCloudApiHelper;
    }

    /**
     * Each call replaces any helper built earlier.
     */
    public void init(InitCallback callback) {
        mApiHelper = ApiHelper.Builder.create()
                .setInitCallback(callback)
                .build();
    }

    public <T> T getApi(Class<T> clazz) {
        return mApiHelper.getApi(clazz);
    }

    public ApiHelper getRealApiHelper() {
        return mApiHelper;
    }
}
