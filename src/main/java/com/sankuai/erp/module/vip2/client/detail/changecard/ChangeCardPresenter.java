/*
 * Sends a card-change request and reports the outcome to a weakly held view. changeCard logs the
 * request, shows loading and calls the card operator. Both callbacks hide loading; then success
 * passes the new member number on, while failure shows the error message and calls showInternal.
 * If the view is already gone, no request is sent; if it is gone when the reply arrives, the reply
 * is dropped.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterChangeCard;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperator;
import com.sankuai.erp.component.vip.model.cardoperator.CardOperatorImpl;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

class ChangeCardPresenter implements ChangeCardContract.Presenter {

  private static final String TAG = VipUtils.buildLogTag("ChangeCardPresenter");

  private WeakReference<ChangeCardContract.View2> viewRef;
  private CardOperator cardOperator;

  ChangeCardPresenter(ChangeCardContract.View2 mView) {
    viewRef = new WeakReference<>(mView);
    cardOperator = new CardOperatorImpl();
  }

  @Override
  public void changeCard(final String memberNo, final String newMemberNo, long customerId) {
    ParameterChangeCard param = ParameterChangeCard.builder()
        .setMemberNo(memberNo)
        .setNewMemberNo(newMemberNo)
        .setCustomerId(customerId)
        .build();
    // Logged before the view check, so the log records the attempt even when no request follows.
    SdkLog.info(TAG, "开始调用换卡请求接口  customerId = " + customerId + "，memberNo = " + memberNo + "，newMemberNo = " + newMemberNo);

    // When the view is already gone, the built request is never sent.
    ChangeCardContract.View2 view = getValidView();
    if (view == null) {
      return;
    }
    view.showLoading();
    cardOperator.changeCard(param, new ApiCallback<Object>() {
      @Override
      protected void onSuccess(Object data) {
        SdkLog.info(TAG, "换卡接口请求 onUiSuccess data = " + data);
        ChangeCardContract.View2 view = getValidView();
        if (view == null) {
          return;
        }
        view.hideLoading();
        // newMemberNo is the caller's value captured by this callback, not anything taken from the
        // reply data.
        view.onChangeSucceeded(newMemberNo);
      }

      @Override
      protected void onError(ApiException ex) {
        SdkLog.info(TAG, "换卡接口请求 onUiError e = " + ex.toString());
        ChangeCardContract.View2 view = getValidView();
        if (view == null) {
          return;
        }
        view.hideLoading();
        view.showToast(ex.getErrorMsg());
        // The toast comes first, then showInternal signals the failure so the view can react, for
        // example by notifying its listener.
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

  private ChangeCardContract.View2 getValidView() {
    // Treats a null viewRef the same as a cleared one, and logs every lookup.
    ChangeCardContract.View2 view = viewRef == null ? null : viewRef.get();
    SdkLog.info(TAG, "getValidView view = " + view);
    return view;
  }
}
