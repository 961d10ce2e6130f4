/*
 * Fixed build constants for this module: a release, non-debug, non-beta build of the mt flavor
 * with analytics enabled, version 1.0.
 */
package com.sankuai.erp.module.vip2;

public final class AppConfig {

  public static final String APPLICATION_ID = "com.sankuai.erp.module.vip2";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  public static final String FLAVOR = "mt";
  public static final boolean IS_BETA = false;
  public static final boolean ENABLE_ANALYTICS = true;

  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
