/*
 * Collects a membership card number, typed or delivered through the card-number listener of the
 * input view, and checks it with the server before handing it on. Typing and swiping both end in
 * onInputConfirmed, which rejects empty text, shows a loading indicator and asks
 * CardNumberPresenter to validate the number against memberLevelId. The presenter answers through
 * onResult or onResultError, and both hide the indicator. Only on success, and only when a
 * listener is set, is the dialog dismissed and the listener given the current input text.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.addvip.presenter.CardNumberPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.ObjectView;
import com.sankuai.erp.module.vip2.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.VipCardEditText;

/**
 * @className CardNumberInputDialog
 * 输入会员卡号的Dialog
 */
public class CardNumberInputDialog extends NormalInputDialog implements ObjectView, VipCardEditText
    .CardNumberListener {

  private static final String TAG = "CardNumberInputDialog";
  private CardNumberPresenter cardNumberPresenter;
  /**
   * Sent with every submission; it stays 0 unless setMemberLevelId is called before the user
   * confirms.
   */
  private int memberLevelId;
  /**
   * 构造函数
   */
  public CardNumberInputDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    setTitle(getContext().getString(R.string.vip2_input_cardnum));
    setHint(getContext().getString(R.string.vip2_input_cardnum_or_swiping_card));
    mInputtextView.setOnCardNumberHandledListener(this);
    cardNumberPresenter = new CardNumberPresenter(this);
  }

  /**
   * onConfirmed回调
   *
   * @param inputText 输入的文本
   */
  @Override
  protected void onInputConfirmed(String inputText) {
    if (TextUtils.isEmpty(inputText)) {
      ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_cardnum_notnull));
      return;
    }
    showSmallLoading();
    cardNumberPresenter.submitCardNumber(inputText, memberLevelId);
  }

  @Override public void onResultError(String message) {
    hideSmallLoading();
    ToastHelper.showToastFor(this, message);
  }

  @Override public void onResult(Object result) {
    hideSmallLoading();
    // Without a listener the dialog stays open after a successful check, with the loading
    // indicator already hidden.
    if (listener != null) {
      dismiss();
      listener.onInputConfirmed(getInputText());
    }
  }

  public void setMemberLevelId(int memberLevelId) {
    this.memberLevelId = memberLevelId;
  }

  @Override
  public int startPageTrack() {
    return 18;
  }

  @Override public void onCardNumberHandled(String cardNumber) {
    SdkLog.info(TAG, "onCardNumberHandled " + cardNumber);
    onInputConfirmed(cardNumber);
  }
}
