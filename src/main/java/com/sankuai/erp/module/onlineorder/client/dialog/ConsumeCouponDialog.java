/*
 * Shows one coupon and lets the user consume it, choosing how many when the coupon holds more than
 * one. initViewAndListener sets the layout, binds the views and creates the presenter and the
 * request. setCoupon and onArgumentsSeted then write into that request, so they depend on it
 * having run. The confirm button sends the request with the chosen count. On success a
 * ConsumedCouponDialog opens with these arguments and the callback, and this dialog closes; on
 * failure a toast appears and the loading state is cleared.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.R2;
import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.CouponConsumeList;
import com.sankuai.erp.module.onlineorder.client.bean.request.ConsumeCouponReq;
import com.sankuai.erp.module.onlineorder.client.presenter.CouponConsumePresenter;
import com.sankuai.erp.module.onlineorder.client.view.CouponConsumeView;
import com.sankuai.erp.module.onlineorder.util.BankCardFormatter;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;

/**
 * 代金券核销
 */
public class ConsumeCouponDialog extends OnlinePayBaseDialog implements CouponConsumeView {
    @BindView(R2.id.coupon_code)
    TextView mCouponCode;

    @BindView(R2.id.name)
    TextView mName;

    @BindView(R2.id.price)
    TextView mPrice;

    @BindView(R2.id.but_time)
    TextView mBuyTime;

    @BindView(R2.id.coupon_minus)
    ImageButton mCouponMinus;

    @BindView(R2.id.coupon_count)
    EditText mCouponCountView;

    @BindView(R2.id.coupon_plus)
    ImageButton mCouponPlus;

    @BindView(R2.id.muti_consume_layout)
    LinearLayout mMutiConsumeLayout;

    @BindView(R2.id.confirm_btn)
    TextView mConfirmBtn;

    @BindView(R2.id.coupon_tip)
    TextView mCouponTip;

    private CouponConsumePresenter mPresenterConsumeCoupon;

    private ConsumeCouponReq mConsumeParam;

    /**
     * Number of coupons to consume, kept between the coupon's minimum and its total count by
     * enabling and disabling the plus and minus buttons.
     */
    private int mCount;

    private CouponBean mCoupon;


    public ConsumeCouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViewAndListener() {
        setContentView(R.layout.onlineorder_pay_consumecoupon_dialog);
        ButterKnife.bind(this);
        mPresenterConsumeCoupon = new CouponConsumePresenter(this);
        mConsumeParam = new ConsumeCouponReq();
        // Channel 1 is the default until the arguments supply a "channel" value.
        mConsumeParam.setChannel(1);

        // The count field is for display only; the count changes only through the plus and minus
        // buttons.
        mCouponCountView.setEnabled(false);

        mCount = 1;
    }


    public void setCoupon(CouponBean coupon) {
        mCoupon = coupon;
        updateUI();
    }

    private void updateUI() {
        // A null coupon closes the dialog instead of showing empty fields.
        if (mCoupon == null) {
            dismiss();
            return;
        }

        mConsumeParam.setCouponCode(mCoupon.getCouponCode());
        mConsumeParam.setDealValue(mCoupon.getDealValue());

        // Example: a coupon with count 5 and minimum consume 2 starts at 5, with plus disabled and
        // minus enabled. A coupon with count 1 hides the stepper and consumes exactly one.
        if (mCoupon.getCount() > 1) {
            mMutiConsumeLayout.setVisibility(View.VISIBLE);
            mCouponTip.setText(String.format("当前顾客有%d张可消费的券，请选择张数", mCoupon.getCount()));
            mCount = mCoupon.getCount();
            mCouponCountView.setText("" + mCount);

            //初始消费就是全部，不能再增加
            mCouponPlus.setEnabled(false);
            mCouponMinus.setEnabled(mCount > mCoupon.getMinConsume());
        } else {
            mMutiConsumeLayout.setVisibility(View.GONE);
            mCount = 1;
        }

        mCouponCode.setText(BankCardFormatter.formatWithSpaces(mCoupon.getCouponCode()));
        mName.setText(mCoupon.getDealTitle());
        mPrice.setText(PriceFormatUtil.formatPrice(mCoupon.getDealValue()));

    }

    @Override
    protected void onArgumentsSeted() {
        super.onArgumentsSeted();
        mConsumeParam.setLocalId(getArgumentValue("local_order_id"));
        // The argument overrides the channel set at init and falls back to 1 when the key is
        // missing.
        mConsumeParam.setChannel(mArguments.getInt("channel", 1));
    }

    @OnClick(R2.id.confirm_btn)
    protected void onConsume(View view) {
        showLoading(getContext().getString(R.string.onlinepay_consuming));
        // The count is read at click time, so the request carries the stepper's current value.
        mConsumeParam.setCount(mCount);
        mPresenterConsumeCoupon.consumeCoupon(mConsumeParam);
        StatisticsUtil.recordEvent(getPageInfoKey(), getCid(), "b_w2e65ezp");
    }

    @Override
    public void consumeSucess(CouponConsumeList list) {
        ConsumedCouponDialog dialog = new ConsumedCouponDialog(getContext());

        //传递需要判断的参数
        mArguments.putInt("deal_value", mCoupon.getDealValue());
        mArguments.putString("tradeno", list.getTradeNo());

        dialog.setArguments(mArguments);
        dialog.setCouponList(list.getCouponCodes());
        dialog.setCallback(getmCallback());
        dialog.show();
        // The next dialog is shown before this one is dismissed, and dismissing also releases the
        // presenter's subscriptions.
        dismiss();
    }

    @Override
    public void showConsumeError(String errorText) {
        ToastUtils.show(errorText);
        dismissLoading();
    }

    @Override
    public void dismiss() {
        // Presenter subscriptions are released before the window closes. This also runs when
        // updateUI dismisses for a null coupon, which needs the presenter to exist.
        mPresenterConsumeCoupon.unsubscribeAll();
        super.dismiss();
    }

    @OnClick(R2.id.coupon_minus)
    protected void onMinusClick(View view) {
        // Continuing the example, clicks from 5 give 4 and then 3 while minus stays enabled and
        // plus becomes enabled again. Reaching 2 disables minus.
        mCount--;
        if (mCount <= mCoupon.getMinConsume()) {
            mCouponMinus.setEnabled(false);
        }
        mCouponCountView.setText("" + mCount);

        if (mCount < mCoupon.getCount()) {
            mCouponPlus.setEnabled(true);
        }
    }

    @OnClick(R2.id.coupon_plus)
    protected void onPlusClick(View view) {
        mCount++;

        // Plus disables itself once the count reaches the coupon's total, and minus is enabled
        // again whenever the count is above the minimum.
        if (mCount >= mCoupon.getCount()) {
            mCouponPlus.setEnabled(false);
        }
        mCouponCountView.setText("" + mCount);

        if (mCount > mCoupon.getMinConsume()) {
            mCouponMinus.setEnabled(true);
        }
    }

    @Override
    protected void onClickDismissBtn() {
        // Only records a statistics event when the dismiss button is pressed.
        StatisticsUtil.recordEvent(getPageInfoKey(), getCid(), "b_1c0jcs37");
    }

    @Override
    protected String getCid() {
        // Page id sent with every statistics event from this dialog.
        return "c_w5lz02zt";
    }
}
