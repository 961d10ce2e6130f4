/*
 * Sets up the module at startup: init stores the application context in OnlineOrderContext, then
 * setup builds the shared HTTP client and configures EnvManager, in that order. The client's
 * InitCallback adds common query parameters and headers from RequestParamHelper, resolves URLs
 * through EnvManager and reports CLOUD_HOST as the base URL. setup can be called again without
 * init to rebuild the client and reload the environment.
 */
package com.sankuai.erp.module.onlineorder.util;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.module.onlineorder.OnlineOrderContext;
import com.sankuai.erp.module.onlineorder.http.helper.HttpHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

/**
 * 主要用于初始化（环境，HTTPclient等组件）
 */

public class AppInitializer {

    /**
     * 订单服务地址
     */
    private static final String CLOUD_HOST = "https://cloud-erp.example";

    /**
     * 平台接口地址
     */
    private static final String PLATFORM_HOST = "https://platformapi-erp.example";

    /**
     * 保存Application的上下文，并完成初始化
     * @param context
     */
    public static void init(Context context) {
        // Storing getApplicationContext() keeps the stored context valid for the whole process,
        // whatever context the caller passed.
        OnlineOrderContext.setAppContext(context.getApplicationContext());
        setup(context);
    }

    public static void setup(Context context) {
        initHttpClient();
        initEnvironment(context);
    }

    private static void initHttpClient() {
        HttpHelper.init(new InitCallback() {
            @Override
            public void appendQueryParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendCommonParams(builder);
            }

            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }

            @Override
            public void putHeaders(Map<String, String> map) {
                RequestParamHelper.getInstance().putCommonParams(map);
            }

            @Override
            public String resolveUrl(String url) {
                // Looked up on each call, so it reflects whatever environment initEnvironment has
                // set on EnvManager at that moment.
                return EnvManager.getInstance().getUrl(url);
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

    private static void initEnvironment(Context context) {
        // EnvManager is initialized with the context before the URL type, the offline flag and the
        // two property files are applied to it.
        EnvManager.getInstance().init(context).setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType()).
                setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().loadProperties("orderinternet_env.properties");
        EnvManager.getInstance().loadProperties("orderinternet_token_env.properties");
    }

}
