/*
 * Dialog that shows one stored-value bill and lets the user reverse it. bindBill copies the bill
 * into a StoreCancelBean, builds the record event that is shown after success, and renders the
 * fields. initViews wires the three buttons and creates the presenter. Confirming shows loading
 * and hands the bean to the presenter. The presenter then calls hideLoading, showError (used for
 * both error and result messages) and onCancelSuccess, which closes the dialog. A bill must be
 * bound before confirming, or the confirm click does nothing.
 */
package com.sankuai.erp.module.vip2.client.storerecord.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.bean.store.StoreCancelBean;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;

public class StoreCancelDialog extends BaseVip2Dialog implements View.OnClickListener, StoreCancelContract.View2 {
    @BindView(R2.id.card_physical_number_ll)
    View                          mPhysicalCardNumberLl;
    @BindView(R2.id.card_number_ll)
    View                          mCardNumberLl;
    @BindView(R2.id.card_number)
    TextView                      mCardNumber;
    @BindView(R2.id.weixin_number_ll)
    View                          mWeixinNumberLl;
    @BindView(R2.id.card_weixin_number)
    TextView                      mWeixinNumber;
    @BindView(R2.id.number)
    TextView                      mNumber;
    @BindView(R2.id.store_amount)
    TextView                      mStoreAmount;
    @BindView(R2.id.pay_amount)
    TextView                      mPayAmount;
    @BindView(R2.id.give_amount)
    TextView                      mGiveAmount;
    @BindView(R2.id.cancel)
    View                          mCancel;
    @BindView(R2.id.sure)
    View                          mSure;
    @BindView(R2.id.vip_close)
    View                          mClose;

    /**
     * Null until bindBill runs; while it is null the confirm button does nothing.
     */
    private StoreCancelBean       cancelBill;

    private StoreCancelContract.Presenter presenter;

    public StoreCancelDialog(@NonNull Context context) {
        super(context, R.style.vip2_VDialog_Base);
    }

    public void bindBill(VIPBillBean bean) {
        // bind bill
        cancelBill = new StoreCancelBean();
        // mId is the value the presenter sends to cancel the bill; the other fields are only for
        // display and the record event.
        cancelBill.mId = bean.id;
        cancelBill.mNumber = bean.mobile;
        cancelBill.mCardNumber = bean.memberNo;
        cancelBill.mStoreAmount = bean.amount;
        cancelBill.mPayAmount = bean.depositAssetAmt;
        cancelBill.mGiveAmount = bean.grantAssetAmt;
        cancelBill.mGiveCoupon = bean.grantCouponAmt;
        cancelBill.mGiveScore = bean.grantPoint;
        cancelBill.mWeixinCardNum = bean.wechatNo;
        // Built now from the bill, and given the id returned by a successful cancel before it is
        // shown.
        cancelBill.mRecordEvent = VipRecordEvent
                .builder()
                .billId(bean.id)
                .billType(2)
                .payDate(bean.payTime)
                .memberNo(bean.memberNo)
                .mobile(bean.mobile)
                .money(bean.amount)
                .payMoney(bean.depositAmt)
                .payType(bean.payType)
                .depositAssetAmt(bean.depositAssetAmt)
                .grantAssetAmt(bean.grantAssetAmt)
                .customerId(bean.customerId)
                .build();

        // Renders the bound bill right away, so bindBill can be called again to show another bill
        // in the same dialog.
        showBill(cancelBill);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_store_cancel_dialog;
    }

    @Override
    protected void initViews(View contentView) {
        mClose.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        // The presenter holds this dialog weakly and reports back through the View2 methods.
        presenter = new StoreCancelPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // 快速点击拦截
        if (!ClickThrottle.tryAcquire()) {
            return;
        }

        // Cancel and close both just dismiss, sending no request.
        if (v.getId() == R.id.cancel || v.getId() == R.id.vip_close) {
            dismiss();
        } else if (v.getId() == R.id.sure) {
            // Loading is shown before the request, and only the presenter's callbacks hide it
            // again.
            if (cancelBill != null) {
                // show loading
                showLoading();

                // send cancel event
                presenter.cancelBill(cancelBill);
            }
        }
    }

    /*===================================回调========================================*/
    @Override
    public void onCancelSuccess(Long billId) {
        // dismiss current dialog
        dismiss();
    }

    /*===================================内部方法========================================*/
    /**
     * render the bill
     */
    private void showBill(StoreCancelBean bean) {
        // The card section is visible when either card number is present; the physical and WeChat
        // rows inside it are shown or hidden on their own.
        if (bean != null) {
            // cards
            if (TextUtils.isEmpty(bean.mCardNumber) && TextUtils.isEmpty(bean.mWeixinCardNum)) {
                mCardNumberLl.setVisibility(View.GONE);
            } else {
                mCardNumberLl.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(bean.mCardNumber)) {
                mCardNumber.setText(FormatUtils.groupBy4Spaces(bean.mCardNumber));
                mPhysicalCardNumberLl.setVisibility(View.VISIBLE);
            } else {
                mPhysicalCardNumberLl.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.mWeixinCardNum)) {
                if (TextUtils.isEmpty(bean.mCardNumber)) {
                    // Padding is cleared when the WeChat row is the only card row; it is not put
                    // back if a later bill has a physical card.
                    mWeixinNumberLl.setPadding(0, 0, 0, 0);
                }
                mWeixinNumber.setText(FormatUtils.groupBy4Spaces(bean.mWeixinCardNum));
                mWeixinNumberLl.setVisibility(View.VISIBLE);
            } else {
                mWeixinNumberLl.setVisibility(View.GONE);
            }

            // number
            mNumber.setText(FormatUtils.formatCardNumber(bean.mNumber));

            // amount
            mStoreAmount.setText(FormatUtils.formatMoney(bean.mStoreAmount));
            mPayAmount.setText(FormatUtils.formatMoney(bean.mPayAmount));
            mGiveAmount.setText(FormatUtils.formatMoney(bean.mGiveAmount));
        } else {
            // Only the texts are cleared for a null bean; row visibility stays as it was.
            mCardNumber.setText("");
            mNumber.setText("");
            mStoreAmount.setText("");
            mPayAmount.setText("");
            mGiveAmount.setText("");
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Shown as a toast; the presenter uses it for the success and failure messages too.
        ToastHelper.showToastFor(this, errorMsg);
    }

    /**
     * True while the dialog still has a context.
     */
    public boolean isViewAlive() {
        return getContext() != null;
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
