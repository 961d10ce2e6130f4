/*
 * Compile-time constants describing this library's build: a release build with debugging off,
 * version 1.0.3 with code 103, and its package name.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 103;
    public static final String VERSION_NAME = "1.0.3";
    @Deprecated
    public static final String APPLICATION_ID = "com.sankuai.hardware.mthwsrvmgrsdk";
    public static final String LIBRARY_PACKAGE_NAME = "com.sankuai.hardware.mthwsrvmgrsdk";
}
