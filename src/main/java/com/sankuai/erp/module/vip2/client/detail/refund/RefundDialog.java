/*
 * Shows a member's phone, level, card and asset figures alongside the amount to refund, and on
 * confirm opens a VerifyCodeDialog whose callbacks ask RefundPresenter to refund. Callers fill the
 * views through bindDetail and bindLevelChange and register a RefundListener. The presenter
 * reports back through the RefundContract.View2 methods, which toggle a small loading indicator,
 * toast errors and forward success or failure to that listener. The beans kept by bindDetail are
 * the shared state the confirm path reads later to build the request.
 */
package com.sankuai.erp.module.vip2.client.detail.refund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.verify.VerifyCodeDialog;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.CollectionUtils;

public class RefundDialog extends BaseVip2Dialog implements RefundContract.View2 {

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
    @BindView(R.id.point_balance)
    TextView mPointBalance;
    @BindView(R.id.coupons)
    TextView mCoupons;
    @BindView(R.id.refound_money)
    TextView mRefundMoney;
    @BindView(R.id.refound_point)
    TextView mRefundPoint;
    @BindView(R.id.card_number_layout)
    View mCardNumberLayout;
    @BindView(R.id.vip_level)
    TextView mVipLevel;
    @BindView(R.id.vip_ok)
    TextView mConfirm;

    /**
     * Needed to build the VerifyCodeDialog; when it is null, confirm does nothing.
     */
    private FragmentActivity activity;

    private RefundPresenter presenter;

    public RefundDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_refound_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only after onCreate and holds this dialog through a WeakReference,
        // so it never keeps a closed dialog alive.
        presenter = new RefundPresenter(this);
    }

    @Override
    protected void initViews(View root) {
    }

    /**
     * The latest beans given to bindDetail; the verify callbacks read them when they fire, not
     * when the callbacks are created.
     */
    private VipDetailBasicBean basicInfo;
    private VipDetailAsetBean assetBean;

    /**
     * Writes straight into the bound views, so it needs them bound first; a null bean leaves its
     * group of views untouched. Non-real-card members get the card row hidden, and disabled
     * members get the verify label on the confirm button. The refund amount shown is mPayBalance,
     * the same value the confirm path sends to the presenter.
     */
    public void bindDetail(VipDetailBasicBean mbrBeanResult, VipDetailAsetBean data) {
        this.basicInfo = mbrBeanResult;
        this.assetBean = data;

        if (basicInfo != null) {
            mPhoneNumber.setText(FormatUtils.maskMiddle(basicInfo.mPhoneNumber));
            mVipLevel.setText(basicInfo.mLevelName);
            if (basicInfo.isRealCardVip()) {
                mCardNumber.setText(FormatUtils.groupBy4Spaces(basicInfo.mCardNumber));
            } else {
                mCardNumberLayout.setVisibility(View.GONE);
            }
            if (!basicInfo.isEnable()) {
                mConfirm.setText(getContext().getString(R.string.vip2_refund_verify));
            } else {
                mConfirm.setText(getContext().getString(R.string.vip2_confirm_refound));
            }
        }
        if (assetBean != null) {
            mBalance.setText(FormatUtils.formatMoney(assetBean.mStoreBalance));
            mRealBalance.setText(FormatUtils.formatMoney(assetBean.mPayBalance));
            mGrantBalance.setText(FormatUtils.formatMoney(assetBean.mGrantBalance));
            mPointBalance.setText(String.valueOf(assetBean.mScoreBalance));
            // An empty or null coupon list counts as 0; three coupons format the unit string with
            // 3.
            String couponSize = getContext().getString(R.string.vip2_detail_coupon_unit, CollectionUtils.isEmpty(assetBean.mCouponList) ? 0 : assetBean.mCouponList.size());
            mCoupons.setText(couponSize);
            mRefundMoney.setText(FormatUtils.formatMoney(assetBean.mPayBalance));
        }
    }

    /**
     * Points are shown as an absolute value, so a point of -120 shows 120. A nonzero type with
     * levelInfo replaces the level text with the changed-level string, and type 0 keeps what
     * bindDetail set. Calling bindDetail afterwards overwrites either level text.
     */
    public void bindLevelChange(ResultGetLevelChangeInfo resultGetLevelChangeInfo) {
        if (resultGetLevelChangeInfo != null) {
            mRefundPoint.setText(String.valueOf(Math.abs(resultGetLevelChangeInfo.point)));
            if (resultGetLevelChangeInfo.type != 0 && null != resultGetLevelChangeInfo.levelInfo) {
                mVipLevel.setText(getContext().getString(R.string.vip2_level_changed, resultGetLevelChangeInfo.levelInfo.levelName));
            }
        }

    }

    /**
     * Reports true unconditionally, whether or not the dialog is showing.
     */
    public boolean isActive() {
        return true;
    }

    /**
     * May stay null; success and cancel notifications are then skipped.
     */
    private RefundListener listener;

    public void setListener(RefundListener listener) {
        this.listener = listener;

    }

    @Override
    protected String getPageTitle() {
        // A fixed page id, passed as the statistics page title in every trackClick here.
        return "c_bxbl6hip";
    }


    @Override
    protected void close(View view) {
        super.close(view);
        // The close click is tracked after the base close runs.
        StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_0t5k7l7h");
    }

    /**
     * Each button is tracked with its own code before acting. Cancel dismisses at once, while
     * confirm leaves this dialog open until onRefundSuccess dismisses it.
     */
    @OnClick({R.id.vip_cancel, R.id.vip_ok})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_cancel:
                StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_cdm705pw");
                dismiss();
                break;
            case R.id.vip_ok:
                StatisticsUtil.trackClick(getPageName(), getPageTitle(), "b_tjyfqdjc");
                dismissInternal();
                break;
        }
    }

    /**
     * Created lazily on the first confirm and reused afterwards, so its callback is set only once.
     */
    private VerifyCodeDialog verifyDialog;

    /**
     * 弹出验证码弹窗，验证通过或跳过后发起退款
     */
    private void dismissInternal() {
        // Without an activity no verify dialog can be built, so confirm is ignored.
        if (activity == null) {
            return;
        }
        if (verifyDialog == null) {
            verifyDialog = new VerifyCodeDialog(activity);
            // Both verifying and dismissing the verify dialog start the same refund, and the
            // entered code is not passed on.
            verifyDialog.setCallback(new VerifyCodeDialog.DialogCallback() {
                @Override
                public void onVerified(String verifyCode) {
                    // basicInfo and assetBean are read now, so a later bindDetail changes the
                    // customer and amount sent.
                    presenter.refund(basicInfo.mCustomerId, assetBean.mPayBalance);
                }

                @Override
                public void onDismiss() {
                    presenter.refund(basicInfo.mCustomerId, assetBean.mPayBalance);
                }
            });

        }
        // The member info is refreshed and the input cleared on every show, so a code from an
        // earlier attempt does not carry over.
        verifyDialog.showVipInfo(basicInfo);
        verifyDialog.clearInput();
        verifyDialog.show();
    }

    /**
     * The listener is told first, then this dialog closes.
     */
    @Override
    public void onRefundSuccess(RefundBillBean data) {
        if (listener != null) {
            listener.onRefundSuccess(data);
        }
        dismiss();
    }

    /**
     * The presenter calls this after a failed refund; it forwards to listener.onCancel and leaves
     * the dialog open.
     */
    @Override
    public void showInternal() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showToast(errorMsg);
    }

    @Override
    public void showLoading() {
        showSmallLoading();
    }

    @Override
    public void hideLoading() {
        hideSmallLoading();
    }
}
