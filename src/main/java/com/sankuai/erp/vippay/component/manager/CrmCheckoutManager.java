/*
 * Runs one CRM member payment, including its SMS verification loop. requestPay hands the
 * parameters to a new VipPayManager and maps its progress, verify, success and failure events onto
 * the loading dialog and the caller's callback. When a verify code is needed, the SMS dialog
 * either re-enters requestPay with the entered code, or requests a new code and reopens itself
 * once the server confirms. This manager instance, and so its loading dialog, is shared across all
 * these rounds.
 */
package com.sankuai.erp.vippay.component.manager;

import android.content.Context;
import android.view.View;

import com.sankuai.erp.component.vippay.bean.crm.request.VipPayParam;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.net.CrmVipPayService;
import com.sankuai.erp.component.vippay.net.VipPayResponseObserver;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayRxTransformers;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.crm.pay.VipPayController;
import com.sankuai.erp.vippay.crm.pay.VipPayManager;
import com.sankuai.erp.vippay.verify.dialog.VerifySmsCodeDailog;

import java.text.MessageFormat;

/**
 * 类描述：会员结账管理
 */

public class CrmCheckoutManager extends BaseVipManager {
    private static final String logTag = "CrmCheckoutManager";

    public void requestPay(final Context context, final VipPayParam payParam, final ResultCallback callback) {
        // A new VipPayManager is created for each attempt, including the retry after a code is
        // entered.
        VipPayManager payManager = new VipPayManager();
        payManager.pay(payParam, new VipPayController.PayCallback() {
            @Override
            public void onProgress(VipPayResult payResult) {
                // Each progress event reuses one dialog and only changes its message.
                showLoading(context, payResult.getMessage());
            }

            @Override
            public void onVerifyCode(VipPayParam payParam) {
                // The loading dialog is dismissed first so it does not cover the SMS input dialog.
                dismissLoading();
                showVerifySms(context, payParam, callback);
            }

            @Override
            public void onSuccess(VipPayResult payResult) {
                dismissLoading();
                callback.onSuccess(payResult);
            }

            @Override
            public void onFailure(String message, VipPayResult payResult) {
                dismissLoading();
                SdkLog.error(UiUtils.formatLogTag(logTag), MessageFormat.format("支付失败{0}", message));
                // Every failure is reported with code 100 and the pay manager's message; payResult
                // is not passed on.
                callback.onFailure(100, message);
            }
        });
    }


    private void showVerifySms(Context context, VipPayParam payParam, ResultCallback callback) {
        final VerifySmsCodeDailog smsCodeDailog = new VerifySmsCodeDailog(context);
        smsCodeDailog.setListener(new VerifySmsCodeDailog.SmsCodeListener() {
            @Override
            public void onConfirmClick(View v) {
                // The entered code is written into the same payParam, and the whole payment is
                // requested again with it.
                payParam.setDepositCode(smsCodeDailog.getInputCode());
                requestPay(context, payParam, callback);
                smsCodeDailog.dismiss();
            }

            @Override
            public void onCancelClick(View v) {
                // Cancelling only closes the dialog, so this code never calls the callback and the
                // caller gets neither success nor failure.
                smsCodeDailog.dismiss();
            }

            @Override
            public void onResendClick(View v) {
                // This dialog closes now; a new one appears only after requestDepositCode reports
                // a true result.
                requestDepositCode(context, payParam, callback);
                smsCodeDailog.dismiss();
            }
        });
        smsCodeDailog.show();
    }

    private void requestDepositCode(final Context context, final VipPayParam payParam, final ResultCallback callback) {
        // The code request uses the member's mobile from payParam and the current user id
        // converted to a string.
        VipPayRxClient.createService(CrmVipPayService.class)
                .crmVipDepositCode(payParam.getMobile(), String.valueOf(UserInfoManager.getInstance().getUserId()))
                .compose(VipPayRxTransformers.schedulerTransformer())
                .subscribe(new VipPayResponseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // True reopens verification with the same payParam. False is reported as
                        // code 100, matching the payment failure code above.
                        if (result) {
                            showVerifySms(context, payParam, callback);
                        } else {
                            SdkLog.error(UiUtils.formatLogTag(logTag), "获取验证码 false..");
                            callback.onFailure(100, "获取验证码失败");
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        SdkLog.error(UiUtils.formatLogTag(logTag), MessageFormat.format("获取验证码{0}", message));
                        callback.onFailure(code, message);
                    }
                });
    }

}
