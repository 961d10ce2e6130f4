/*
 * Sends a card number and member level to the open-card service for checking and relays the
 * outcome to an ObjectView. The view is held weakly, so a reply that arrives after the view has
 * been collected is dropped. Otherwise success passes the raw result to onResult, and failure
 * passes only the error message to onResultError.
 */
package com.sankuai.erp.module.vip2.client.addvip.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.model.opencard.OpenCardService;
import com.sankuai.erp.component.vip.model.opencard.OpenCardServiceImpl;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.ObjectView;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;

/**
 * 卡号的presenter
 */
public class CardNumberPresenter {
  private WeakReference<ObjectView> viewRef;
  private OpenCardService openCardModel;

  public CardNumberPresenter(ObjectView view) {
    viewRef = new WeakReference<>(view);
    openCardModel = new OpenCardServiceImpl();
  }

  public void submitCardNumber(String number, int memberLevelId) {
    openCardModel.getVipLevelInfo(number, memberLevelId, new ApiCallback<Object>() {

      @Override protected void onSuccess(Object result) {
        ObjectView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.onResult(result);
      }

      @Override protected void onError(ApiException e) {
        ObjectView view = viewRef.get();
        if (view == null) {
          return;
        }
        view.onResultError(e.getErrorMsg());
      }
    });
  }
}
