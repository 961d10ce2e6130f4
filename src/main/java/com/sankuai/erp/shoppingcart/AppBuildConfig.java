/*
 * Build constants for a release build of the "mt" flavor, version 1.0 (code 1), with debugging
 * turned off.
 */
package com.sankuai.erp.shoppingcart;

public final class AppBuildConfig {
	public AppBuildConfig() {
	}

	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.sankuai.erp.shoppingcart";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "mt";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0";
}
