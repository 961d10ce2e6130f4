/*
 * Sets up the shared cloud API helper and the environment manager that resolves request URLs.
 * initialize stores the application context and then runs setupApi. setupApi first registers an
 * InitCallback on CloudApiHelper, then configures EnvManager and loads two property files. The
 * callback forwards query parameters and headers to RequestParamHelper and resolves URLs through
 * EnvManager, so the URL mapping depends on the properties loaded here.
 */
package com.sankuai.erp.onlinepay.util;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.onlinepay.common.AppContextHolder;
import com.sankuai.erp.onlinepay.http.helper.CloudApiHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

/**
 * 统一初始化Api相关的CloudApiHelper及环境配置
 *
 */
public class ApiInitializer {

    // The cloud address that orderinternet_env.properties (loaded below) maps, so the host setting
    // (alias CLOUD_API) reaches these calls.
    private static final String CLOUD_BASE_URL = "https://cloud-erp.example";
    private static final String PLATFORM_BASE_URL = "https://openapi.example";

    public static void initialize(Context context) {
        // The application context is stored rather than the context passed in, so an Activity
        // passed here is not retained.
        AppContextHolder.setAppContext(context.getApplicationContext());
        setupApi(context);
    }

    public static void setupApi(Context context) {
        // resolveUrl asks EnvManager on every call instead of keeping a result, so properties
        // loaded after this registration still apply to later resolutions.
        initCloudApi();
        loadEnvConfig(context);
    }

    private static void initCloudApi() {
        CloudApiHelper.getInstance().init(new InitCallback() {
            @Override
            public void appendQueryParams(Uri.Builder uriBuilder) {
                RequestParamHelper.getInstance().appendCommonParams(uriBuilder);
            }

            @Override
            public void appendCommonParams(Uri.Builder uriBuilder) {
                RequestParamHelper.getInstance().appendSdkParams(uriBuilder);
            }

            @Override
            public void putHeaders(Map<String, String> headers) {
                RequestParamHelper.getInstance().putCommonParams(headers);
            }

            @Override
            public String resolveUrl(String url) {
                return EnvManager.getInstance().resolve(url);
            }

            @Override
            public String getBaseUrl() {
                return CLOUD_BASE_URL;
            }

            @Override
            public String getToken() {
                return PLATFORM_BASE_URL;
            }
        });
    }

    private static void loadEnvConfig(Context context) {
        // The URL type and offline flag come from BuildInfoManager and are set before either
        // property file is loaded.
        EnvManager.getInstance().init(context)
                .setUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().loadProperties("orderinternet_env.properties");
        EnvManager.getInstance().loadProperties("orderinternet_token_env.properties");
    }
}
