/*
 * Startup wiring. init keeps the application context, configures EnvManager from build info and
 * three properties files, sets up two HTTP clients, starts a permission fetch, and enables
 * ComponentCenter debugging on offline builds. The two clients share header and SDK-parameter
 * logic but differ in base URL and extra query fields. A static ActivityProvider is installed
 * separately for code that needs the current activity.
 */
package com.sankuai.erp.component.vippay.util;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.vippay.net.VipPayHttpClient;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

public class VipPayInitializer {

    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context avoids holding a short-lived component in a static
        // field. getAppContext returns null before init runs.
        appContext = context.getApplicationContext();
        // Must come after appContext is set, because initEnv hands that context to EnvManager.
        initSdk();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static void initSdk() {
        initEnv();
        // Permissions are fetched only after the environment and both clients are configured.
        VipPermissionHelper.getInstance().refreshPermissions();
        if (BuildInfoManager.getInstance().isOffline()) {
            ComponentCenter.enableDebug();
        }
    }

    private static final String CLOUD_BASE_URL = "https://cloud-api.example";//会员服务
    private static final String PLATFORM_BASE_URL = "https://platform-api.example";//获取token
    private static ActivityProvider activityProvider;

    /**
     * Null until setActivityProvider is called.
     */
    public static ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public static void setActivityProvider(ActivityProvider ap) {
        activityProvider = ap;
    }

    private static void initEnv() {
        EnvManager.getInstance()
                .setContext(appContext)
                .setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        // These files are registered before the clients are built; both clients' resolveUrl
        // callbacks look values up through EnvManager.
        EnvManager.getInstance().registerProperties("vippay_env.properties");
        EnvManager.getInstance().registerProperties("vippay_token_env.properties");
        EnvManager.getInstance().registerProperties("crm_h5_env.properties");
        //增加自定义的api header参数
        initPlatformNet();
        initVipPayNet();
    }

    public static void initVipPayNet() {
        // This client always uses the fixed cloud base URL, and its query parameters are only the
        // common ones.
        VipPayRxClient.initClient(new InitCallback() {
            @Override
            public String getBaseUrl() {
                return CLOUD_BASE_URL;
            }

            @Override
            public String getToken() {
                return PLATFORM_BASE_URL;
            }

            // 从business中获取个性化域名
            @Override
            public String resolveUrl(String url) {
                return EnvManager.getInstance().resolveValue(url);
            }

            @Override
            public void putHeaders(Map<String, String> headerMap) {
                RequestParamHelper.getInstance().putCommonParams(headerMap);
                // operator is put after the common headers, so it replaces any common header of
                // the same name with the UserInfoManager user id.
                headerMap.put("operator", String.valueOf(UserInfoManager.getInstance().getUserId()));
            }

            /**
             * 从business中获取个性化query参数
             * @param builder
             */
            @Override
            public void appendQueryParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendCommonParams(builder);
            }

            //从sdk中获取query参数
            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }
        });
    }

    /**
     * Client whose base URL comes from HostManager's master POS URL.
     */
    public static void initPlatformNet() {
        // This client takes its base URL from HostManager.masterPosUrl rather than a constant.
        VipPayHttpClient.initHttpClient(new InitCallback() {
            @Override
            public String getBaseUrl() {
                return HostManager.masterPosUrl();
            }

            @Override
            public String getToken() {
                return PLATFORM_BASE_URL;
            }

            @Override
            public String resolveUrl(String url) {
                return EnvManager.getInstance().resolveValue(url);
            }

            @Override
            public void putHeaders(Map<String, String> headerMap) {
                RequestParamHelper.getInstance().putCommonParams(headerMap);
                headerMap.put("operator", String.valueOf(UserInfoManager.getInstance().getUserId()));
            }

            @Override
            public void appendQueryParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendCommonParams(builder);
                UserCenter user = UserCenter.INSTANCE;
                // Besides the common params, each request carries the config timestamp, the
                // UserCenter user id twice (as biz_acct_id and operatorId), and the build's
                // version code.
                builder.appendQueryParameter("config_ts", String.valueOf(user.getConfigTimestamp()))
                        .appendQueryParameter("biz_acct_id", String.valueOf(user.getUserId()))
                        .appendQueryParameter("operatorId", String.valueOf(user.getUserId()))
                        .appendQueryParameter("versionCode", String.valueOf(BuildInfoManager.getInstance().getVersionCode()));
            }

            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }
        });
    }
}
