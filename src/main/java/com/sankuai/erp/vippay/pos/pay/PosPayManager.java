/*
 * Submits a member payment for an order and reports the outcome to a PayCallback. Each pay entry
 * point records the form and the campaign request, refreshes the pay model's token, then calls
 * submitPay. submitPay posts payForm and, on either outcome, broadcasts an order message with the
 * campaign's order id. payForm and campaignRequest are kept so retryPay can resend the last form.
 * On success, the stored campaign request takes the returned order version.
 */
package com.sankuai.erp.vippay.pos.pay;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayItem;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenter;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;

import java.util.ArrayList;
import java.util.List;

public class PosPayManager {
    private static final String TAG = "PosPayManager";

    /**
     * Holds the last form sent. It is null until a pay method runs, which retryPay and hasPayItems
     * both check.
     */
    private VipPayForm payForm;
    private VipCampaignRequest campaignRequest;

    private PayCenter payModel = new PayCenterImpl();
    /**
     * May be null; every use of the callback is guarded.
     */
    private PayCallback callback;

    public PosPayManager(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps the single item in a new list and builds the form from the campaign's order id and
     * version. On success it broadcasts VIP_PAY.
     */
    public void payWithItem(VipCampaignRequest campaignData, VipPayItem payItem) {
        List<VipPayItem> payItems = new ArrayList<>();
        payItems.add(payItem);

        payForm = VipPayForm.builder()
                .orderId(campaignData.getOrderId())
                .orderVersion(campaignData.getOrderVersion())
                .payItems(payItems)
                .build();

        this.campaignRequest = campaignData;

        payModel.refreshToken();
        submitPay(true);
    }

    public void payWithItems(VipCampaignRequest campaignData, List<VipPayItem> payItems) {
        payForm = VipPayForm.builder()
                .orderId(campaignData.getOrderId())
                .orderVersion(campaignData.getOrderVersion())
                .payItems(payItems)
                .build();

        payModel.refreshToken();
        this.campaignRequest = campaignData;

        submitPay(true);
    }

    /**
     * Sends the given form unchanged. On success it broadcasts the plain VIP message instead of
     * VIP_PAY.
     */
    public void payWithForm(VipCampaignRequest campaignData, VipPayForm payForm) {
        this.payForm = payForm;
        this.campaignRequest = campaignData;

        payModel.refreshToken();
        submitPay(false);
    }

    public boolean hasPayItems() {
        return payForm != null && !CollectionUtils.isEmpty(payForm.getPayItems());
    }

    /**
     * shouldFreeze only decides which success message is sent: true sends Action.Order.VIP_PAY and
     * false sends Action.Order.VIP. Errors always send VIP before the callback runs.
     */
    private void submitPay(final boolean shouldFreeze) {
        SdkLog.info(TAG, "会员核销 onPay 请求开始");

        payModel.pay(payForm, new ApiCallback<VipPayResult>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(TAG, "会员核销 onPay 请求失败 " + e.toString());

                PosMessageSender.sendMessageWithObject(
                        MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        campaignRequest.getOrderId()
                );

                // Network failures go to onNetworkError. Any other error type passes the server's
                // code and message to showVerifyConfigError.
                if (e.getErrorType() == ErrorType.NETWORK) {
                    if (callback != null) {
                        callback.onNetworkError();
                    }
                } else {
                    if (callback != null) {
                        callback.showVerifyConfigError(e.getErrorCode(), e.getErrorMsg());
                    }
                }
            }

            @Override
            protected void onSuccess(VipPayResult result) {
                SdkLog.info(TAG, "会员核销 onPay 请求成功 " + result);

                // Copies the server's new order version into the stored request, so a later pay
                // built from the same request carries the current version.
                campaignRequest.setOrderVersion(result.getOrderVersion());
                if (shouldFreeze) {
                    PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP_PAY),
                            campaignRequest.getOrderId());
                } else {
                    PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                            campaignRequest.getOrderId());
                }

                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Resends the stored form with shouldFreeze true, whichever method built it. With no earlier
     * form, it reports error code -1 with an empty message.
     */
    public void retryPay() {
        if (payForm != null) {
            submitPay(true);
        } else {
            SdkLog.info(TAG, "mPayBody is null ");

            if (callback != null) {
                callback.showVerifyConfigError(-1, "");
            }
        }
    }

    public interface PayCallback {
        void showVerifyConfigError(int errorCode, String errorMsg);

        void onSuccess(VipPayResult result);

        void onNetworkError();
    }
}
