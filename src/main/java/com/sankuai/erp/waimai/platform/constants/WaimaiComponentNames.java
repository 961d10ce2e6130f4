/*
 * String constants that address components by package name and by service or method name. They
 * cover takeaway printing, the printer service, the display of new orders, the takeaway module
 * fragment, the launcher action and its show argument, the bind advertisement dialog class, the
 * cashier submenu and top bar printer clicks. Package constants hold full dotted package names,
 * and the others hold bare identifiers.
 */
package com.sankuai.erp.waimai.platform.constants;

/**
 * 外卖打印组件化方法
 *
 */
public class WaimaiComponentNames {

    /**
     * 外卖打印包名
     */
    public static final String WAIMAI_COMPONENT_PACKAGE = "com.sankuai.erp.component.waimai";

    /**
     * CCP跳转
     */
    public static final String ACTION_PUSH_CCP = "ActionPushCCP";

    /**
     * 业务切换CCP方法
     */
    public static final String BUSINESS_SWITCHOVER_CCP = "BusinessSwitchoverCCP";

    /**
     * 业务中心切换打印机
     */
    public static final String BUSINESS_JUMP_TO_PRINTER = "BusinessJumpToPrinter";

    /**
     * 打印包名
     */
    public static final String PRINTER_SERVICE_PACKAGE = "com.sankuai.erp.cashier.printer.service";

    /**
     * 外卖打印
     */
    public static final String WAIMAI_PRINT_SERVICE = "WaimaiPrintService";

    /**
     * 外卖版显包名
     */
    public static final String CASHIER_WAIMAI_SERVICE_PACKAGE = "com.sankuai.erp.cashier.waimai.service";

    /**
     * 外卖新弹显方法名
     */
    public static final String SHOW_NEW_ORDERS_SERVICE = "ShowNewOrdersService";

    /**
     * 外卖组件化包名
     */
    public static final String WAIMAI_MODULE_PACKAGE = "com.sankuai.erp.module.waimai";

    /**
     * 外卖Module跳转
     */
    public static final String WAIMAI_FRAGMENT = "WaimaiFragment";

    /**
     * CCP方法ACTION_PUSH_CCP
     */
    public static final String LAUNCHER = "launcher";

    /**
     * LAUNCHER参数 SHOW
     */
    public static final String SHOW = "show";

    /**
     * 外卖绑定广告弹窗类名
     */
    public static final String BIND_WAIMAI_AD_DIALOG = "com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog";

    /**
     * Top bar printer key, whose value is the same as its name.
     */
    public static final String TOPBAR_PRINTER = "TOPBAR_PRINTER";

    /**
     * Package name of the cashier submenu component.
     */
    public static final String CASHIER_SUBMENU_PACKAGE = "com.sankuai.erp.cashier.submenu";

    /**
     * Top bar click name, written in camel case, unlike the upper-case TOPBAR_PRINTER.
     */
    public static final String TOPBAR_CLICK = "topbarClick";
}
