/*
 * Holds compile-time build constants for the buffet module: a release build of the mt flavor,
 * version 1.0 (code 1), with debug off.
 */
package com.sankuai.erp.module.buffet;

public final class BuffetBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.sankuai.erp.module.buffet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
