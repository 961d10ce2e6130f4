/*
 * Confirmation dialog for cancelling delivery of one order. On a right-button click it builds a
 * DeliveryInfoTO from the stored order and its extend info and hands it to the presenter with the
 * order's business type. The presenter then calls showMessage and updateButtons, and updateButtons
 * closes the dialog. The left button closes it without sending a request.
 */
package com.sankuai.erp.module.waimai.detail.canceldelivery;

import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.DeliveryInfoTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public class CancelDeliveryDialog extends BaseMvpDialogFragment<CancelDeliveryContract.ICancelDeliveryPresenter> implements CancelDeliveryContract.CancelDeliveryView, DefaultWaimaiDialog.DialogClickListener {

    /**
     * Bundle key that both newInstance and onPrepareArguments use for the serialized order detail.
     */
    public static final String ORDER_KEY = "KEY_SAVE_ORDER";
    private CancelDeliveryContract.ICancelDeliveryPresenter presenter;
    private OrderDetailTO order;

    @Override
    public CancelDeliveryContract.ICancelDeliveryPresenter getPresenter() {
        // Builds a new presenter on each call, separate from the instance stored in the presenter
        // field.
        return inflateTitle();
    }

    public static CancelDeliveryDialog newInstance(OrderDetailTO order) {
        final CancelDeliveryDialog dialog = new CancelDeliveryDialog();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_KEY, order);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_cancel_delivery;
    }

    @Override
    protected void onPrepareArguments(Bundle savedInstanceState) {
        // Only a non-null saved state replaces the order field; otherwise the field keeps its
        // current value.
        if (savedInstanceState != null) {
            this.order =  (OrderDetailTO) savedInstanceState.getSerializable(ORDER_KEY);
        }

        this.presenter = inflateTitle();
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);

        setTitleHidden(true);
        setListener(this);

    }

    public CancelDeliveryContract.ICancelDeliveryPresenter inflateTitle() {
        return new CancelDeliveryPresenter(this);
    }

    @Override
    public void onRightClick(View view) {
        // Both the order and its extend info are required; if either is null the dialog is
        // dismissed and no request is made, whereas AgreeRefundDialog keeps itself open in that
        // case.
        WmOrder order = this.order == null? null: this.order.getOrder();
        WmExtendInfo info = this.order == null ? null: this.order.getExtendInfo();
        if(order == null || info == null){
            dismissAllowingStateLoss();
            return;
        }
        // Holds the order id as a decimal string, e.g. id 1234 becomes "1234", plus the staff name
        // and phone copied from the extend info.
        DeliveryInfoTO deliveryInfo = new DeliveryInfoTO();
        deliveryInfo.setOrderId(String.valueOf(order.getId()));
        deliveryInfo.setDeliveryStaffName(info.getDeliveryStaffName());
        deliveryInfo.setDeliveryStaffPhone(info.getDeliveryStaffPhone());
        presenter.cancelDelivery(order.getBusinessType(), deliveryInfo);
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void updateButtons() {
        // Reached after both success and error from the presenter, so each finished request closes
        // the dialog.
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
