/*
 * Names for reaching components through the component center; the print service group and path
 * feed VipPrintComponent, and the component group and config name match the route of
 * VipBaseConfigComponent.
 */
package com.sankuai.erp.module.vip.component;

public class ComponentConstants {

    public static final String PRINT_SERVICE_PACKAGE = "com.sankuai.erp.cashier.printer.service";
    public static final String COMPONENT_PACKAGE = "com.sankuai.erp.component.vip";
    public static final String PRINT_SERVICE_CLASS = "PrintVIPPrintService";
    public static final String BASE_CONFIG_COMPONENT = "VipBaseConfigCCP";
    public static final String MAIN_FRAGMENT = "VipMainFragment";
}
