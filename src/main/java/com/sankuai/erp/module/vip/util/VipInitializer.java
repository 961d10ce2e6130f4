/*
 * Prepares the module at startup, with init as the entry point that runs HTTP setup, environment
 * setup and permission loading in that sequence. HTTP setup records the offline flag in VipState
 * and gives ApiHelper two objects. One is a callback that draws query parameters and headers from
 * RequestParamHelper, resolves request paths through EnvManager and returns fixed base strings.
 * The other is a log adapter that sends output to SdkLog. Environment setup configures the
 * EnvManager singleton from build info and registers two property files.
 */
package com.sankuai.erp.module.vip.util;

import android.net.Uri;

import com.orhanobut.logger.LogAdapter;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.module.vip.client.ClientContext;
import com.sankuai.erp.module.vip.http.VipState;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.erp.sankuai.envmanager.EnvManager;

import java.util.Map;

public class VipInitializer {
    private static final String BASE_URL_CLOUD = "https://cloud-erp.example";
    private static final String BASE_URL_PLATFORM = "https://platformapi-erp.example";

    // 初始化
    public static void init(){
        // The order matters. ApiHelper must be set up, and EnvManager loaded, before
        // loadPermissions sends its first requests.
        initHttpConfig();
        initEnvironment();
        PermissionChecker.loadPermissions();
        // Debug mode is switched on only for offline builds, and only after permissions have
        // started loading.
        if (BuildInfoManager.getInstance().isOffline()) {
            ComponentCenter.enableDebug();
        }
    }

    // 网络配置
    private static void initHttpConfig() {
        // The VipState flag mirrors isOffline exactly: true for offline builds, false otherwise.
        if (BuildInfoManager.getInstance().isOffline()) {
            // The flag is true only for offline builds.
            VipState.setFlag(true);
        } else {
            VipState.setFlag(false);
        }

        ApiHelper.init(ClientContext.getContext(), new InitCallback() {
            @Override
            public void appendQueryParams(Uri.Builder uriBuilder) {
                // Query parameters take RequestParamHelper's common params, while
                // appendCommonParams below adds its SDK params instead. Headers receive the common
                // params as a map.
                RequestParamHelper.getInstance().appendCommonParams(uriBuilder);
            }

            @Override
            public void appendCommonParams(Uri.Builder uriBuilder) {
                RequestParamHelper.getInstance().appendSdkParams(uriBuilder);
            }

            @Override
            public void putHeaders(Map<String, String> headerList) {
                RequestParamHelper.getInstance().putCommonParams(headerList);
            }

            @Override
            public String resolveUrl(String path) {
                // Request paths go through EnvManager, which initEnvironment prepares.
                return EnvManager.getInstance().resolveValue(path);
            }

            @Override
            public String getBaseUrl() {
                // Both base strings are fixed constants and do not change with the offline flag or
                // the EnvManager environment type.
                return BASE_URL_CLOUD;
            }

            @Override
            public String getToken() {
                return BASE_URL_PLATFORM;
            }

        }, new LogAdapter() {
            @Override
            public void log(int priority, String tag, String message) {
                // Priority is dropped, so every message is written at info level, and the tag is
                // first passed through VipUtils.buildLogTag.
                SdkLog.info(VipUtils.buildLogTag(tag), message);
            }

            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every priority is forwarded to SdkLog.
                return true;
            }
        });
    }

    // 环境初始化
    private static void initEnvironment() {
        // Environment type and offline mode come from build info and are set before the property
        // files load.
        EnvManager.getInstance().init(ClientContext.getContext())
                .setEnvType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        // The two files are registered only after EnvManager has been initialized and its
        // environment type and offline mode set above.
        EnvManager.getInstance().registerProperties("vip_env.properties");
        EnvManager.getInstance().registerProperties("vip_token_env.properties");
    }
}
