/*
 * Shared ids, status codes and keys. The adapter compares menu ids and statuses against them and
 * uses the package and fragment names to build the waimai fragment. It also logs a row's status
 * under the business status key.
 */
package com.sankuai.erp.component.bosshd.internetrestaurant.common;

public class InternetRestaurantConstants {
    // 外卖
    public static final String ID_WAIMAI = "100";
    // 饮品售卖模块
    public static final String ID_DRINK_ACTIVATE = "1700";
    // 外卖暂停营业
    public static final int STATUS_CLOSE = 2;
    // 敬请期待
    public static final int STATUS_WAIT = 3;

    public static final String PACKAGE_WAIMAI = "com.sankuai.erp.module.waimai";
    public static final String FRAGMENT_WAIMAI = "WaimaiFragment";
    public static final String FROM_INTERNET_RESTAURANT = "from_internet_restaurant";

    public static final String KEY_BUSINESS_STATUS = "businessStatus";
}
