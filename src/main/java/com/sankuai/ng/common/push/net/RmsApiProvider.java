/*
 * Registers the network factory behind the rmsAPI service name and hands out proxies for the pull,
 * token and push-switch interfaces. initRmsApi must run before the getters so NetworkManager can
 * resolve that name, and unwrapResponse turns a raw call response into its data or an exception.
 */
package com.sankuai.ng.common.push.net;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.NetworkManager;
import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.common.network.ProviderServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.retrofit2.Response;

/**
 * Description: RmsApi 服务提供类，各个代理类的获取都需要通过此类
 *
 */
public final class RmsApiProvider {

    private RmsApiProvider() {
    }

    /**
     * 注册rmsAPI
     */
    public static void initRmsApi(NetworkProvider networkProvider) {
        // A null provider is skipped without error, and nothing is registered in that case.
        if (networkProvider != null) {
            NetworkManager.registerFactory("rmsAPI", new ProviderServiceFactory(networkProvider));
        }
    }

    public static PullApi getPullApi() {
        return NetworkManager.getService(PullApi.class);
    }

    public static TokenApi getTokenApi() {
        return NetworkManager.getService(TokenApi.class);
    }

    public static PushSwitchApi getPushSwitchApi() {
        return NetworkManager.getService(PushSwitchApi.class);
    }

    /**
     * 接口返回数据转换
     *
     * @param apiCall 返回值
     * @return 转换后的value值
     * @throws ApiException 接口异常
     */
    public static <T> T unwrapResponse(Response<ApiResponse2<T>> apiCall) throws ApiException {
        // A missing or unsuccessful HTTP response yields null rather than an exception, so callers
        // must treat null as a failure. A successful response with an empty body or a business
        // failure flag throws instead.
        if (apiCall == null || !apiCall.isSuccessful()) {
            return null;
        }

        ApiResponse2<T> response = apiCall.body();
        if (response == null) {
            throw new ApiException();
        }
        if (!response.isSuccess()) {
            throw new ApiException(response);
        }
        return response.getData();
    }

}
