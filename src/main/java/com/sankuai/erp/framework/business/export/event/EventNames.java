/*
 * Holds shared constants only: four integer codes and the string event names exchanged with
 * plugins. Each string value is the lowercase form of its constant name. Any code that compares
 * events must use these exact strings.
 */
package com.sankuai.erp.framework.business.export.event;

/**
 * 和插件交互时使用的事件名称
 */
public interface EventNames {
    /**
     * Codes 0 to 3 have no link to any event name in this interface; their meaning is set by the
     * code that uses them.
     */
    int CODE_ZERO = 0;

    int CODE_ONE = 1;

    int CODE_TWO = 2;

    int CODE_THREE = 3;

    /**
     * 订单主动更新
     */
    String REFRESH_ORDER_DATA = "refresh_order_data";

    /**
     * 菜品主动更新
     */
    String REFRESH_DISH_DATA = "refresh_dish_data";

    /**
     * 支付主动更新
     */
    String REFRESH_PAY_DATA = "refresh_pay_data";


    /**
     * 结账主动更新
     */
    String REFRESH_CHECKOUT_DATA = "refresh_checkout_data";

    /**
     * 库存主动更新
     */
    String REFRESH_STOCK_DATA = "refresh_stock_data";


    /**
     * 台位主动更新
     */
    String REFRESH_TABLE_DATA = "refresh_table_data";


    String REFRESH_TABLE_SELECTED = "refresh_table_selected";

    String REFRESH_NO_TABLE_SELECTED = "refresh_no_table_selected";

    /**
     * 更新顾客数
     */
    String REFRESH_CUSTOM_COUNT = "refresh_custom_count";

    /**
     * 点击左侧菜品库
     */
    String CLICKED_DISH_MENU = "clicked_dish_menu";


    /**
     * 点击左侧菜品库中的添加临时商品
     */
    String CLICKED_ADD_TEMP_DISH = "clicked_add_temp_dish";


    /**
     * 接收到扫描二维码的编号
     */
    String NOTICE_QR_CODE_DISH = "notice_qr_code_dish";
}
