/*
 * Shows a centered confirmation dialog summarising one store record's member number, phone,
 * amounts, points and coupon value. The constructor inflates the layout, binds the views and wires
 * the three buttons, so setData can fill the text at any time after construction. Cancel and close
 * only dismiss, while sure dismisses and then reports the record to the listener given in setData.
 */
package com.sankuai.erp.module.vip.client.storerecord.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * Confirmation dialog for a StoreRecord. On confirm it dismisses itself, then hands the record to
 * CancelListener.
 */
public class StoreCancelDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.card_number)
    TextView mCardNumber;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.store_amount)
    TextView mStoreAmount;
    @BindView(R.id.pay_amount)
    TextView mPayAmount;
    @BindView(R.id.give_amount)
    TextView mGiveAmount;
    @BindView(R.id.give_score)
    TextView mGiveScore;
    @BindView(R.id.give_coupon)
    TextView mGiveCoupon;
    @BindView(R.id.cancel)
    View mCancel;
    @BindView(R.id.sure)
    View mSure;
    @BindView(R.id.close)
    View mClose;
    /**
     * Both are set only by setData; while either is null, sure still closes the dialog but reports
     * nothing.
     */
    private StoreRecord storeBean;
    private CancelListener listener;

    public StoreCancelDialog(@NonNull Context context) {
        super(context, R.style.VDialog_Base);
        setContentView(R.layout.v_store_cancel_dialog);
        ButterKnife.bind(this);
        mClose.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is applied in onCreate, which runs when the dialog is first shown, not in the
        // constructor.
        DialogUtils.setDialogGravity(this, Gravity.CENTER);
    }

    public void setData(StoreRecord item, CancelListener listener) {
        this.storeBean = item;
        this.listener = listener;
        // A null record blanks every field, so a reused dialog shows nothing from the previous
        // record.
        if (storeBean != null) {
            mCardNumber.setText(storeBean.memberNo);
            mNumber.setText(storeBean.mobile);
            mStoreAmount.setText(FormatUtils.formatYuanCompact(item.amount));
            mPayAmount.setText(FormatUtils.formatYuanCompact(item.depositAssetAmt));
            mGiveAmount.setText(FormatUtils.formatYuanCompact(item.grantAssetAmt));
            // Points are shown as the raw number followed by 分, unlike the compact yuan format
            // used for the money fields.
            mGiveScore.setText(item.grantPoint+"分");
            mGiveCoupon.setText(FormatUtils.formatYuanCompact(item.grantCouponAmt));
        } else {
            mCardNumber.setText("");
            mNumber.setText("");
            mStoreAmount.setText("");
            mPayAmount.setText("");
            mGiveAmount.setText("");
            mGiveScore.setText("");
            mGiveCoupon.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by the throttle do nothing, not even dismiss.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v.getId() == R.id.cancel || v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.sure) {
            // Dismisses before notifying, so the listener runs with this dialog already closing.
            dismiss();
            if (storeBean != null && listener != null) {
                listener.onConfirm(storeBean);
            }
        }else if(v.getId() == R.id.close){
            dismiss();
        }

    }

    /**
     * Receives the same record instance passed to setData, once sure is tapped.
     */
    public interface CancelListener {
        void onConfirm(StoreRecord storeBean);
    }
}
