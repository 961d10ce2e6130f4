/*
 * String constants that name the configuration page, the takeaway order list, the retail takeaway
 * order page and the boss app front page.
 */
package com.sankuai.erp.waimai.platform.constants;

public class ErpPageNames {

    /**
     * 配置化
     */
    public static final String CONFIG_PAGE = "erpPosWmConfig";

    /**
     * 外卖列表
     */
    public static final String ORDER_PAGE = "erpPosWmOrder";

    // boss app首页
    public static final String FRONT_PAGE = "erpBossAppFrontPage";

    /**
     *零售版外卖订单
     */
    public static final String RETAIL_ORDER_PAGE = "retailPosWmOrder";


}
