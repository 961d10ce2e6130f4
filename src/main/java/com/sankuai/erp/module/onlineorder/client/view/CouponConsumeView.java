/*
 * Receives the result of consuming an online coupon: the consumed list on business success, or an
 * error text when the request fails.
 */
package com.sankuai.erp.module.onlineorder.client.view;

import com.sankuai.erp.module.onlineorder.client.bean.CouponConsumeList;

public interface CouponConsumeView {

    /**
     * 联机券触发核销成功，业务成功
     * @param consumeList
     */
    void consumeSucess(CouponConsumeList consumeList);


    /**
     * 网络请求失败，没有机会走到业务代码处理
     * @param errorMessage
     */
    void showConsumeError(String errorMessage);
}
