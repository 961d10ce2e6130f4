/*
 * Sends the device's build info and its bound account info to the platform service through two
 * POST endpoints, without waiting for a result. Each public method drops null input, gets the API
 * proxy from ApiManager, enqueues the call and attaches a LogCallback labelled with what was sent.
 * Success and failure only reach the log, and the caller is never told the outcome.
 */
package com.sankuai.erp.config;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 上报设备固化信息与绑定的账号信息到平台服务（异步，失败只记日志）
 */
public final class BindInfoUploader {

    private static final String TAG = "BindInfoUploader";

    /**
     * 平台服务的设备信息接口
     */
    public interface BindInfoApi {

        @POST("/api/v1/device/build-info")
        Call<ApiResponse<Boolean>> uploadBuildInfo(@Body BindBuildInfo buildInfo);

        @POST("/api/v1/device/user-info")
        Call<ApiResponse<Boolean>> uploadUserInfo(@Body BindUserInfo userInfo);
    }

    private BindInfoUploader() {
    }

    public static void uploadBuildInfo(BindBuildInfo buildInfo) {
        if (buildInfo == null) {
            return;
        }
        try {
            // The catch covers exceptions thrown while getting the proxy or enqueuing. A failure
            // of the request itself arrives later in LogCallback.onFailure.
            ApiManager.getInstance().getPlatformApi(BindInfoApi.class).uploadBuildInfo(buildInfo)
                    .enqueue(new LogCallback("build info"));
        } catch (Exception e) {
            Logger2.error(TAG, "upload build info failed", e);
        }
    }

    public static void uploadUserInfo(BindUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        try {
            ApiManager.getInstance().getPlatformApi(BindInfoApi.class).uploadUserInfo(userInfo)
                    .enqueue(new LogCallback("user info"));
        } catch (Exception e) {
            Logger2.error(TAG, "upload user info failed", e);
        }
    }

    private static class LogCallback implements Callback<ApiResponse<Boolean>> {
        private final String what;

        LogCallback(String what) {
            this.what = what;
        }

        @Override
        public void onResponse(Call<ApiResponse<Boolean>> call, Response<ApiResponse<Boolean>> response) {
            // The response status is not checked. Only the body, or null when the response itself
            // is null, is written to the log.
            Logger2.info(TAG, "upload " + what + " done: " + (response == null ? null : response.body()));
        }

        @Override
        public void onFailure(Call<ApiResponse<Boolean>> call, Throwable t) {
            Logger2.error(TAG, "upload " + what + " failed", t);
        }
    }
}
