/*
 * Re-initialises the shared environment manager with the current base URL type and offline flag,
 * then loads the boss API environment property file. It is synchronized so that concurrent applies
 * do not interleave init and load.
 */
package com.sankuai.erp.bind.net;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;

public class BossEnvLoader {

    public static synchronized void apply() {
        EnvManager.getInstance().init(AppContext.getContext())
                .setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().loadProperties("bind_boss_api_env.properties");
    }

}
