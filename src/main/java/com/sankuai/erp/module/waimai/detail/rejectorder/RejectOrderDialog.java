/*
 * Dialog in which a merchant rejects a new order or cancels an existing one, picking the reason
 * from a popup. The order given to newInstance comes back in onPrepareArguments, which creates the
 * presenter and loads reasons of type "1". showReasons stores those reasons and builds the popup
 * that the reason text opens. The right button packs the chosen reason into a RejectReasonTO and
 * submits it together with the order, and updateButtons closes the dialog once the presenter has a
 * result.
 */
package com.sankuai.erp.module.waimai.detail.rejectorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.widget.CancelReasonPopup;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;

import java.util.List;

public class RejectOrderDialog extends BaseMvpDialogFragment<RejectOrderContract.IRejectOrderPresenter> implements RejectOrderContract.RejectOrderView,
        DefaultWaimaiDialog.DialogClickListener {

    private static final String ORDER_KEY = "KEY_SAVE_ORDER";

    private RejectOrderContract.IRejectOrderPresenter presenter;
    private CancelReasonPopup reasonPopup;
    private List<ReasonTO> reasons;
    private ReasonTO selectedReason;
    private OrderDetailTO order;
    private TextView reasonText;


    @Override
    public RejectOrderContract.IRejectOrderPresenter getPresenter() {
        // Each call returns a new presenter from inflateTitle rather than the one held in the
        // presenter field.
        return inflateTitle();
    }

    public static RejectOrderDialog newInstance(OrderDetailTO orderDetailTO) {
        RejectOrderDialog cancelOrder = new RejectOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_KEY, orderDetailTO);
        cancelOrder.setArguments(bundle);
        return cancelOrder;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_order_cancel;
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        if (arguments != null) {
            order = (OrderDetailTO) arguments.getSerializable(ORDER_KEY);
        }
        // Has to exist before loadReasons below, and onRightClick later submits through this same
        // instance.
        presenter = inflateTitle();

        presenter.loadReasons(order.getOrder().getBusinessType(), "1");
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        setListener(this);

        view.findViewById(R.id.iv_dialog_title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        TextView titleTv = view.findViewById(R.id.tv_title);

        // Status 1000 selects the 拒单 (reject order) title. Any other status, or a missing order,
        // shows 取消订单 (cancel order).
        if (order != null && order.getOrder() != null && order.getOrder().getStatus() == 1000) {
            titleTv.setText("拒单");
        } else {
            titleTv.setText("取消订单");
        }

        reasonText = view.findViewById(R.id.tv_cancel_reason);
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or not yet loaded list means the popup was never built, so the user is
                // asked to reopen the dialog.
                if (CollectionUtils.isEmpty(reasons)) {
                    ToastUtils.show(RejectOrderDialog.this, "原因列表为空，请重新打开弹框");
                    return;
                }

                if (reasonPopup != null) {
                    // Drops the popup under the reason text, shifted down by the xn4 dimension
                    // truncated to whole pixels.
                    int paddingY = (int) getResources().getDimension(R.dimen.xn4);
                    reasonPopup.showAsDropDown(reasonText, 0, paddingY);
                }
            }
        });
    }

    public RejectOrderContract.IRejectOrderPresenter inflateTitle() {
        return new RejectOrderPresenter(this);
    }

    @Override
    public void showReasons(List<ReasonTO> reasons) {
        this.reasons = reasons;
        reasonPopup = new CancelReasonPopup(getContext(), this.reasons);
        reasonPopup.setListener(new CancelReasonPopup.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(ReasonTO reason, int pos) {
                // The pick is kept for onRightClick and echoed in the reason text before the popup
                // closes.
                selectedReason = reason;
                reasonText.setText(reason.getReason());
                reasonPopup.dismiss();
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // With no reason picked, the prompt follows the title: status 1000 asks for a reject
        // reason, and any other status asks for a cancel reason.
        if (this.selectedReason == null) {
            ToastUtils.show(this, order.getOrder().getStatus() == 1000 ? "请选择拒单原因"
                    : "请选择取消订单原因");
            return;
        }
        RejectReasonTO reason = new RejectReasonTO();
        reason.setOrderId(String.valueOf(order.getOrder().getId()));
        reason.setReason(selectedReason.getReason());
        reason.setReasonCode(selectedReason.getReasonCode());

        // The whole order goes along so the presenter can check it and choose the status-dependent
        // messages and print step.
        presenter.submitRejection(reason, order);
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void updateButtons() {
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isViewActive() {
        // The dialog counts as active only while it is added and still has both an activity and a
        // context.
        return isAdded() && getActivity() != null && getContext() != null;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
