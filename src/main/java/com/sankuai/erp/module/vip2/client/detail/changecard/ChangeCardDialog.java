/*
 * Shows a member's phone number, card number and balances before a card change, then leads the
 * user through two more dialogs: one to type the new card number and one to enter a verify code.
 * After verification the presenter sends the change request. Success notifies the
 * ChangeCardListener and closes this dialog; failure shows a toast and notifies the listener but
 * leaves the dialog open. showDetail must be given the basic detail before confirm does anything,
 * because the flow reads the card number, customer id and chain id from it.
 */
package com.sankuai.erp.module.vip2.client.detail.changecard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.constant.VipTypeEnum;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.addvip.dialog.CardNumberInputDialog;
import com.sankuai.erp.module.vip2.client.recharge.dialog.NormalInputDialog;
import com.sankuai.erp.module.vip2.client.verify.VerifyCodeDialog;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;

/**
 * 换卡弹窗
 */
public class ChangeCardDialog extends BaseVip2Dialog implements ChangeCardContract.View2 {

  @BindView(R.id.phone_number) TextView mPhoneNumber;
  @BindView(R.id.card_number) TextView mCardNumber;
  @BindView(R.id.banlance) TextView mBalance;
  @BindView(R.id.real_banlance) TextView mRealBalance;
  @BindView(R.id.grant_banlance) TextView mGrantBalance;
  @BindView(R.id.point_banlance) TextView mPointBalance;

  @BindView(R.id.coupons) TextView mCoupons;

  @BindView(R.id.card_number_layout)
  View mCardNumberLayout;
  @BindView(R.id.vip_ok) TextView mConfirm;

  /**
   * Created in onCreate. The verify callback calls it, so the dialog must have been created before
   * that point.
   */
  private ChangeCardContract.Presenter presenter = null;
  /**
   * Saved by showDetail for use by the later dialogs. While it is null, confirm does nothing.
   */
  private VipDetailBasicBean basicDetail;
  private ChangeCardListener listener = null;

  /**
   * Held so a VerifyCodeDialog can be built from it rather than from getContext().
   */
  private FragmentActivity activity;

  public ChangeCardDialog(@NonNull FragmentActivity context) {
    super(context);
    this.activity = context;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.vip2_changecard_dialog;
  }

  @Override
  protected String getPageTitle() {
    return "c_qrb42od2";
  }

  @Override
  protected void initViews(View view) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new ChangeCardPresenter(this);
  }

  public void showDetail(VipDetailBasicBean vipDetailBasicBean, VipDetailAsetBean aset) {
    basicDetail = vipDetailBasicBean;
    if (vipDetailBasicBean != null) {
      // The phone number is displayed with its middle masked by FormatUtils.
      mPhoneNumber.setText(FormatUtils.maskMiddle(vipDetailBasicBean.mPhoneNumber));
      // The card number is shown only when isRealCardVip is true; otherwise the whole card-number
      // row is hidden.
      if (vipDetailBasicBean.isRealCardVip()) {
        mCardNumber.setText(FormatUtils.groupBy4Spaces(vipDetailBasicBean.mCardNumber));
      } else {
        mCardNumberLayout.setVisibility(View.GONE);
      }
      mConfirm.setText(getContext().getString(R.string.vip2_confirm_changecard));
    }

    if (aset != null) {
      mBalance.setText(FormatUtils.formatMoney(aset.mStoreBalance));
      mRealBalance.setText(FormatUtils.formatMoney(aset.mPayBalance));
      mGrantBalance.setText(FormatUtils.formatMoney(aset.mGrantBalance));
      mPointBalance.setText(String.valueOf(aset.mScoreBalance));
      // A null or empty coupon list counts as 0, so size() is never called on null.
      String coupon = getContext().getString(R.string.vip2_detail_coupon_unit,
          CollectionUtils.isEmpty(aset.mCouponList) ? 0 : aset.mCouponList.size());
      mCoupons.setText(coupon);
    }
  }

  public void setListener(ChangeCardListener listener) {
    this.listener = listener;
  }

  @Override
  public void onChangeSucceeded(String newMemberNo) {
    // The listener is optional, but dismiss runs either way.
    if (listener != null) {
      listener.onChangeSucceeded(newMemberNo);
    }
    dismiss();
  }

  @Override
  public void showInternal() {
    // Called after a failed change. The dialog stays open so the user can try again, and the
    // listener, if one is set, is told.
    if (listener != null) {
      listener.onChangeFailed();
    }
  }

  @OnClick({R.id.vip_cancel, R.id.vip_ok})
  protected void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.vip_cancel:
        // Each button logs its own click event before acting; cancel then just closes the dialog.
        StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_inpqtabb");
        dismiss();
        break;
      case R.id.vip_ok:
        StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_0zpplhds");
        // Confirm leaves this dialog open and starts the card-number input flow on top of it.
        dismissInternal();
        break;
      default:
        break;
    }
  }

  private void dismissInternal() {
    // Without the member's details there is no card to change.
    if (basicDetail == null) {
      return;
    }
    CardNumberInputDialog dialog = new CardNumberInputDialog(getContext());
    // The input dialog receives the chain type that VipTypeEnum derives from the member's chain
    // id.
    dialog.setMemberLevelId(VipTypeEnum.getChainType(basicDetail.mChainId));
    String confirmText = getContext().getString(R.string.vip2_confirmd);
    // When isEnable is false, the input dialog's right button shows the verify-confirm text
    // instead of the plain confirm text.
    if (basicDetail != null && !basicDetail.isEnable()) {
      confirmText = getContext().getString(R.string.vip2_confirm_verify);
    }
    dialog.getRightButton().setText(confirmText);

    dialog.setListener(new NormalInputDialog.InputListener() {
      @Override
      public void onInputConfirmed(String memberNo) {
        showVerifyCode(VipUtils.keepAlphanumeric(memberNo));
      }
    });
    dialog.endPageTrack();
    dialog.show();
  }

  private void showVerifyCode(final String newMemberNo) {
    // Without an activity no verify dialog can be built, so the flow stops without any message.
    if (activity == null) {
      return;
    }
    VerifyCodeDialog dialog = new VerifyCodeDialog(activity);
    dialog.setCallback(new VerifyCodeDialog.DialogCallback() {
      @Override
      public void onVerified(String verifyCode) {
        // The old card number from basicDetail is sent as memberNo, together with the customer id
        // taken from the same bean.
        presenter.changeCard(basicDetail.mCardNumber, newMemberNo, basicDetail.mCustomerId);
      }

      @Override
      public void onDismiss() {
      }
    });
    // Each time, the verify dialog shows the member's details and starts with cleared input.
    dialog.showVipInfo(basicDetail);
    dialog.clearInput();
    dialog.show();
  }

  @Override
  public void showToast(String message) {
    ToastHelper.showToast(message);
  }

  public boolean isViewActive() {
    return getContext() != null;
  }

  @Override
  public void showLoading() {
    // The presenter's loading calls map onto the base dialog's small loading indicator.
    showSmallLoading();
  }

  @Override
  public void hideLoading() {
    hideSmallLoading();
  }

  @Override
  protected void close(View view) {
    // Logs the close click, then lets the base class close the dialog.
    StatisticsUtil.logClick(getPageName(), getPageTitle(), "b_rhf60728");
    super.close(view);
  }
}
