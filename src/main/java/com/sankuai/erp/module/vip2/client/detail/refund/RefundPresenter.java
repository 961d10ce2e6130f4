/*
 * Sends a refund-charge request through CardOperator and reports to a View2 held by WeakReference,
 * so a closed dialog can be collected while the request runs. refund builds the parameter and
 * shows loading. On error it shows the message, hides loading and calls showInternal. On success
 * it shows a refund record and calls onRefundSuccess only once that record is dismissed.
 * detachView clears the reference, after which callbacks find no view.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterRefundCharge;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperator;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperatorImpl;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.client.detail.refund.RefundContract.View2;
import com.sankuai.erp.module.vip2.client.save2ls.SaveRecordListener;
import com.sankuai.erp.module.vip2.component.VipRecordUtil;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class RefundPresenter implements RefundContract.Presenter {
    private static final String logTag = VipUtils.buildLogTag("RefundPresenter");

    private WeakReference<View2> viewRef;
    private CardOperator cardOperator;

    RefundPresenter(View2 view2) {
        viewRef = new WeakReference<>(view2);
        cardOperator = new CardOperatorImpl();
    }

    @Override
    public void refund(long customerId, long payBalance) {
        // A non-positive id returns silently: no request, no loading and no callback.
        if (customerId <= 0) {
            return;
        }
        ParameterRefundCharge parameterRefundCharge = new ParameterRefundCharge();
        parameterRefundCharge.customerId = customerId;
        parameterRefundCharge.money = payBalance;
        SdkLog.info(logTag, "开始退款接口请求 customerId = " + customerId + "，money = " + payBalance);

        // With no view, no request is sent at all.
        final View2 view2 = getValidView();
        if (view2 == null) {
            return;
        }
        view2.showLoading();
        cardOperator.refundCharge(parameterRefundCharge, new ApiCallback<RefundBillBean>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(logTag, "退款接口请求 onUiError e = " + e.toString());
                // Fetched again because the view may be gone by the time the response arrives.
                final View2 view2 = getValidView();
                if (view2 == null) {
                    return;
                }
                view2.showError(e.getErrorMsg());
                view2.hideLoading();
                view2.showInternal();
            }

            @Override
            protected void onSuccess(final RefundBillBean data) {
                SdkLog.info(logTag, "退款接口请求 onUiSuccess data = " + data);
                final View2 view2 = getValidView();
                if (view2 == null) {
                    // The record is still shown without a view, just with no follow-up callback.
                    VipRecordUtil.showRefundRecord(data);
                    return;
                }
                view2.hideLoading();
                // view2 is held strongly by this listener until the record is dismissed.
                VipRecordUtil.showRefundRecordWithCallback(data, new SaveRecordListener() {
                    @Override
                    public void onDismissed() {
                        view2.onRefundSuccess(data);
                    }
                });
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
     * Returns null once the reference is cleared or collected.
     */
    private View2 getValidView() {
        View2 view2 = viewRef == null ? null : viewRef.get();
        SdkLog.info(logTag, "getValidView view = " + view2);
        return view2;
    }


}
