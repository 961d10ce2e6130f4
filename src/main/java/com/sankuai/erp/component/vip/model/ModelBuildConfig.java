/*
 * Holds fixed build constants for this module: a release build of flavor "mt" with DEBUG off,
 * version name 1.0 and version code 1.
 */
package com.sankuai.erp.component.vip.model;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ModelBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.sankuai.erp.component.vip.model";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mt";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
