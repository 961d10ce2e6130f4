/*
 * Singleton entry point that hands business code its Retrofit service objects. Local-server APIs
 * are delegated to the HttpCore singleton, whose host and interceptors are set through
 * setLocalPosUrl and initWithExceptionHandler. Each cloud API uses its own ApiHelper2 bound to one
 * base URL from UrlConstants. That helper is created on the first request and kept in a field for
 * reuse. The constructor initializes TimeClock with the application context when the instance is
 * first obtained.
 */
package com.sankuai.erp.sdk.netframework;

import com.meituan.android.time.TimeClock;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.common.http.interceptor.BusinessExceptionInterceptor;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.http2.ApiHelper2;
import com.sankuai.erp.sdk.http2.InterceptorRegistry;
import com.sankuai.erp.sdk.lshttp.HttpCore;

/**
 * 提供给业务的 API 接口对象
 */
public class ApiManager {

    /**
     * Each client field stays null until its getter's first call. From then on it holds one
     * ApiHelper2 for the manager's lifetime.
     */
    private ApiHelper2 wmApiClient;
    private ApiHelper2 platformApiClient;
    private ApiHelper2 cloudErpClient;
    private ApiHelper2 diancanClient;

    private ApiHelper2 bossApiClient;

    private ApiHelper2 settleApiClient;

    private ApiHelper2 payApiClient;

    private ApiHelper2 platformSjstApiClient;

    private ApiHelper2 campaignWebClient;

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call. JVM class
     * initialization ensures this happens once.
     */
    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ApiManager() {
        // Runs once, because the holder creates the only instance.
        TimeClock.init(AppContext.getContext());
    }

    /**
     * 设置本地服务器的地址
     */
    public void setLocalPosUrl(String url) {
        // HostManager is updated first and then read back through masterPosUrl. HttpCore therefore
        // receives the host as HostManager resolves it, not the raw argument.
        HostManager.setLocalPosUrl(url);
        HttpCore.ins().setServerHost(HostManager.masterPosUrl());
    }

    public void initWithExceptionHandler(BusinessExceptionInterceptor.BusinessExceptionHandler businessExceptionHandler) {
        // Three separate interceptor instances share one handler: one for HttpCore's Retrofit
        // chain, and one each for InterceptorRegistry's network and application chains.
        HttpCore.ins().addRetrofitInterceptor(new BusinessExceptionInterceptor(businessExceptionHandler));
        InterceptorRegistry.addNetworkInterceptor(new BusinessExceptionInterceptor(businessExceptionHandler));
        InterceptorRegistry.addAppInterceptor(new BusinessExceptionInterceptor(businessExceptionHandler));

        // HttpCore is initialized only after its interceptor has been added.
        HttpCore.ins().init();
    }

    /**
     * 获取当前设备的服务器 API 对象
     */
    public <T> T getApi2(Class<T> apiClass) {
        // Every getApi2-style getter delegates to HttpCore. They differ only in which HttpCore
        // factory is used: default, long timeout, signed long timeout, or Thrift.
        return HttpCore.ins().getApi(apiClass);
    }

    public <T> T getLongTimeoutApi2(Class<T> apiClass) {
        return HttpCore.ins().getLongTimeoutApi(apiClass);
    }

    public <T> T getLsSignLongTimeoutApi2(Class<T> apiClass) {
        return HttpCore.ins().getLsSignLongTimeoutApi(apiClass);
    }

    public <T> T getThriftApi2(Class<T> apiClass) {
        return HttpCore.ins().getThriftApi(apiClass);
    }

    public <T> T getLongTimeoutThriftApi2(Class<T> apiClass) {
        return HttpCore.ins().getLongTimeoutThriftApi(apiClass);
    }

    /**
     * 平台API对象
     */
    public <T> T getPlatformApi(Class<T> apiClass) {
        // The same lazy pattern is used by every cloud getter below. The client for this base URL
        // is built once, with 10 as its second argument, and each call then creates a service
        // proxy from it.
        if (platformApiClient == null) {
            platformApiClient = new ApiHelper2(UrlConstants.PLATFORMAPI_ERP_URL, 10);
        }
        return platformApiClient.createApi(apiClass);
    }

    /**
     * 云端服务API对象
     */
    public <T> T getCloudErpApi(Class<T> apiClass) {
        if (cloudErpClient == null) {
            cloudErpClient = new ApiHelper2(UrlConstants.CLOUD_ERP_URL, 10);
        }
        return cloudErpClient.createApi(apiClass);
    }

    /**
     * 外卖API对象
     */
    public <T> T getWmApi(Class<T> apiClass) {
        if (wmApiClient == null) {
            wmApiClient = new ApiHelper2(UrlConstants.WMAPI_ERP_URL, 10);
        }
        return wmApiClient.createApi(apiClass);
    }

    /**
     * 点餐API对象
     */
    public <T> T getDiancanApi(Class<T> apiClass) {
        if (diancanClient == null) {
            diancanClient = new ApiHelper2(UrlConstants.DIANCAN_URL, 10);
        }
        return diancanClient.createApi(apiClass);
    }

    /**
     * boss端接口api
     */
    public <T> T getBossApi(Class<T> apiClass) {
        if (bossApiClient == null) {
            bossApiClient = new ApiHelper2(UrlConstants.BOSSAPI_URL, 10);
        }
        return bossApiClient.createApi(apiClass);
    }

    /**
     * 结算API对象
     */
    public <T> T getSettleApi(Class<T> apiClass) {
        if (settleApiClient == null) {
            settleApiClient = new ApiHelper2(UrlConstants.SETTLEAPI_SJST_URL, 10);
        }
        return settleApiClient.createApi(apiClass);
    }


    /**
     * 支付API对象
     */
    public <T> T getPayApi(Class<T> apiClass) {
        if (payApiClient == null) {
            payApiClient = new ApiHelper2(UrlConstants.PAYAPI_ERP_URL, 10);
        }
        return payApiClient.createApi(apiClass);
    }

    /**
     * 平台(sjst)API对象
     */
    public <T> T getPlatformSjstApi(Class<T> apiClass) {
        if (platformSjstApiClient == null) {
            platformSjstApiClient = new ApiHelper2(UrlConstants.PLATFORMAPI_SJST_URL, 10);
        }
        return platformSjstApiClient.createApi(apiClass);
    }

    /**
     * 营销活动
     */
    public <T> T getCampaignWebApi(Class<T> apiClass) {
        if (campaignWebClient == null) {
            campaignWebClient = new ApiHelper2(UrlConstants.CAMPAIGNWEB_ERP_URL, 10);
        }
        return campaignWebClient.createApi(apiClass);
    }


    /**
     * 给服务的 URL 定一个 Key 名
     */
    public void registerUrl(String key) {
        // Only forwards the key to HostManager; nothing in this class reads it back.
        HostManager.registerUrl(key);
    }
}
