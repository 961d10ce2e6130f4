/*
 * Constants for the release build of the mt flavor: debugging off, the application id, and version
 * 1.0 with code 1.
 */
package com.sankuai.erp.module.vip;

public final class ModuleConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sankuai.erp.module.vip";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
