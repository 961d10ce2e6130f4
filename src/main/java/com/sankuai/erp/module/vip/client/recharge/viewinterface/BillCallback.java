/*
 * Declares the three outcomes a member bill request reports back: the loaded bill, a failure
 * message, or a warning message.
 */
package com.sankuai.erp.module.vip.client.recharge.viewinterface;

import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;

public interface BillCallback {

    /**
     *  获取会员账单成功
     */
    void onBillLoaded(VIPBillBean billList);

    /**
     *  获取会员账单失败
     */
    void onBillFailed(String errorMsg);

    /**
     *  获取会员账单异常
     */
    void onBillWarning(String errorMsg);
}
