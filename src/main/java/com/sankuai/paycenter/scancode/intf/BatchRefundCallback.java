/*
 * Receives the outcome of a batch refund: on success the per-item result list, on failure an error
 * type together with that list.
 */
package com.sankuai.paycenter.scancode.intf;

import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.util.List;

public interface BatchRefundCallback {
    // 退款完成结果回调
    void onSuccess(List<RefundResultBean> refundResultBeans);

    // 退款异常结果回调
    void onError(ErrorType errorType, List<RefundResultBean> refundResultBeans);
}
