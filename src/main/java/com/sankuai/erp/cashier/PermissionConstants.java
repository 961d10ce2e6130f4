/*
 * Holds the standard Android permission names for internet access and reading Wi-Fi state as
 * string constants.
 */
package com.sankuai.erp.cashier;

/**
 * 权限相关静态常量类
 */

public final class PermissionConstants {
  public static final class PermissionNames {
    public static final String INTERNET = "android.permission.INTERNET";

    public static final String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
  }
}
