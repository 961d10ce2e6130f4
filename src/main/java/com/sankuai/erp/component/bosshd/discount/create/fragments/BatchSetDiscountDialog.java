/*
 * Dialog that reads a discount value from a DiscountEdit and hands it to a DiscountConfirmListener
 * when confirm is clicked; it has no presenter.
 */
package com.sankuai.erp.component.bosshd.discount.create.fragments;

import android.support.v4.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.widget.view.DiscountEdit;

public class BatchSetDiscountDialog extends BaseMvpDialogFragment {
    @BindView(R.id.et_input_discount_value)
    DiscountEdit mEtInputDiscountValue;

    public DiscountConfirmListener listener;

    /**
     * The listener lives only in this instance's field, not in the arguments. confirm does nothing
     * while it is null.
     */
    public static BatchSetDiscountDialog newInstance(DiscountConfirmListener listener) {
        BatchSetDiscountDialog fragment = new BatchSetDiscountDialog();
        fragment.listener = listener;
        return fragment;
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Only a positive discount reaches the listener, and zero or negative input is ignored.
        // The dialog stays open, and the listener receives it so it can dismiss it.
        if (listener != null && mEtInputDiscountValue.getDiscount() > 0) {
            listener.onDiscountConfirmed(this, mEtInputDiscountValue.getDiscount());
        }
    }

    @Override
    public int getDialogWidth() {
        // The size comes from application resources, so no attached activity is needed.
        return AppUtils.getApplication().getResources().getDimensionPixelOffset(R.dimen.yn600);
    }

    @Override
    public int getDialogHeight() {
        return AppUtils.getApplication().getResources().getDimensionPixelOffset(R.dimen.yn321);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_batch_set_discount_dialog;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null because the dialog only forwards input to the listener.
        return null;
    }

    public interface DiscountConfirmListener {
        void onDiscountConfirmed(DialogFragment dialog, int discount);
    }
}
