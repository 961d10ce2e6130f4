/*
 * Connects a password view to the password service. Each request method calls PasswordServiceImpl
 * with a callback that looks up the view through a weak reference and forwards either the success
 * data or the error code and message. attachView must come before any request, because the
 * callbacks read viewRef directly. detachView clears the reference, so late results are dropped.
 * Because the reference is weak, a pending request does not keep the view in memory.
 */
package com.sankuai.erp.module.vip2.client.password.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.erp.component.vip.model.password.PasswordService;
import com.sankuai.erp.component.vip.model.password.PasswordServiceImpl;
import com.sankuai.erp.module.vip2.client.password.view.AlterPwdView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;

public class AlterPwdPresenter {
    private PasswordService model;
    /**
     * Weak, so an outstanding network call does not keep the view alive; it stays null until
     * attachView is called.
     */
    private WeakReference<AlterPwdView> viewRef;

    public AlterPwdPresenter() {
        model = new PasswordServiceImpl();
    }

    public void attachView(AlterPwdView view) {
        viewRef = new WeakReference<AlterPwdView>(view);
    }

    public void alterPwd(AlterPwdBody alterPwdBody) {
        model.alterPassword(alterPwdBody, new ApiCallback<AlterPwdResult>() {
            @Override
            protected void onError(ApiException e) {
                // A cleared or collected reference yields null, and the result is then discarded.
                AlterPwdView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.onError(e.getErrorCode(),e.getErrorMsg());
            }

            @Override
            protected void onSuccess(AlterPwdResult data) {
                AlterPwdView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.onAlterPwdSuccess(data);
            }
        });

    }

    public void resetPwd(long customerId) {
        model.resetPassword(customerId, new ApiCallback<ResetPwdResult>() {
            @Override
            protected void onError(ApiException e) {
                AlterPwdView view = viewRef.get();
                if (view == null) {
                    return;
                }
                // Reset failures go to their own callback, so the view can handle them separately
                // from change-password errors.
                view.onResetPwdError(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccess(ResetPwdResult data) {
                AlterPwdView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.onResetPwdSuccess(data);
            }
        });
    }

    public void detachView() {
        // The null check lets detachView run even if attachView was never called.
        if (viewRef != null) {
            viewRef.clear();
        }
    }
}
