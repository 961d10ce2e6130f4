package com.sankuai.erp.vippay.verify.presenter;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.request.VerifySkipBody;
import com.sankuai.erp.component.vippay.model.verify.VerifyApi;
import com.sankuai.erp.component.vippay.model.verify.VerifyApiImpl;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.verify.dialog.VerifyCodeDialog;
import com.sankuai.erp.vippay.verify.view.VerifyCodeView;

/**
 * campaignRequest must be set before any call that reads the customer or order id, or that call
 * throws a NullPointerException.
 */
public class VerifyCodePresenter {

    private static final String TAG = "PresenterVerifyCode";

    private VipCampaignRequest campaignRequest;


    private VerifyCodeView view;

    private VerifyApi model;

    public VerifyCodePresenter(VerifyCodeView view) {
        this.view = view;
        model = new VerifyApiImpl();
    }

    public void setCampaignRequest(VipCampaignRequest campaignRequest) {
        this.campaignRequest = campaignRequest;
    }

    /**
     * 发送短信验证码
     *
     * @param verifyType 验证类型
     */
    public void sendSmsCode(long verifyType) {
        model.sendCode(campaignRequest.getCustomerId(), verifyType, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view == null) {
                    return;
                }
                view.onRequestError(e.getErrorMsg(), e.getErrorCode());
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    view.onSendCodeSuccess();
                }
            }
        });
    }

    /**
     * 开始 yoda 验证
     *
     * @param requestCode 请求 yoda 时的验证码
     */
    public void startYodaVerify(final String requestCode) {
        SdkLog.info(TAG, "开始 Yoda 验证 requestCode " + requestCode);
        // Yoda verification needs a live activity. Without a view or activity it only logs and
        // returns.
        if (view == null) {
            SdkLog.info(TAG, "Yoda 验证 viewVerifyCode null");
            return;
        }
        FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            SdkLog.info(TAG, "Yoda 验证 activity null");
            return;
        }
        // Any exception while starting verification is only logged, so the caller gets no error
        // and the view shows nothing.
        try {
            com.meituan.android.yoda.YodaConfirm.getInstance(activity, new YodaResponseListener() {

                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    // The response code from a successful verification is what the view receives
                    // as its message.
                    SdkLog.info(TAG, "Yoda 验证 onYodaResponse requestCode " + requestCode + ", responseCode is " + responseCode);
                    if (view == null) {
                        return;
                    }
                    view.showToast(R.string.vippay_verify_code_yoda_success);
                    view.onAccessControlPassed(responseCode);
                }

                @Override
                public void onCancel(String requestCode) {
                    // Cancel only logs; the view is not told.
                    SdkLog.info(TAG, "Yoda 验证 onCancel requestCode " + requestCode);
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error e) {
                    SdkLog.info(TAG, "Yoda 验证 onError " + e.message);
                    // The activity is needed to format the failure text, so without it the error
                    // is dropped.
                    if (view == null || view.getHostActivity() == null) {
                        return;
                    }
                    String errorMsg = view.getHostActivity().getString(R.string.vippay_verify_code_yoda_failure, e.message);
                    view.showMessage(errorMsg);
                }
            }).startConfirm(String.valueOf(requestCode));
        } catch (Exception e) {
            SdkLog.info(TAG, "Yoda 验证异常 catch Exception " + e.getMessage());
        }
    }

    /**
     * 验证短信验证码
     */
    public void verifySmsCode(String verifyCode) {
        model.verifyCode(campaignRequest.getCustomerId(), verifyCode, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.onVerifyError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    view.onVerifySuccess();
                }
            }
        });
    }

    /**
     * 跳过验证
     */
    public void skipVerify(String vipName) {
        VerifySkipBody body = VerifySkipBody.builder()
                .customerId(campaignRequest.getCustomerId())
                .orderId(campaignRequest.getOrderId())
                .reason(vipName)
                .build();

        // Records on the server that verification was skipped for this customer and order. Loading
        // is hidden only on success; a failure is shown as a status message.
        model.saveVerifySkipLog(body, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.onVerifyError(e.getErrorCode(), e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Object data) {
                if (view != null) {
                    view.onSkipVerifySuccess();
                }
            }
        });
    }

    /**
     * Callbacks that arrive after detach find a null view and do nothing. setView can attach a
     * dialog again.
     */
    public void detach() {
        this.view = null;
    }

    public void setView(VerifyCodeDialog view) {
        this.view = view;
    }
}
