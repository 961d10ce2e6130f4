/*
 * The release counterpart of DebugXmdConfig, chosen by PushManager.init when isDebug is false. It
 * shares the uuid, MAC address, numeric app id source, environment type 0, monitoring off and
 * absence of custom endpoints. It reports debug and logging off, returns the release package name
 * and its own app id, and gives a null app name where the debug class returns a fixed one.
 */
package com.sankuai.erp.message;

import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.ng.common.xmd.bean.XmdEndpoint;
import com.sankuai.ng.common.xmd.config.BaseXmdConfig;
import com.sankuai.ng.commonutils.NumberUtils;

public class ReleaseXmdConfig extends BaseXmdConfig {
    private static final String APP_ID = "YOUR_RELEASE_APP_ID";
    private static final String PACKAGE_NAME = "com.sankuai.erp.cashier";

    @Override
    public int getCatAppId() {
        // 0 is the default value passed to the parser, matching the debug configuration.
        return NumberUtils.parseInt(PosBuildConfig.INSTANCE.CAT_APPID, 0);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public String getUuid() {
        return BaseConfig.getUuid();
    }

    @Override
    public String getMacAddress() {
        return BaseConfig.getMacAddress(BaseApplication.getInstance());
    }

    @Override
    public String getAppName() {
        // Unlike the debug configuration, no app name is supplied here.
        return null;
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    @Override
    public int getEnvType() {
        return 0;
    }

    @Override
    public String getAppId() {
        return APP_ID;
    }

    /**
     * Returning false is consistent with all three endpoint getters below returning null.
     */
    @Override
    public boolean isCustomEndpoint() {
        return false;
    }

    @Override
    public XmdEndpoint getFirstEndpoint() {
        return null;
    }

    @Override
    public XmdEndpoint getSecondEndpoint() {
        return null;
    }

    @Override
    public XmdEndpoint getThirdEndpoint() {
        return null;
    }

    @Override
    public boolean isMonitorEnabled() {
        return false;
    }
}
