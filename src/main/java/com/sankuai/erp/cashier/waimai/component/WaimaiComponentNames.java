/*
 * Holds the string keys used to route takeout component-center calls. They include a component
 * group with path names for the switchover, push and printer-jump handlers, a module group with
 * Fragment names, and groups and names for the print and new-order services. Route annotations and
 * CcpData builders elsewhere only meet if they use these same values.
 */
package com.sankuai.erp.cashier.waimai.component;

/**
 * ------------------------------------------------------------
 * Waimai 相关模块及Service定义
 * ------------------------------------------------------------
 */
public class WaimaiComponentNames {

    // 配置中心外卖包名
    public static final String WAIMAI_COMPONENT_PACKAGE = "com.sankuai.erp.component.waimai";

    // 配置中心-外卖service-业务状态切换
    public static final String BUSINESS_SWITCHOVER_CCP = "BusinessSwitchoverCCP";

    // 配置中心-外卖service-接收消息
    public static final String ACTION_PUSH_CCP = "ActionPushCCP";

    // 配置中心-外卖 跳转到打印机参数设置页面
    public static final String BUSINESS_JUMP_TO_PRINTER = "BusinessJumpToPrinter";

    // 配置中心外卖模块相关前缀
    public static final String WAIMAI_MODULE_PACKAGE = "com.sankuai.erp.module.waimai";
    // 配置中心外卖管理模块Fragment
    public static final String WAIMAI_FRAGMENT_NAME = "WaimaiFragment";
    //配置中心管理模块统一订单Fragment
    public static final String MGR_BUCKET_FRAGMENT = "MgrBucketFragment";
    //配置中心管理模块美团外卖Fragment
    public static final String MGR_MEITUAN_FRAGMENT = "MgrMeituanFragment";

    // 全局收银 配置中心打印Service
    public final static String PRINT_SERVICE = "WaimaiPrintService";
    public final static String PRINT_SERVICE_PACKAGE = "com.sankuai.erp.cashier.printer.service";

    // 全局收银 配置中心刷新外卖接单service
    public final static String WAIMAI_SERVICE_PACKAGE = "com.sankuai.erp.cashier.waimai.service";
    /**
     * Paired with WAIMAI_SERVICE_PACKAGE in ShowNewOrdersHandler's Route, so a caller needs both
     * to reach that service.
     */
    public final static String SHOW_NEW_ORDERS_SERVICE = "ShowNewOrdersService";
}
