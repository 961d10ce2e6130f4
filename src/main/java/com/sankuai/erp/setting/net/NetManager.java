/*
 * Process-wide singleton that, on the first getInstance call, configures the environment manager
 * from the build settings and loads two property files. It then hands out API interfaces from
 * ApiManager. getApi and getServiceApi use two different ApiManager factories and return null when
 * ApiManager throws NullPointerException; getRotaApi instead initialises HttpCore and retries
 * once.
 */
package com.sankuai.erp.setting.net;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.netframework.ApiManager;

/**
 * Net工具类
 */
public class NetManager {

    private static final String TAG = "NetManager";

    /**
     * Runs exactly once, because the instance is created only when Holder is first loaded.
     */
    private NetManager() {
        initEnvironment();
    }

    public static NetManager getInstance() {
        return Holder.INSTANCE;
    }

    private static void initEnvironment() {
        EnvManager.getInstance().setContext(AppContext.getContext())
                .setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        // The property files are loaded after the context, base URL type and offline flag have
        // been set on the same manager.
        EnvManager.getInstance().loadProperties("env.properties");
        EnvManager.getInstance().loadProperties("token_env.properties");
    }

    public <T> T getApi(Class<T> clazz) {
        try {
            return ApiManager.getInstance().getPlatformApi(clazz);
        } catch (NullPointerException e) {
            Logger2.error(TAG, "apiHelper 为null，请初始化");
            return null;
        }
    }

    public <T> T getServiceApi(Class<T> clazz) {
        try {
            return ApiManager.getInstance().getCloudErpApi(clazz);
        } catch (NullPointerException e) {
            Logger2.error(TAG, "apiHelper 为null，请初始化");
            return null;
        }
    }

    public <T> T getRotaApi(Class<T> clazz) {
        try {
            return ApiManager.getInstance().getApi2(clazz);
        } catch (NullPointerException e) {
            Logger2.error(TAG, " rota getApi == null");
            HttpCore.ins().init();
            // A second NullPointerException here is not caught and reaches the caller.
            return ApiManager.getInstance().getApi2(clazz);
        }
    }

    private static class Holder {
        private static final NetManager INSTANCE = new NetManager();
    }

}
