/*
 * Compile-time constants for a release build of the table business package: package name, debug
 * off, build type, channel and version.
 */
package com.sankuai.erp.component.table.business;

public final class TableBuildConfig {
  public static final String PACKAGE_NAME = "com.sankuai.erp.component.table.business";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
