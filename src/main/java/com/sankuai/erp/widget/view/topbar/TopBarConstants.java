package com.sankuai.erp.widget.view.topbar;

/**
 * 配置TopBar常量
 *
 */

public class TopBarConstants {
    /**
     * 标准按钮
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 个人中心按钮
     */
    public static final int TYPE_PERSONAL_CENTER = 1;

    /**
     * 互联网餐厅按钮TAG
     */
    public static final String INTERNET_RESTAURANT_TAG = "INTERNET_RESTAURANT";

    /**
     * Bosshd组件的Group，互联网餐厅跳转使用
     */
    public static final String BOSSHD_COMPONENT_GROUP = "com.sankuai.erp.component.bosshd";

    /**
     * Bosshd组件的Path，互联网餐厅跳转使用
     */
    public static final String BOSSHD_COMPONENT_PATH = "BossHdManagerCCP";

    /**
     * 互联网餐厅跳转数据
     */
    public static final String INTERNET_RESTAURANT_DATA = "{\"data\":null,\"host\":null,\"path\":\"internetrestaurant\",\"schema\":null}";

    //-------------------------------使用收银插件路由的按钮-----------------------------------------

    /**
     * 订单按钮TAG
     */
    public static final String ORDER_TAG = "ORDER";

    /**
     * 收银插件组件的Group，跳转使用
     */
    public static final String CASHIER_SUBMENU_GROUP = "com.sankuai.erp.cashier.submenu";

    /**
     * topbar点击路由PATH
     */
    public static final String TOPBAR_CLICK_PATH = "topbarClick";

    /**
     * 帮助中心按钮TAG
     */
    public static final String HELP_CENTER_TAG = "HELP_CENTER";

    /**
     * 个人中心按钮TAG
     */
    public static final String PERSONAL_CENTER_TAG = "PERSONAL_CENTER";

    /**
     * 打印按钮TAG
     */
    public static final String PRINTER_TAG = "TOPBAR_PRINTER";

    /**
     * 通用CID
     */
    public static final String COMMON_CID = "c_eco_0mowf6gy";

    //-------------------------------按钮BID-------------------------------------

    /**
     * 订单BID
     */
    public static final String ORDER_BID = "b_eco_2p2xwgkb_mc";

    /**
     * 个人中心BID
     */
    public static final String PERSONAL_CENTER_BID = "b_eco_a2bwiyxl_mc";

    /**
     * 互联网餐厅BID
     */
    public static final String INTERNET_RESTAURANT_BID = "b_eco_qt9c1usc_mc";

    /**
     * 帮助中心BID
     */
    public static final String HELP_CENTER_BID = "b_eco_oagzduus_mc";

    /**
     * 打印BID
     */
    public static final String PRINTER_BID = "b_eco_s7ru6uwp_mc";
}
