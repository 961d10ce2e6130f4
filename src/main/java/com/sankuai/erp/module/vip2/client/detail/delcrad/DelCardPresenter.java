/*
 * Runs the card logout request for the deletion dialog and passes each result back to it. The view
 * is held weakly and fetched again inside each callback, so a dialog that was closed or detached
 * while the request ran is skipped. On success the refund bill is turned into a record event
 * before the view is checked, so that record is made even with no view. detachView clears the
 * reference, so results arriving after it do not reach the view.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperator;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperatorImpl;
import com.sankuai.erp.module.vip2.component.VipRecordUtil;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class DelCardPresenter implements DelCardContract.Presenter {

    private static final String TAG = VipUtils.buildLogTag("DelCardPresenter");

    /**
     * A weak reference keeps a pending request from holding the dialog in memory.
     */
    private WeakReference<DelCardContract.View2> viewRef;
    private CardOperator cardOperator;

    DelCardPresenter(DelCardContract.View2 view) {
        viewRef = new WeakReference<>(view);
        cardOperator = new CardOperatorImpl();
    }

    @Override
    public void deleteCard(long customerId) {
        // Non-positive ids return at once, with no log, loading or callback.
        if (customerId <= 0) {
            return;
        }
        SdkLog.info(TAG, "开始注销卡接口请求 delCard customerId = " + customerId);
        // If the view is already gone, no request is sent.
        DelCardContract.View2 view = getValidView();
        if (view == null) {
            return;
        }
        view.showLoading();
        cardOperator.logoutCard(customerId, new ApiCallback<RefundBillBean>() {
            @Override
            protected void onError(ApiException exception) {
                SdkLog.info(TAG, "注销卡接口请求 onUiError e = " + exception.toString());
                // Fetched again because the view may have been released while the request was
                // running.
                DelCardContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }
                view.showError(exception.getErrorMsg());
                view.hideLoading();
                // Order: message, then loading hidden, then the failure callback, which leaves the
                // dialog open.
                view.dismissInternal();
            }

            @Override
            protected void onSuccess(RefundBillBean data) {
                SdkLog.info(TAG, "注销卡接口请求 onUiSuccess data = " + data.toString());
                // Runs before the view check, so the refund is recorded even when the dialog no
                // longer exists.
                recordRefund(data);
                DelCardContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showInternal();

            }
        });
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    /**
     * make sure view is available
     *
     * @return view
     */
    private DelCardContract.View2 getValidView() {
        DelCardContract.View2 view = viewRef == null ?
                null : viewRef.get();
        SdkLog.info(TAG, "getValidView view = " + view);
        return view;
    }

    /**
     * 根据退款账单生成会员记录事件
     *
     * @param data 接口返回详细数据
     */
    private void recordRefund(RefundBillBean data) {
        // Copies the returned bill's fields into an event with bill type fixed at 4; the bill
        // object must be present in the response.
        VipRecordEvent event = VipRecordEvent.builder()
                .billId(data.vipBill.id)
                .billType(4)
                .payDate(data.vipBill.payTime)
                .memberNo(data.vipBill.memberNo)
                .mobile(data.vipBill.mobile)
                .money(data.vipBill.amount)
                .payMoney(data.vipBill.depositAmt)
                .payType(data.vipBill.payType)
                .depositAssetAmt(data.vipBill.depositAssetAmt)
                .grantAssetAmt(data.vipBill.grantAssetAmt)
                .customerId(data.vipBill.customerId)
                .build();
        // Hands the event to VipRecordUtil to show the record dialog.
        VipRecordUtil.showRecordDialogCopy(event);
    }
}
