/*
 * Holds fixed build constants for the table component: a release build with debug off, its
 * channel, and version code and name.
 */
package com.sankuai.erp.component.table;

public final class TableBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.sankuai.erp.component.table";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "mt";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
