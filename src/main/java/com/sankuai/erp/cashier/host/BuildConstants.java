/*
 * Fixed values describing the release build of the mt flavor, plus shared sentinels for an unset
 * int and an empty string.
 */
package com.sankuai.erp.cashier.host;

public final class BuildConstants {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.sankuai.erp.cashier.host";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "mt";
	public static final int UNSET_INT = -1;
	public static final String EMPTY_STRING = "";
}
