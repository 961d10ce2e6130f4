/*
 * Shows a member's contact details and asset balances before the membership card is cancelled,
 * then runs the cancellation through a verification step. updateDetail fills the fields and stores
 * the basic bean. Confirm opens a VerifyCodeDialog, and once it verifies, the presenter is asked
 * to delete the card for that bean's customer id. The presenter reports back through the View2
 * methods: showLoading and hideLoading around the request, then showInternal on success, or
 * showError plus dismissInternal on failure. The presenter is created in onCreate, and the dialog
 * must be created before confirm can reach it.
 */
package com.sankuai.erp.module.vip2.client.detail.delcrad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.verify.VerifyCodeDialog;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;

public class DelCardDialog extends BaseVip2Dialog implements DelCardContract.View2 {

    @BindView(R.id.phone_number)
    TextView mPhoneNumber;

    @BindView(R.id.card_number)
    TextView mCardNumber;

    @BindView(R.id.banlance)
    TextView mBalance;

    @BindView(R.id.real_banlance)
    TextView mRealBalance;

    @BindView(R.id.grant_banlance)
    TextView mGrantBalance;

    @BindView(R.id.point_banlance)
    TextView mPointBalance;

    @BindView(R.id.coupons)
    TextView mCoupons;

    @BindView(R.id.refound_money)
    TextView mRefundMoney;

    @BindView(R.id.card_number_layout)
    View mCardNumberLayout;

    @BindView(R.id.vip_ok)
    TextView mConfirm;

    /**
     * Optional listener for the result; each call is skipped when it is null.
     */
    private DelCardCallback callback;
    /**
     * Host activity, needed to build the verification dialog.
     */
    private FragmentActivity activity;
    private DelCardContract.Presenter presenter;

    /**
     * Created on the first confirm and reused for later ones.
     */
    private VerifyCodeDialog verifyDialog;
    /**
     * Bean from the last updateDetail call; it supplies the customer id and the info shown in the
     * verification dialog.
     */
    private VipDetailBasicBean basicBean;

    public DelCardDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override protected int getLayoutId() {
        return R.layout.vip2_delcard_dialog;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter holds this dialog only weakly, so the dialog's own field is what keeps the
        // presenter alive.
        this.presenter = new DelCardPresenter(this);
    }

    @Override
    protected void initViews(View root) {

    }

    /**
     * 展示会员基础信息及资产信息
     */
    public void updateDetail(VipDetailBasicBean bean, VipDetailAsetBean detail) {
        // Stored even when null, so a later confirm uses whatever was passed last.
        this.basicBean = bean;
        if (bean != null) {
            mPhoneNumber.setText(FormatUtils.maskMiddle(bean.mPhoneNumber));
            // Only real-card members get a card number, grouped in fours; for others the whole row
            // is hidden.
            if (bean.isRealCardVip()) {
                mCardNumber.setText(FormatUtils.groupBy4Spaces(bean.mCardNumber));
            } else {
                mCardNumberLayout.setVisibility(View.GONE);
            }
            // 会员状态不可用时，确认按钮显示注销验证文案
            if (!bean.isEnable()) {
                mConfirm.setText(getContext().getString(R.string.vip2_logout_verify));
            } else {
                mConfirm.setText(getContext().getString(R.string.vip2_confirm_delcard));
            }
        }
        // When detail is null, the asset fields keep their previous text.
        if (detail != null) {
            mBalance.setText(FormatUtils.formatMoney(detail.mStoreBalance));
            mRealBalance.setText(FormatUtils.formatMoney(detail.mPayBalance));
            mGrantBalance.setText(FormatUtils.formatMoney(detail.mGrantBalance));
            mPointBalance.setText(String.valueOf(detail.mScoreBalance));
            // The count is 0 for a null or empty coupon list; three coupons pass 3 into the unit
            // string.
            String couponsResult = getContext().getString(R.string.vip2_detail_coupon_unit,
                    CollectionUtils.isEmpty(detail.mCouponList) ? 0 : detail.mCouponList.size());
            mCoupons.setText(couponsResult);

            // The refund amount shown is the pay balance, the same value as mRealBalance.
            mRefundMoney.setText(FormatUtils.formatMoney(detail.mPayBalance));
        }
    }

    /**
     * Page id passed with getPageName to every click statistic logged here.
     */
    @Override protected String getPageTitle() {
        return "c_jukkil9w";
    }

    public void setCallback(DelCardCallback callback) {
        this.callback = callback;
    }

    /**
     * Both buttons are routed here by the generated binding. Cancel logs and dismisses without
     * notifying the callback, while confirm logs and asks for verification.
     */
    @OnClick({R.id.vip_cancel, R.id.vip_ok})
    protected void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.vip_cancel) {
            StatisticsUtil.logClickEvent(getPageName(), getPageTitle(), "b_ey8fyu2k");
            dismiss();
        } else if (id == R.id.vip_ok) {
            StatisticsUtil.logClickEvent(getPageName(), getPageTitle(), "b_zees7znc");
            showVerifyDialog();
        }
    }

    /**
     * Returns without effect when there is no activity. On every call, member info, member number
     * and a cleared input are set again before showing, so a code typed earlier does not carry
     * over.
     */
    private void showVerifyDialog() {
        if (activity == null) {
            return;
        }
        if (verifyDialog == null) {
            verifyDialog = new VerifyCodeDialog(activity);
            verifyDialog.setCallback(new VerifyCodeDialog.DialogCallback() {

                @Override
                public void onVerified(String token) {
                    // The token is not used. The presenter ignores ids of zero or below.
                    presenter.deleteCard(basicBean.mCustomerId);
                }

                @Override
                public void onDismiss() {
                }
            });

        }
        verifyDialog.showVipInfo(basicBean);
        verifyDialog.setMemberNo("c_q19eyhzo");
        verifyDialog.clearInput();
        verifyDialog.show();
    }

    /**
     * Called by the presenter after a successful deletion: the callback is notified first, then
     * this dialog closes.
     */
    @Override
    public void showInternal() {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    /**
     * Called after a failed request. It only notifies onCancel and leaves this dialog open, so the
     * user can confirm again.
     */
    @Override
    public void dismissInternal() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void showError(String message) {
        ToastHelper.showToast(message);
    }

    /**
     * A non-null context is taken to mean the view can still be updated.
     */
    public boolean isViewValid() {
        return getContext() != null;
    }

    /**
     * Loading is shown with the base dialog's small indicator.
     */
    @Override
    public void showLoading() {
        showSmallLoading();
    }

    @Override
    public void hideLoading() {
        hideSmallLoading();
    }

    /**
     * Logs the close click before the base class closes the dialog.
     */
    @Override
    protected void close(View view) {
        StatisticsUtil.logClickEvent(getPageName(), getPageTitle(), "b_4dzj6f40");
        super.close(view);
    }
}
