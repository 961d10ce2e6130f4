/*
 * Fixed build constants for a release build of the mt flavor. DEBUG is false, so any code that
 * checks it takes its non-debug path.
 */
package com.sankuai.erp.component;

public final class ComponentBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sankuai.erp.component";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
