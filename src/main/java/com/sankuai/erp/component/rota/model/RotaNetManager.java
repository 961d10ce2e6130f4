/*
 * Single access point for building rota service interfaces through the shared ApiManager. Creating
 * the instance first configures EnvManager with the app context, base URL type and offline flag,
 * and loads two property files. getApi, getApiStrict and getApiRaw then return interfaces from
 * different ApiManager factories.
 */
package com.sankuai.erp.component.rota.model;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.netframework.ApiManager;

public class RotaNetManager {

    private static final String CLOUD_HOST = "https://cloud-erp.example";

    private static final String PLATFORM_HOST = "https://platformapi-erp.example";

    private static final String PACKAGE_NAME = "com.sankuai.erp.component.rota";

    private static final String LOG_TAG = "NetManager";

    public static RotaNetManager getInstance(){
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final RotaNetManager INSTANCE = new RotaNetManager();
    }

    /**
     * Any NullPointerException from ApiManager is logged and null is returned, so callers must
     * cope with a null interface.
     */
    public <T> T getApi(Class<T> t){
        try{
            return ApiManager.getInstance().getCloudErpApi(t);
        }catch (NullPointerException ex){
            Logger2.error(LOG_TAG, "apiHelper 为null，请初始化");
            return null;
        }
    }

    /**
     * Unlike getApi, a NullPointerException from ApiManager reaches the caller.
     */
    public <T> T getApiStrict(Class<T> t) throws NullPointerException{
        return ApiManager.getInstance().getLongTimeoutApi2(t);
    }

    public <T> T getApiRaw(Class<T> t){
        return ApiManager.getInstance().getLongTimeoutThriftApi2(t);
    }

    private RotaNetManager(){
        initialize();
    }

    private static void initEnvironment() {

        // Context, environment type and offline mode are set before the property files are
        // registered.
        EnvManager.getInstance()
                .setContext(AppContext.getContext())
                .setEnvType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());

        EnvManager.getInstance().registerProperties("env.properties");
        EnvManager.getInstance().registerProperties("token_env.properties");
    }

    private void initialize() {

        initEnvironment();
    }
}
