/*
 * Confirmation dialog for agreeing to a refund on one order. It holds the order detail, and a
 * right-button click passes the order's business type and id to its presenter. The presenter calls
 * back showMessage and updateButtons, and updateButtons closes the dialog. The left button just
 * closes it without sending anything.
 */
package com.sankuai.erp.module.waimai.detail.agreerefund;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public class AgreeRefundDialog extends BaseMvpDialogFragment<AgreeRefundContract.IAgreeRefundPresenter> implements AgreeRefundContract.AgreeRefundView, DefaultWaimaiDialog.DialogClickListener {

    /**
     * Bundle key that both newInstance and onPrepareArguments use for the serialized order detail.
     */
    public static final String ORDER_KEY = "KEY_SAVE_ORDER";
    private OrderDetailTO order;
    private AgreeRefundContract.IAgreeRefundPresenter presenter;

    @Override
    public AgreeRefundContract.IAgreeRefundPresenter getPresenter() {
        // Builds a new presenter on each call, separate from the instance stored in the presenter
        // field.
        return inflateTitle();
    }

    public static AgreeRefundDialog newInstance(OrderDetailTO order) {
        final AgreeRefundDialog dialog = new AgreeRefundDialog();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_KEY, order);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_confirm_refund;
    }

    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        // Only a non-null saved state replaces the order field; otherwise the field keeps its
        // current value.
        if (savedInstanceState != null) {
            this.order = (OrderDetailTO) savedInstanceState.getSerializable(ORDER_KEY);
        }
        this.presenter = inflateTitle();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        setTitleHidden(true);
        setListener(this);
    }

    public AgreeRefundContract.IAgreeRefundPresenter inflateTitle() {
        return new AgreeRefundPresenter(this);
    }

    @Override
    public void onRightClick(View view) {
        // A null order or a null inner WmOrder makes the click a no-op, so no request is sent and
        // the dialog stays open.
        WmOrder wmOrder = order == null ? null : order.getOrder();
        if (wmOrder == null) return;
        // The numeric id is sent as its decimal string, e.g. id 1234 becomes "1234".
        presenter.agreeRefund(wmOrder.getBusinessType(),String.valueOf(wmOrder.getId()));
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void updateButtons() {
        // The presenter calls this after every finished request, success or error, so the dialog
        // closes either way.
        dismissAllowingStateLoss();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

}
