/*
 * Holds fixed build descriptors for the temp-dish module as compile-time constants: package name,
 * build type, flavor, version code and name, and a debug switch.
 */
package com.sankuai.erp.dish.tempdish;

public final class TempDishConstants {

    public static final String PACKAGE_NAME = "com.sankuai.erp.dish.tempdish";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mt";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final boolean IS_DEBUG = false;
}
