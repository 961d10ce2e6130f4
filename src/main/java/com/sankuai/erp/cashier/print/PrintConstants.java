/*
 * Holds fixed build and feature values as compile-time constants.
 */
package com.sankuai.erp.cashier.print;

public final class PrintConstants {

    /**
     * Static final primitives and strings are inlined into the classes that read them, so changing
     * one means recompiling those classes too.
     */
    public static final boolean       DEBUG             = false;
    public static final String        PACKAGE_NAME      = "com.sankuai.erp.cashier.print";
    public static final String        BUILD_TYPE        = "release";
    public static final String        CHANNEL           = "mt";
    public static final int           VERSION_CODE      = 1;
    public static final String        VERSION_NAME      = "1.0";
    public static final String        EMPTY_LIST_JSON   = "[]";
    public static final boolean       ENABLE_TEST       = false;
    public static final boolean       ENABLE_PRINT      = true;
}
