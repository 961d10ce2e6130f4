/*
 * Configures the buffet environment and starts or stops the message dispatcher. applyBaseConfig
 * points EnvManager at the build's base URL type and offline flag and registers two property
 * files. It initializes the dispatcher only in the main process. onCall restarts the dispatcher
 * when its Boolean body is true and shuts it down when the body is false.
 */
package com.sankuai.erp.module.buffet.component.ccp;

import android.content.Context;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.buffet.MessageDispatchAdapter;
import com.sankuai.erp.module.buffet.component.BuffetComponent;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;

@Route(group = BuffetComponent.GROUP, name = BuffetBaseConfigHandler.actionName)
public class BuffetBaseConfigHandler implements CallableComponent {
    public static final String actionName = "BuffetBaseConfigCCP";
    private final String tag = "BuffetBaseConfigCCP";

    public static void applyBaseConfig(boolean isMainProcess) {
        loadEnvironment();
        if (isMainProcess) {
            MessageDispatchAdapter.getInstance().init();
        }
    }

    private static void loadEnvironment() {
        EnvManager.getInstance().init(AppContext.getContext()).setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType()).setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().registerProperties("buffet_env.properties");
        EnvManager.getInstance().registerProperties("buffet_token_env.properties");
    }

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback callback, Formatter2 formatter) {
        // The body must be a Boolean. This unboxing cast sits outside the try, so a null body or
        // another type throws to the caller instead of being logged.
        boolean isMainProcess = (boolean) ccpData.getBody();
        try {
            if (isMainProcess) {
                startService();
            } else {
                stopService();
            }
        } catch (Exception e) {
            SdkLog.error(tag, " onCall error", e);
        }
    }


    private void startService() {
        SdkLog.info(tag, " onCall start");
        // Shutting down first means each call with true restarts the dispatcher, even when it is
        // already running.
        MessageDispatchAdapter.getInstance().shutdown();
        MessageDispatchAdapter.getInstance().init();
    }

    private void stopService() {
        SdkLog.info(tag, " onCall stop");
        MessageDispatchAdapter.getInstance().shutdown();
    }

}
