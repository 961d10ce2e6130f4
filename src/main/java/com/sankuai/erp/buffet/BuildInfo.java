/*
 * Compile-time build constants: release build of the mt flavor, version 1.0 (code 1), with debug
 * off.
 */
package com.sankuai.erp.buffet;

public final class BuildInfo {
    public static final String applicationId = "com.sankuai.erp.buffet";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String flavor = "mt";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
