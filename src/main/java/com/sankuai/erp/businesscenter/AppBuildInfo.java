/*
 * Fixed build constants: application id, a release build type, a flavor, version code 1, version
 * name "1.0" and DEBUG false.
 */
package com.sankuai.erp.businesscenter;

/**
 * 构建信息
 */
public final class AppBuildInfo {
    public static final String APPLICATION_ID = "com.sankuai.erp.businesscenter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mt";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
}
