/*
 * Supplies the BaseXmdConfig settings that PushManager.init uses when its isDebug argument is
 * true. It reports debug and logging on, monitoring off, environment type 0, the debug package
 * name, a fixed app name and no custom endpoints. The uuid and MAC address come from the platform
 * BaseConfig, and the numeric app id is parsed from PosBuildConfig.
 */
package com.sankuai.erp.message;

import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.ng.common.xmd.bean.XmdEndpoint;
import com.sankuai.ng.common.xmd.config.BaseXmdConfig;
import com.sankuai.ng.commonutils.NumberUtils;

public class DebugXmdConfig extends BaseXmdConfig {

  private static final String DEBUG_PACKAGE_NAME = "com.sankuai.erp.cashier.debug";
  private static final String APP_ID = "YOUR_DEBUG_APP_ID";

  @Override
  public int getCatAppId() {
    // 0 is the default value passed to the parser.
    return NumberUtils.parseInt(PosBuildConfig.INSTANCE.CAT_APPID, 0);
  }

  @Override
  public boolean isDebug() {
    return true;
  }

  @Override
  public String getPackageName() {
    return DEBUG_PACKAGE_NAME;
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
    return "CASHIER_POS_XMD_ANDRIOD";
  }

  @Override
  public boolean isLogEnabled() {
    return true;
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
   * Returning false here is consistent with all three endpoint getters below returning null.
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
