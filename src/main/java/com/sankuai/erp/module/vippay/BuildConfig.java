package com.sankuai.erp.module.vippay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
  public final static String APPLICATION_ID = "com.sankuai.erp.module.vippay";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "mt";
  public final static int VERSION_CODE = 1;
  public final static String VERSION_NAME = "1.0";
}
