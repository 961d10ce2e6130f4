/*
 * Asks the verify-code model to send a code for a phone number and member level, and tells a
 * LoadView how it went. Success calls onComplete and discards the server result, while failure
 * calls onCompleteError with just the error message. Both are skipped when the weakly held view
 * has already been collected.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.model.verifycode.VerifyCodeModel;
import com.sankuai.erp.component.vip.model.verifycode.VerifyCodeModelImpl;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.LoadView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;

/**
 * verifycode的presenter
 */
public class VerifyCodePresenter {
  private WeakReference<LoadView> viewRef;
  VerifyCodeModel verifyCodeModel;

  public VerifyCodePresenter(LoadView loadView) {
    viewRef = new WeakReference<>(loadView);
    verifyCodeModel = new VerifyCodeModelImpl();
  }

  public void sendVerifyCode(String phone, int memberLevelId) {
    verifyCodeModel.verifyPhone(phone, memberLevelId, new ApiCallback<Object>() {

      @Override protected void onSuccess(Object result) {
        LoadView view = viewRef.get();
        if (view != null) {
          view.onComplete();
        }
      }

      @Override protected void onError(ApiException e) {
        LoadView view = viewRef.get();
        if (view != null) {
          view.onCompleteError(e.getErrorMsg());
        }
      }
    });
  }
}
