/*
 * A confirmation dialog that acts as the view in the agree-cancel MVP pair. The right button pulls
 * the business type and id from the stored order and passes them to an AgreeCancelPresenter. That
 * presenter reports back through showLoading, showError and updateButtons. Both the left button
 * and updateButtons dismiss the dialog.
 */
package com.sankuai.erp.module.waimai.detail.agreecancel;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public class AgreeCancelDialog extends BaseMvpDialogFragment<AgreeCancelContract.IAgreeCancelPresenter> implements AgreeCancelContract.IAgreeCancelView, DefaultWaimaiDialog.DialogClickListener {
    public static final String TAG = "AgreeCancelDialog";
    public static final String KEY_SAVE_ORDER = "KEY_SAVE_ORDER";
    private AgreeCancelContract.IAgreeCancelPresenter presenter;
    private OrderDetailTO orderDetail;

    /**
     * Builds a new AgreeCancelPresenter bound to this dialog on every call, separate from the
     * instance kept in the presenter field.
     */
    @Override
    public AgreeCancelContract.IAgreeCancelPresenter getPresenter() {
        return inflateTitle();
    }

    /**
     * Puts the order in the arguments under KEY_SAVE_ORDER. The key text matches the accept
     * dialog's, but each dialog instance has its own bundle.
     */
    public static AgreeCancelDialog newInstance(OrderDetailTO orderDetail) {
        AgreeCancelDialog dialog = new AgreeCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SAVE_ORDER, orderDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_confirm_cancel;
    }

    /**
     * orderDetail is read only from savedInstanceState and stays null without one. The presenter
     * is created here so that it exists before onRightClick runs.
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

    public AgreeCancelContract.IAgreeCancelPresenter inflateTitle() {
        return new AgreeCancelPresenter(this);
    }

    @Override
    public void onRightClick(View v) {
        // A missing order is checked here, and the click then does nothing: the dialog stays open
        // and no request is sent.
        WmOrder order = orderDetail == null ? null : orderDetail.getOrder();
        if (order == null) {
            return;
        }
        // The id is converted to text; for example, 987 becomes "987".
        presenter.cancelOrder(order.getBusinessType(), String.valueOf(order.getId()));
    }

    @Override
    public void updateButtons() {
        // The presenter calls this after any response, so the dialog closes on success, failure
        // and error alike. dismissAllowingStateLoss avoids a throw if state was already saved.
        this.dismissAllowingStateLoss();
    }


    @Override
    public void onLeftClick(View v) {
        this.dismissAllowingStateLoss();
    }

    @Override
    public void showError(String msg) {
        // The presenter routes success and failure text alike through this method, so it shows
        // plain toasts, not only errors.
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }
}
