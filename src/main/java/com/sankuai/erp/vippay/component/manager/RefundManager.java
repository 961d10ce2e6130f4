/*
 * Anti-checkout and refund flows that first ask the bill model to check the order's refund and
 * then report to the caller. Each shows the inherited loading dialog, calls checkRefund with the
 * order id, and on success finishes with an empty-string success. Error 62104 opens a confirm
 * dialog that lets the operator go ahead anyway, and any other error goes to onFailure. The two
 * public methods differ only in which finish method they end with.
 */
package com.sankuai.erp.vippay.component.manager;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.request.VipRefundBody;
import com.sankuai.erp.component.vippay.model.billoperate.BillOperatorImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ResultCallback;

public class RefundManager extends BaseVipManager {


    /**
     * One bill model per manager instance, shared by both flows.
     */
    private BillOperatorImpl billOperateModel = new BillOperatorImpl();

    public void antiCheckout(final Context context, final VipRefundBody refundBody, final ResultCallback callback) {

        // The loading dialog stays up until the check returns, and is dismissed on both the
        // success and the error path.
        showLoading(context, "正在处理，请稍后...");
        billOperateModel.checkRefund(refundBody.getOrderId(), new ApiCallback<Object>() {
            @Override
            protected void onSuccess(Object object) {
                finishAntiCheckout(refundBody, callback);
            }

            @Override
            protected void onError(ApiException e) {
                // Dismissed before any confirm dialog so the loading overlay does not cover it.
                dismissLoading();
                //error:62104，当前操作将扣除因消费赠送的会员积分和成长值，当前会员账户中余额不足，部分赠送无法收回，是否继续操作？
                if (e.getErrorCode() == 62104) {
                    new VipConfirmDialog.Builder()
                            .setTitle("会员账户余额不足")
                            .setMessage("当前操作将扣除因消费赠送的会员积分和成长值，当前会员账户中余额不足，部分赠送无法收回，是否继续操作？")
                            .setCancelText("暂不操作")
                            .setConfirmText("确认")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishAntiCheckout(refundBody, callback);
                                }
                            })
                            .create(context)
                            .show();
                } else {
                    // Any other error passes the server's code and message straight to the caller.
                    callback.onFailure(e.getErrorCode(), e.getErrorMsg());
                }
            }
        });

    }

    /**
     * The success value is an empty string, so a ResultDispatcher receiver sees it in onUnknown.
     */
    private void finishAntiCheckout(VipRefundBody refundBody, ResultCallback callback) {
        dismissLoading();
        callback.onSuccess("");
    }

    /**
     * Same check-then-finish sequence as antiCheckout, including the 62104 confirm path, but
     * ending in finishRefund.
     */
    public void refund(final Context context, final VipRefundBody refundBody, final ResultCallback callback) {

        showLoading(context, "正在处理，请稍后...");
        billOperateModel.checkRefund(refundBody.getOrderId(), new ApiCallback<Object>() {
            @Override
            protected void onSuccess(Object object) {
                finishRefund(refundBody, callback);
            }

            @Override
            protected void onError(ApiException e) {
                dismissLoading();
                //error:62104，当前操作将扣除因消费赠送的会员积分和成长值，当前会员账户中余额不足，部分赠送无法收回，是否继续操作？
                if (e.getErrorCode() == 62104) {
                    new VipConfirmDialog.Builder()
                            .setTitle("会员账户余额不足")
                            .setMessage("当前操作将扣除因消费赠送的会员积分和成长值，当前会员账户中余额不足，部分赠送无法收回，是否继续操作？")
                            .setCancelText("暂不操作")
                            .setConfirmText("确认")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishRefund(refundBody, callback);
                                }
                            })
                            .create(context)
                            .show();
                } else {
                    callback.onFailure(e.getErrorCode(), e.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reports the same empty-string success as finishAntiCheckout.
     */
    private void finishRefund(VipRefundBody refundBody, ResultCallback callback) {
        dismissLoading();
        callback.onSuccess("");
    }
}
