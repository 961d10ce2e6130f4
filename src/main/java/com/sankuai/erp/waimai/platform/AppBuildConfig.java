/*
 * Compile-time constants for this build: the application id, the release build type, the mt
 * flavor, the version code and name, and debugging switched off.
 */
package com.sankuai.erp.waimai.platform;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.sankuai.erp.waimai.platform";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
