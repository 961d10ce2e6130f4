/*
 * Holds fixed build constants for the widget module: its package name, version code 1 and name
 * 1.0, and a release build with DEBUG false.
 */
package com.sankuai.erp.widget;

public final class WidgetBuildConfig {
    public static final String PACKAGE_NAME = "com.sankuai.erp.widget";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";
}
