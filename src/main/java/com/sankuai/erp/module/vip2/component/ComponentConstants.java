/*
 * Group names and route paths for component-center calls; the groups and names feed the @Route
 * annotations of the ccp classes and the CcpData builders in ComponentCallUtil.
 */
package com.sankuai.erp.module.vip2.component;

/**
 * 组件相关常量
 */
public class ComponentConstants {

    public final static String VIP2_COMPONENT_PACKAGE = "com.sankuai.erp.component.vip2";
    //会员组件包名
    public final static String VIP_PACKAGE = "com.sankuai.erp.component.vip";

    /**
     * Holds the same string as VIP_PACKAGE.
     */
    public final static String VIP_PACKAGE_ALIAS = "com.sankuai.erp.component.vip";


    /**
     * Package-private, so only classes in this package, such as ComponentCallUtil, can read it.
     */
    static final String PRINTER_SERVICE_PACKAGE = "com.sankuai.erp.cashier.printer.service";

    public static final String VIP_BASE_CONFIG_CCP = "VipBaseConfigCCP";

    /**
     * VIP2基础配置组件
     */
    public static final String VIP2_BASE_CONFIG_CCP = "Vip2BaseConfigCCP";

    /**
     * 添加VIP组件
     */
    public static final String ADD_VIP_CCP = "AddVipCCP";

    /**
     * 充值组件
     */
    public static final String RECHARGE_CCP = "ReChargeCCP";

    /**
     * Path for vip ticket printing within PRINTER_SERVICE_PACKAGE, as used by
     * ComponentCallUtil.printTicket.
     */
    public final static String PRINT_VIP_PRINT_SERVICE = "PrintVIPPrintService";

    public final static String PRINT_DRAWER_SERVICE = "PrintDrawerService";


    public static final String VIP_MAIN_FRAGMENT = "VipMainFragment";

    public static final String VIP2_MAIN_FRAGMENT = "Vip2MainFragment";

}
