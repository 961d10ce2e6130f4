/*
 * Collects an 11-digit mobile number, checks its form locally and then asks VerifyCodePresenter to
 * send a verification code for it under memberLevelId. The loading indicator is shown only when
 * the request is sent. It is hidden by whichever of onComplete or onCompleteError the presenter
 * calls back. On success, if a listener is set, the dialog closes and passes the entered text on.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.addvip.presenter.VerifyCodePresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.LoadView;
import com.sankuai.erp.module.vip2.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip2.util.ToastHelper;

/**
 * @className PhoneNumberInputDialog
 * 输入手机号的Dialog
 */
public class PhoneNumberInputDialog extends NormalInputDialog implements LoadView {
  private VerifyCodePresenter phoneNumberPresenter;
  private int memberLevelId;
  /**
   * 构造函数
   */
  public PhoneNumberInputDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);
    setTitle(getContext().getString(R.string.vip2_input_phonenum));
    setHint(getContext().getString(R.string.vip2_input_11phonenum));
    phoneNumberPresenter = new VerifyCodePresenter(this);
  }

  /**
   * onConfirmed回调
   *
   * @param inputText 输入的文本
   */
  @Override
  protected void onInputConfirmed(String inputText) {
    // Checks run in order, and the first failure shows its toast and sends nothing: for example, a
    // 10-character entry fails the length check, and 01234567890 passes the length check but is
    // rejected for its leading zero.
    if (TextUtils.isEmpty(inputText)) {
      ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_phonenum_notnull));
    } else if (inputText.length() != 11) {
      ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_input_11phonenum));
    } else if (inputText.startsWith("0")) {
      ToastHelper.showToastFor(this, getContext().getString(R.string.vip2_fill_correct_phone));
    } else {
      showSmallLoading();
      phoneNumberPresenter.sendVerifyCode(inputText, memberLevelId);
    }
  }

  @Override public void onCompleteError(String message) {
    hideSmallLoading();
    ToastHelper.showToastFor(this, message);
  }

  public void setMemberLevelId(int memberLevelId) {
    this.memberLevelId = memberLevelId;
  }

  @Override public void onComplete() {
    hideSmallLoading();
    if (listener != null) {
      dismiss();
      listener.onInputConfirmed(getInputText());
    }
  }

  @Override
  public int startPageTrack() {
    return 11;
  }

}
