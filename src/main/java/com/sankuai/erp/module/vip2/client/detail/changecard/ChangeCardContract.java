/*
 * Pairs the card-change presenter, which takes the old member number, the new one and the customer
 * id, with the view that shows loading, messages and the outcome.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;

public interface ChangeCardContract {

  interface Presenter extends DialogConstants {
    void changeCard(String memberNo, String newMerberNo, long customerId);

    void detachView();
  }

  interface View2 extends LoadingController {

    void onChangeSucceeded(String newMemberNo);

    void showToast(String message);

    void showInternal();
  }
}
