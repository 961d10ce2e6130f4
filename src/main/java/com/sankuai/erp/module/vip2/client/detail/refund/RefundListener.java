/*
 * Callbacks from RefundDialog: onCancel after a failed refund, onRefundSuccess with the bill.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import com.sankuai.erp.component.vip.bean.result.RefundBillBean;

public interface RefundListener {
    void onCancel();

    void onRefundSuccess(RefundBillBean refundBillBean);
}
