/*
 * A confirmation dialog that acts as the view in the accept-order MVP pair. The right button
 * passes the stored OrderDetailTO to an AcceptOrderPresenter. That presenter calls back
 * showLoading, showToast and showError, and finally updateButtons. Both the left button and
 * updateButtons dismiss the dialog, so it closes once any server response arrives.
 */
package com.sankuai.erp.module.waimai.detail.acceptorder;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public class AcceptOrderDialog extends BaseMvpDialogFragment<AcceptOrderContract.IAcceptOrderPresenter> implements AcceptOrderContract.IAcceptOrderView, DefaultWaimaiDialog.DialogClickListener {
    public static final String TAG = "AcceptOrderDialog";
    public static final String KEY_SAVE_ORDER = "KEY_SAVE_ORDER";
    private AcceptOrderContract.IAcceptOrderPresenter presenter;
    private OrderDetailTO orderDetail;

    /**
     * Builds a new AcceptOrderPresenter bound to this dialog on every call, separate from the
     * instance kept in the presenter field.
     */
    @Override
    public AcceptOrderContract.IAcceptOrderPresenter getPresenter() {
        return inflateTitle();
    }

    /**
     * Stores the order in the arguments bundle under KEY_SAVE_ORDER. A null order is accepted
     * here; the presenter later meets it with a refresh toast and sends no request.
     */
    public static AcceptOrderDialog newInstance(OrderDetailTO orderDetail) {
        AcceptOrderDialog dialog = new AcceptOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SAVE_ORDER, orderDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_text;
    }

    /**
     * orderDetail is read only from savedInstanceState, so it stays null when no saved bundle is
     * passed. The presenter is created here so that onRightClick has one to call.
     */
    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderDetail = (OrderDetailTO) savedInstanceState.getSerializable(KEY_SAVE_ORDER);
        }
        presenter = inflateTitle();
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        setTitleHidden(true);
        this.setListener(this);
    }

    public AcceptOrderContract.IAcceptOrderPresenter inflateTitle() {
        return new AcceptOrderPresenter(this);
    }

    @Override
    public void onLeftClick(View v) {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onRightClick(View v) {
        presenter.acceptOrder(orderDetail);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void updateButtons() {
        // The presenter calls this after every response, success or error, so here it simply
        // closes the dialog.
        this.dismissAllowingStateLoss();
    }

    /**
     * The view counts as active only while the fragment is added and both its activity and its
     * context are non-null.
     */
    @Override
    public boolean isViewActive() {
        return isAdded() && getActivity() != null && getContext() != null;
    }
}
