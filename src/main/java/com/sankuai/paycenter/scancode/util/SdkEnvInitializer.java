/*
 * Wires ScanCodeHttpManager to the shared request-parameter helper and EnvManager, then configures
 * EnvManager from build info and loads two pay environment files. init registers the HTTP
 * callbacks first and loads the environment second. Each callback reads RequestParamHelper or
 * EnvManager only when it is invoked, so it sees whatever values are loaded at that moment.
 */
package com.sankuai.paycenter.scancode.util;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.paycenter.scancode.http.ScanCodeHttpManager;

import java.util.Map;

public class SdkEnvInitializer {

    private static final String PLATFORM_HOST = "https://platformapi-erp.example";
    private static final String CLOUD_HOST = "https://cloud-erp.example";

    public static void init(Context context) {
        registerHttpCallbacks();
        loadEnv(context);
    }

    private static void registerHttpCallbacks() {
        // appendQueryParams delegates to RequestParamHelper's appendCommonParams and
        // appendCommonParams to its appendSdkParams; getBaseUrl returns the cloud host and
        // getToken returns the platform host constant.
        ScanCodeHttpManager.getInstance().init(new InitCallback() {

            @Override
            public void appendQueryParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendCommonParams(builder);
            }

            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }

            @Override
            public void putHeaders(Map<String, String> headers) {
                RequestParamHelper.getInstance().putCommonParams(headers);
            }

            @Override
            public String resolveUrl(String relativePath) {
                return EnvManager.getInstance().getEnvValue(relativePath);
            }

            @Override
            public String getBaseUrl() {
                return CLOUD_HOST;
            }

            @Override
            public String getToken() {
                return PLATFORM_HOST;
            }
        });
    }

    private static void loadEnv(Context context) {
        // Base URL type and offline flag are set on EnvManager before the two properties files are
        // loaded, pay_env first and pay_token_env second.
        EnvManager.getInstance().init(context)
                .setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().loadEnvFile("pay_env.properties");
        EnvManager.getInstance().loadEnvFile("pay_token_env.properties");
    }
}
