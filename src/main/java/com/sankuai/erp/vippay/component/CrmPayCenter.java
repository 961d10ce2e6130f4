/*
 * Static entry points for the CRM member payment flow. The two show methods pass a click throttle
 * and the shared network and permission check from VipPayCenter. They then open phone verification
 * when no member number is known; otherwise they go on to the discount dialog or report success at
 * once. cancelVipPay and getDetail call the CRM service through the Rx client, with threading set
 * by the shared transformer, and relay the observer's success or API error to the callback;
 * refundTrade reuses cancelVipPay. requestPay runs the same check and then delegates to a new
 * CrmCheckoutManager.
 */
package com.sankuai.erp.vippay.component;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmPayStatus;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.net.CrmVipPayService;
import com.sankuai.erp.component.vippay.net.VipPayResponseObserver;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayRxTransformers;
import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.component.manager.CrmCheckoutManager;
import com.sankuai.erp.vippay.crm.CrmDiscountH5Dialog;
import com.sankuai.erp.vippay.verify.dialog.VerifyPhoneDialog;

/**
 * 类描述：crm支付
 */
public class CrmPayCenter {
    private static final String logTag = "CrmVipPayCenter";

    /**
     * 显示会员优惠dialog
     */
    public static void showVipCampaign(final Context context, VipCampaignRequest request,
                                       final ResultCallback callback) {
        SdkLog.info(logTag, "showVipCampaign " + request);
        // The throttle is tested first, and the || skips the network check when it refuses, so a
        // throttled click returns without ever calling the callback. A failed network or
        // permission check has already reported its error to the callback before this return.
        if (!ClickThrottle.allowClick() || !VipPayCenter.checkNetworkAndPermission(context, callback)) {
            return;
        }

        // A null request ends the call with no callback at all; logging above is unaffected
        // because string concatenation prints "null".
        if (request == null) {
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so either case opens phone verification
        // with verify type 0 set on the request (showVipAsset sets 1). Any non-empty member number
        // goes straight to the discount dialog.
        if (TextUtils.isEmpty(request.getMemberNo())) {
            request.setVerifyType(0);
            new VerifyPhoneDialog(context, request, callback).show();
        } else {
            new CrmDiscountH5Dialog(context, request, callback).show();
        }
    }

    /**
     * 显示会员储值dialog
     */
    public static void showVipAsset(final Context context, VipCampaignRequest request,
                                    final ResultCallback callback) {
        SdkLog.info(logTag, "showVipAsset " + request);
        if (!ClickThrottle.allowClick() || !VipPayCenter.checkNetworkAndPermission(context, callback)) {
            return;
        }

        // This method has no null check, so request must not be null here or getMemberNo throws.
        if (TextUtils.isEmpty(request.getMemberNo())) {
            request.setVerifyType(1);
            new VerifyPhoneDialog(context, request, callback).show();
        } else {
            SdkLog.info(UiUtils.formatLogTag(logTag), "大美账号已经登录");
            // When the member number is already present no dialog opens, and success is reported
            // immediately with an empty string as the result.
            callback.onSuccess("");
        }

    }

    /**
     * 取消支付，撤销支付操作
     */
    public static void cancelVipPay(Context context, long orderId, ResultCallback<CrmPayStatus> callback) {
        SdkLog.info(logTag, "cacelVipPay " + orderId);
        // The observer passes a CrmPayStatus on success and an API error code and message
        // unchanged on failure. Thread switching comes entirely from schedulerTransformer.
        VipPayRxClient.createService(CrmVipPayService.class).crmVipPayReverse(orderId)
                .compose(VipPayRxTransformers.schedulerTransformer())
                .subscribe(new VipPayResponseObserver<CrmPayStatus>() {
                    @Override
                    protected void onSuccess(CrmPayStatus response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });

    }

    /**
     * 获取会员界面信息
     */
    public static void getDetail(Context context, VipCampaignRequest request, ResultCallback<ResultVipPayDetail> callback) {
        SdkLog.info(logTag, "getDetail " + request);
        // Both the member number and the customer id come from the request, which must be
        // non-null.
        VipPayRxClient.createService(CrmVipPayService.class)
                .crmVipGatherInfo(request.getMemberNo(), request.getCustomerId())
                .compose(VipPayRxTransformers.schedulerTransformer())
                .subscribe(new VipPayResponseObserver<ResultVipPayDetail>() {
                    @Override
                    protected void onSuccess(ResultVipPayDetail response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /**
     * 请求会员支付
     */
    public static void requestPay(Context context, VipPayParam payParam, ResultCallback callback) {
        SdkLog.info(logTag, "requestPay " + payParam);
        if (!VipPayCenter.checkNetworkAndPermission(context, callback)) {
            return;
        }
        // A new manager per call gives each payment its own loading dialog state.
        new CrmCheckoutManager().requestPay(context, payParam, callback);
    }

    /**
     * 退款
     */
    public static void refundTrade(Context context, String tradeNo, ResultCallback<CrmPayStatus> callback) {
        SdkLog.info(logTag, "refundTrade " + tradeNo);
        // tradeNo must parse as a long. For example, "123" becomes 123L and is reversed like any
        // order id, while "" or "T123" makes Long.parseLong throw NumberFormatException before any
        // request is sent.
        cancelVipPay(context, Long.parseLong(tradeNo), callback);
    }

}
