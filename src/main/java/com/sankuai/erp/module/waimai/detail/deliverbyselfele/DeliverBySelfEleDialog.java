/*
 * Dialog that confirms Ele self-delivery for an order detail passed in at creation. newInstance
 * stores the detail in the arguments, onPrepareArguments restores it and builds the presenter, and
 * bindViews hides the title and wires the two buttons to this class. The right button builds a
 * DeliveryInfoTO from the order id and the courier fields of the extended info, and passes it with
 * the business type to the presenter. The presenter answers through showToast8 and updateButtons,
 * and updateButtons closes the dialog.
 */
package com.sankuai.erp.module.waimai.detail.deliverbyselfele;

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

/**
 * 难点：配送信息是放在详情对象的拓展信息中，需要通过获取订单详情后得到，
 * 所以需要注意弹窗的时机，必须拿到详情后或者弹窗时再请求一次，目前采用的前一种。
 */
public class DeliverBySelfEleDialog extends BaseMvpDialogFragment<DeliverBySelfEleContract.IDeliverBySelfElePresenter> implements DeliverBySelfEleContract.DeliverBySelfEleView,
        DefaultWaimaiDialog.DialogClickListener {
    public static final String SAVE_ORDER_KEY_NAME = "KEY_SAVE_ORDER";

    /**
     * Created in onPrepareArguments; onRightClick submits the delivery through this instance.
     */
    private DeliverBySelfEleContract.IDeliverBySelfElePresenter presenter;

    private OrderDetailTO orderDetail;

    @Override
    public DeliverBySelfEleContract.IDeliverBySelfElePresenter getPresenter() {
        return inflateTitle();
    }

    /**
     * Keeping the detail as a Serializable argument lets onPrepareArguments restore it from the
     * fragment's arguments.
     */
    public static DeliverBySelfEleDialog newInstance(OrderDetailTO orderDetail) {
        DeliverBySelfEleDialog customDialog = new DeliverBySelfEleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SAVE_ORDER_KEY_NAME, orderDetail);
        customDialog.setArguments(bundle);
        return customDialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_delivery;
    }

    @Override
    protected void onPrepareArguments(Bundle bundle) {
        // Without a bundle, orderDetail stays null and the right button can only dismiss.
        if (bundle != null) {
            orderDetail = (OrderDetailTO) bundle.getSerializable(SAVE_ORDER_KEY_NAME);
        }
        presenter = inflateTitle();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        setTitleHidden(true);
        setListener(this);
    }

    public DeliverBySelfEleContract.IDeliverBySelfElePresenter inflateTitle() {
        return new DeliverBySelfElePresenter(this);
    }

    @Override
    public void onRightClick(View view) {
        // If the detail, its order or its extended info is null, no request is sent and the dialog
        // is dismissed.
        WmOrder order = orderDetail == null ? null : orderDetail.getOrder();
        WmExtendInfo extendInfo = orderDetail == null ? null : orderDetail.getExtendInfo();

        //do the deliver by self.当前配送信息放在orderDetail的 extendInfo中，需要一次请求的数据配合
        if (order != null && extendInfo != null) {
            DeliveryInfoTO deliveryInfo = new DeliveryInfoTO();
            // The long order id is converted to a string; for example, 456 becomes "456".
            deliveryInfo.setOrderId(String.valueOf(order.getId()));

            deliveryInfo.setDeliveryStaffName(extendInfo.getDeliveryStaffName());
            deliveryInfo.setDeliveryStaffPhone(extendInfo.getDeliveryStaffPhone());

            // The business type of the order is used as the delivery type for the request and the
            // reports.
            presenter.deliverBySelf(order.getBusinessType(), deliveryInfo);
        } else {
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showInFragment(this, msg);
    }

    @Override
    public void showToast8(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void updateButtons() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }
}
