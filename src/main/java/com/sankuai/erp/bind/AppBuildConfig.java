/*
 * Holds compile-time constants for the app: its application id, build type, flavor, version code
 * and name, and a debug switch set to false.
 */
package com.sankuai.erp.bind;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.sankuai.erp.bind";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
}
