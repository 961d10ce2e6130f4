/*
 * Initializes the vip module from the app. It stores the application context and registers two
 * HTTP configurations, one with a fixed cloud base URL and one whose POS base URL comes from
 * HostManager. It then sets up EnvManager with this build's environment type and property files
 * and starts the first online-settings refresh. Both configurations append RequestParamHelper's
 * common parameters and headers and resolve URLs through EnvManager. The POS configuration also
 * adds user and version query parameters and an operator header. The activity provider is a
 * separate static slot that the host sets and other code reads.
 */
package com.sankuai.erp.component.vip.util;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.helper.PosApiHelper;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.InitCallback;

import java.util.Map;

/**
 * 描述: 会员模块初始化入口
 */

public class VipManager {

    //云服务域名
    private static final String CLOUD_URL = "https://cloud-erp.pos-vendor.example";
    //平台服务域名
    private static final String PLATFORM_URL = "https://platformapi-erp.pos-vendor.example";
    /**
     * Holds the application context from init, so the static field does not pin an Activity; null
     * until init runs.
     */
    private static Context context;
    private static ActivityProvider activityProvider;

    public static void init(Context context) {
        // Converted before anything else, while initEnv below still receives the original context
        // argument.
        VipManager.context = context.getApplicationContext();
        initApiConfig();
        initPlatformApiConfig();
        initEnv(context);

        // refresh executes with CloudApiHelper.getConfig, so it must stay after initApiConfig. It
        // also follows initEnv, so EnvManager already has its property files registered.
        OnlineConfigHelper.getInstance().refresh();

        // ComponentCenter debug mode is turned on only for offline builds.
        if (BuildInfoManager.getInstance().isOffline()) {
            ComponentCenter.enableDebug();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public static void setActivityProvider(ActivityProvider activityProvider) {
        VipManager.activityProvider = activityProvider;
    }

    /**
     * Cloud requests take query, common and header parameters from RequestParamHelper each time
     * the callbacks run, while the base URL is a fixed constant.
     */
    private static void initApiConfig() {
        CloudApiHelper.init(new InitCallback() {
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
            public String resolveUrl(String url) {
                return EnvManager.getInstance().resolveValue(url);
            }

            @Override
            public String getBaseUrl() {
                return CLOUD_URL;
            }

            @Override
            public String getToken() {
                return PLATFORM_URL;
            }
        });
    }

    private static void initPlatformApiConfig() {
        // POS requests read their base URL from HostManager on every request, not once at init.
        PosApiHelper.init(new InitCallback() {
            @Override
            public void appendQueryParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendCommonParams(builder);
                // Read from UserCenter each time the callback runs, so the values follow the
                // current user; biz_acct_id and operatorId carry the same user id.
                builder.appendQueryParameter("config_ts", String.valueOf(UserCenter.INSTANCE.getConfigTimestamp()))
                        .appendQueryParameter("biz_acct_id", String.valueOf(UserCenter.INSTANCE.getUserId()))
                        .appendQueryParameter("operatorId", String.valueOf(UserCenter.INSTANCE.getUserId()))
                        .appendQueryParameter("versionCode", String.valueOf(BuildInfoManager.getInstance().getVersionCode()));
            }

            @Override
            public void appendCommonParams(Uri.Builder builder) {
                RequestParamHelper.getInstance().appendSdkParams(builder);
            }

            @Override
            public String getBaseUrl() {
                return HostManager.masterPosUrl();
            }

            @Override
            public void putHeaders(Map<String, String> headers) {
                RequestParamHelper.getInstance().putCommonParams(headers);
                // The operator header takes its user id from UserInfoManager, a different source
                // from the UserCenter id used in the query parameters.
                headers.put("operator", String.valueOf(UserInfoManager.getInstance().getUserId()));
            }

            @Override
            public String resolveUrl(String url) {
                return EnvManager.getInstance().resolveValue(url);
            }

            @Override
            public String getToken() {
                return PLATFORM_URL;
            }
        });
    }

    private static void initEnv(Context context) {
        // Environment type and offline flag both come from BuildInfoManager, the same offline flag
        // init checks for debug mode.
        EnvManager.getInstance().init(context)
                .setEnvType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());

        // 加载会员模块的环境配置文件
        EnvManager.getInstance()
                .registerProperties("vip2_env.properties");
        EnvManager.getInstance()
                .registerProperties("vip2_token_env.properties");
    }

}
