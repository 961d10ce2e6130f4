/*
 * Listener for a single refund: success passes one result bean, and failure passes an error type
 * along with a result bean.
 */
package com.sankuai.paycenter.scancode.intf;

import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

public interface RefundCallback {
    // 退款成功结果回调
    void onSuccess(RefundResultBean refundResultBean);

    // 退款异常结果回调
    void onError(ErrorType errorType, RefundResultBean refundResultBean);

}
