/*
 * Integer codes 1 through 8 for order time filters, running from immediate delivery and one-hour
 * preparation through single-day choices to the last seven days and the full history.
 */
package com.sankuai.erp.waimai.platform.constants;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class DeliveryTimeType {

    /**
     * 完全立即送出
     */
    public static final int INSTANT = 1;
    /**
     * 当前时间后1小时出餐
     */
    public static final int ONE_HOUR = 2;

    /**
     * 预期时间
     */
    public static final int OVER_TIME = 3;
    /**
     * 今日
     */
    public static final int TODAY = 4;
    /**
     * 昨日
     */
    public static final int TOMORROW = 5;

    /**
     * 前日
     */
    public static final int DAY_AFTER_TOMORROW = 6;

    /**
     * 近七日
     */
    public static final int SEVEN_DAYS = 7;
    /**
     * 历史查询
     */
    public static final int ALL = 8;


}
