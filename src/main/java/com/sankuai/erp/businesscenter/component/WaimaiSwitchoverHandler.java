/*
 * Component-center entry under the BusinessSwitchoverCCP route that turns the delivery business on
 * or off from a Boolean payload. Turning it on configures EnvManager, then the WmApiClient network
 * settings, and starts WaimaiBusinessHelper only on the master POS. Turning it off only stops the
 * helper and leaves the environment and network settings in place.
 */
package com.sankuai.erp.businesscenter.component;

import android.content.Context;
import android.net.Uri;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.http2.ThreadUtils;
import com.sankuai.erp.sdk.logger.LogDispatcher;
import com.sankuai.erp.sdk.logger.android.AndroidLogAdapter;
import com.sankuai.erp.waimai.platform.api.WmApiClient;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

import java.util.Map;

/**
 * Desc
 * 具体的ccp实现
 */
@Route(group = "com.sankuai.erp.component.waimai", name = "BusinessSwitchoverCCP")
public class WaimaiSwitchoverHandler implements CallableComponent {

    // baseUrl
    private static final String WM_API_BASE_URL = "https://wmapi-erp.example";
    private static final String PLATFORM_API_BASE_URL = "https://platformapi-erp.example";
    private static final String LOG_TAG = LogTagFactory.create("BusinessSwitchoverCCP");


    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter) {
        try {
            LogEntryBuilder.obtain()
                    .setTag(LOG_TAG)
                    .setMethodName("onCall")
                    .putParam("ccpData", ccpData.toString())
                    .log();

            // The payload is echoed as success before it is acted on, so the caller sees success
            // even if switching fails afterwards.
            resultCallback.onSuccess(ccpData.getBody());

            // A null or non-Boolean body makes this unboxing cast throw; the catch below logs it
            // and neither branch runs.
            if ((Boolean) ccpData.getBody()) {
                enableSwitchover(context);
            } else {
                disableSwitchover();
            }
        } catch (Exception ex) {
            Logger2.error(LOG_TAG, " onCall error ", ex);
        }
    }

    private void enableSwitchover(Context context) {
        Logger2.trace(LOG_TAG, " onCall  init");
        // 优先初始化 env 配置，网络层会引用 EnvManager 进行环境url的查询
        initEnvironment();

        // 初始化网络层
        initNetwork();

        // A non-master POS still gets environment and network set up, but it never starts polling
        // or event handling.
        if (!PosPreferences.isMasterPos(context)) {
            Logger2.trace(LOG_TAG, "pos is not master");
            return;
        }

        WaimaiBusinessHelper.INS.start();
    }

    private void disableSwitchover() {
        Logger2.trace(LOG_TAG, " onCall  exit");
        // Runs on any POS; on one that never started, cancelPolling finds no observer and skips
        // the dispose.
        WaimaiBusinessHelper.INS.stop();
    }

    private static void initEnvironment() {
        EnvManager.getInstance()
                .setContext(AppContextHolder.getAppContext())
                .setEnvType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());

        // Both property files load into the same EnvManager after it has its context, environment
        // type and offline flag; resolveUrl in initNetwork later looks URLs up here.
        EnvManager.getInstance().loadConfig("waimai_env.properties");
        EnvManager.getInstance().loadConfig("waimai_token_env.properties");
    }

    private static void initNetwork() {
        // Offline builds turn on component-center and thread debug modes and route SDK logs to the
        // Android log adapter; other builds use release thread mode only.
        if (BuildInfoManager.getInstance().isOffline()) {
            ComponentCenter.enableDebug();
            ThreadUtils.enableDebugMode();
            LogDispatcher.setDefaultAdapter(new AndroidLogAdapter());
        } else {
            ThreadUtils.enableReleaseMode();
        }

        // These callbacks are handed to WmApiClient for its requests: URL parameters and headers
        // come from RequestParamHelper, and URLs are resolved through EnvManager, which is why
        // initEnvironment must run before this.
        WmApiClient.getInstance().setConfig(
                new InitCallback() {
                    @Override
                    public void appendQueryParams(Uri.Builder uriBuilder) {
                        RequestParamHelper.getInstance().appendCommonParams(uriBuilder);
                    }

                    @Override
                    public void appendCommonParams(Uri.Builder uriBuilder) {
                        RequestParamHelper.getInstance().appendSdkParams(uriBuilder);
                    }

                    @Override
                    public void putHeaders(Map<String, String> params) {
                        RequestParamHelper.getInstance().putCommonParams(params);
                    }

                    @Override
                    public String resolveUrl(String url) {
                        return EnvManager.getInstance().getUrl(url);
                    }

                    @Override
                    public String getBaseUrl() {
                        return WM_API_BASE_URL;
                    }

                    @Override
                    public String getToken() {
                        return PLATFORM_API_BASE_URL;
                    }
                }
        );
    }

}
