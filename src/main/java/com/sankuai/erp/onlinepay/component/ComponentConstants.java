/*
 * Holds the package-name string constant as a shared static field.
 */
package com.sankuai.erp.onlinepay.component;

public class ComponentConstants {

    public static final String PACKAGE_NAME = "com.sankuai.erp.component.onlinepay";
}
