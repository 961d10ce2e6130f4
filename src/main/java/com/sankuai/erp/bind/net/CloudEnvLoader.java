/*
 * Re-initialises the shared environment manager from build info, as the other loaders do. It then
 * loads three property files for the cloud, platform, and platform API environments. The class
 * lock keeps one apply from interleaving with another.
 */
package com.sankuai.erp.bind.net;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.config.BuildInfoManager;

public class CloudEnvLoader {

    public static synchronized void apply() {
        EnvManager.getInstance().init(AppContext.getContext())
                .setBaseUrlType(BuildInfoManager.getInstance().getBaseUrlType())
                .setOffline(BuildInfoManager.getInstance().isOffline());
        EnvManager.getInstance().loadProperties("bind_cloud_env.properties");
        EnvManager.getInstance().loadProperties("bind_platform_env.properties");
        EnvManager.getInstance().loadProperties("bind_platformapi_env.properties");
    }

}
