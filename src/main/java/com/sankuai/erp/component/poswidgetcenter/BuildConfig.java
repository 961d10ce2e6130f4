package com.sankuai.erp.component.poswidgetcenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.sankuai.erp.component.poswidgetcenter";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
