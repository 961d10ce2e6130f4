/*
 * A batch refund listener whose failure path carries only an ApiException and no per-item results.
 */
package com.sankuai.paycenter.scancode.intf;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.util.List;

public interface BatchRefundErrorCallback {
    // 退款完成结果回调
    void onSuccess(List<RefundResultBean> refundResultBeans);

    // 退款异常结果回调
    void onError(ApiException e);
}
