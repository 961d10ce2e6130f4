/*
 * Drives a password keyboard view through three server calls keyed on the customer of a campaign
 * request: a request named resetPwd, a check of an encrypted pay password, and a log entry for a
 * skipped verification. Each call reports back to the KeyboardView2 through a callback that first
 * checks the view is still attached. setCampaignRequest must be called before any of the request
 * methods, which read the customer id from it directly. unsubscribeAll detaches the view, and
 * setView can attach one again.
 */
package com.sankuai.erp.vippay.verify.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.request.VerifySkipBody;
import com.sankuai.erp.component.vippay.bean.erp.request.VipVerifyPwdBody;
import com.sankuai.erp.component.vippay.model.verify.VerifyApi;
import com.sankuai.erp.component.vippay.model.verify.VerifyApiImpl;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.SubscriptionManager;
import com.sankuai.erp.vippay.verify.view.KeyboardView2;

/**
 * verify customer and input password.
 */

public class VerifyPasswordPresenter extends SubscriptionManager{

    private VipCampaignRequest campaignRequest;

    private KeyboardView2 view;

    private VerifyApi model;

    public VerifyPasswordPresenter(KeyboardView2 view) {
        this.view = view;
        model = new VerifyApiImpl();
    }

    public void setCampaignRequest(VipCampaignRequest campaignRequest) {
        this.campaignRequest = campaignRequest;
    }

    /**
     * 触发检验
     */
    public void checkCustomer() {
        // Success hides the keyboard through onKeyboardHidden; failures go to showKeyboardError
        // with the server's code and message.
        model.resetPwd(campaignRequest.getCustomerId(), new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showKeyboardError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    view.onKeyboardHidden();
                }
            }
        });
    }

    /**
     * 验证密码
     */
    public void verifyPassword(String pswd) {
        String enPswd;
        try {
            // If encryption throws, nothing is sent to the server; the error is logged and shown
            // to the user with code 0.
            enPswd = EncryptUtils.encrypt(pswd);
        } catch (Exception e) {
            SdkLog.error("verifypassword", e.getMessage());
            if (view != null) {
                view.showKeyboardInfo(0, "系统内部错误，请稍后重试");
            }
            return;
        }
        model.verifyPayPwd(VipVerifyPwdBody.builder()
                .customerId(campaignRequest.getCustomerId()).pwd(enPswd)
                .build(), new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showKeyboardInfo(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    // Only a successful check calls onKeyboardShown. Errors from this request go
                    // to showKeyboardInfo rather than showKeyboardError, unlike the other two
                    // requests.
                    view.onKeyboardShown();
                }
            }
        });
    }

    /**
     * 跳过验证
     */
    public void skipVerify(String vipName) {
        // The vipName argument is sent as the skip reason, together with the order id.
        VerifySkipBody body = VerifySkipBody.builder()
                .customerId(campaignRequest.getCustomerId())
                .orderId(campaignRequest.getOrderId())
                .reason(vipName)
                .build();

        model.saveVerifySkipLog(body, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showKeyboardError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    view.hideKeyboard();
                }
            }
        });
    }

    @Override
    public void unsubscribeAll() {
        // Clearing view first means callbacks that arrive later hit their null checks and update
        // nothing.
        this.view = null;
        super.unsubscribeAll();
    }

    public void setView(KeyboardView2 view) {
        this.view = view;
    }
}
