/*
 * Runs the network side of SMS verification for a view held only through a WeakReference.
 * requestSmsCode and verifySmsCode show loading and call VerifyCodeModel. On the callback they
 * re-read the view, hide loading, and report success or failure. A send failure goes to
 * view.onError, which may call back into startYodaVerify. That method launches a YodaConfirm check
 * on the view's activity and, when it passes, hands the response code to view.onYodaVerified.
 * After detachView clears the reference, each method and callback returns without touching the
 * view.
 */
package com.sankuai.erp.module.vip2.client.verify;

import android.support.v4.app.FragmentActivity;

import com.sankuai.erp.component.vip.model.verifycode.VerifyCodeModel;
import com.sankuai.erp.component.vip.model.verifycode.VerifyCodeModelImpl;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

public class VerifyCodePresenter implements VerifyCodeContract.Presenter {

    private static final String LOG_TAG = VipUtils.buildLogTag("VerifyCodePresenter");

    private VerifyCodeModel model;
    /**
     * A WeakReference does not keep the dialog reachable while requests are pending, and
     * detachView clears it outright.
     */
    private WeakReference<VerifyCodeContract.View2> viewRef;

    /**
     * Package-private; the dialog builds one on each show.
     */
    VerifyCodePresenter(VerifyCodeContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
        this.model = new VerifyCodeModelImpl();
    }

    @Override
    public void requestSmsCode(final long customerId) {
        SdkLog.info(LOG_TAG, "开始请求发送短信验证码接口 customerId " + customerId);
        // Without a view the call returns before loading is shown or the model is called.
        final VerifyCodeContract.View2 view = getValidView();
        if (view == null) {
            return;
        }
        view.showLoading();
        model.sendVerifyCode(customerId, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(LOG_TAG, "请求发送短信验证码接口 onUiError，e " + e.toString());
                // Looked up again because the view may have been detached while the request ran.
                VerifyCodeContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }

                view.hideLoading();
                // The raw error code is passed on, and the view decides whether it starts a Yoda
                // check.
                view.onError(e.getErrorMsg(), e.getErrorCode());
            }

            @Override
            protected void onSuccess(Object data) {
                SdkLog.info(LOG_TAG, "请求发送短信验证码接口 onUiSuccess，data " + data);
                VerifyCodeContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Success starts the view's 60-second resend countdown.
                view.startCountdown();
            }
        });
    }

    @Override
    public void startYodaVerify(String requestCode) {
        SdkLog.info(LOG_TAG, "开始 Yoda 验证 requestCode " + requestCode);
        VerifyCodeContract.View2 view = getValidView();
        if (view == null) {
            return;
        }
        // YodaConfirm needs a FragmentActivity; without one the check is skipped and a log line is
        // written.
        FragmentActivity activity = view.getActivity();
        if (activity == null) {
            SdkLog.info(LOG_TAG, "Yoda 验证 activity = null");
            return;
        }
        try {
            // String.valueOf turns a null request code into the text "null". Any exception thrown
            // while setting up or starting the check is caught and logged.
            com.meituan.android.yoda.YodaConfirm.getInstance(activity, new com.meituan.android.yoda.YodaResponseListener() {
                @Override
                public void onYodaResponse(String yodaRequestCode, String responseCode) {
                    SdkLog.info(LOG_TAG, "Yoda 验证 onYodaResponse requestCode " + yodaRequestCode + ", responseCode is " + responseCode);
                    VerifyCodeContract.View2 view = getValidView();
                    if (view == null) {
                        return;
                    }
                    view.showToast(R.string.vip2_verify_code_yoda_success);
                    // The response code, not the original request code, is passed on; the dialog
                    // uses this call only to resend the SMS after a delay.
                    view.onYodaVerified(responseCode);
                }

                @Override
                public void onCancel(String yodaRequestCode) {
                    // Cancelling only writes a log line; the view is left as it is.
                    SdkLog.info(LOG_TAG, "Yoda 验证 onCancel requestCode " + yodaRequestCode);
                }

                @Override
                public void onError(String yodaRequestCode, com.meituan.android.yoda.retrofit.Error error) {
                    SdkLog.info(LOG_TAG, "Yoda 验证 onError " + error.message);
                    VerifyCodeContract.View2 view = getValidView();
                    // The activity is checked too, because the error text is built from its string
                    // resources.
                    if (view == null || view.getActivity() == null) {
                        return;
                    }
                    view.showError(view.getActivity().getString(R.string.vip2_verify_code_yoda_failure, error.message));
                }
            }).startConfirm(String.valueOf(requestCode));
        } catch (Exception e) {
            SdkLog.info(LOG_TAG, "Yoda 验证异常 catch Exception " + e.getMessage());
        }
    }

    @Override
    public void verifySmsCode(long customerId, String memberNo, String code) {
        // In the dialog's call, memberNo receives vipInfo's card number.
        SdkLog.info(LOG_TAG, "开始验证短信验证码 customerId " + customerId + "，memberNo is " + memberNo);
        VerifyCodeContract.View2 view = getValidView();
        if (view == null) {
            return;
        }
        view.showLoading();
        model.verifyCode(customerId, memberNo, code, new ApiCallback<Object>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(LOG_TAG, "开始验证短信验证码 onUiError " + e.toString());
                VerifyCodeContract.View2 view = getValidView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(e.getErrorMsg());
            }

            @Override
            protected void onSuccess(Object data) {
                SdkLog.info(LOG_TAG, "开始验证短信验证码 onUiSuccess data = " + data);
                // Reads the reference directly, skipping getValidView's log line; the null check
                // has the same effect.
                VerifyCodeContract.View2 view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.onVerifySuccess();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Clears the reference rather than replacing it, so getValidView returns null from then
        // on.
        if (viewRef != null) {
            viewRef.clear();
        }
    }

    private VerifyCodeContract.View2 getValidView() {
        // Returns null when the reference is missing or cleared, and logs every lookup, including
        // a null result.
        final VerifyCodeContract.View2 view = viewRef == null ? null : viewRef.get();
        SdkLog.info(LOG_TAG, "getValidView view = " + view);
        return view;
    }
}
