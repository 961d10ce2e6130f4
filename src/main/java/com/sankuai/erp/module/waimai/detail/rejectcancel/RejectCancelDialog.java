/*
 * Dialog in which a merchant picks a reason and rejects an order's cancellation. newInstance
 * stores the order in the fragment arguments, and onPrepareArguments reads it back, creates the
 * presenter and asks it to load reasons. Those reasons arrive through showReasons, which builds
 * the drop-down popup. Tapping the reason text opens that popup, the pick is kept in
 * selectedReason, and the right button turns it into a RejectReasonTO for submitRejection. The
 * presenter then calls updateButtons, which closes the dialog whatever the outcome.
 */
package com.sankuai.erp.module.waimai.detail.rejectcancel;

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

/**
 *  商家拒绝取消订单弹框
 */
public class RejectCancelDialog extends BaseMvpDialogFragment<RejectCancelContract.IRejectCancelPresenter> implements RejectCancelContract.RejectCancelView,
        DefaultWaimaiDialog.DialogClickListener {
    public static final String TAG = "RejectCancelDialog";

    private static final String ORDER_KEY = "KEY_SAVE_ORDER";

    private RejectCancelContract.IRejectCancelPresenter presenter;
    private CancelReasonPopup reasonPopup;
    private List<ReasonTO> reasons;
    private OrderDetailTO order;
    private TextView reasonText;
    private ReasonTO selectedReason;


    /**
     * Builds a fresh presenter through inflateTitle on each call rather than returning the
     * instance held in the presenter field.
     */
    @Override
    public RejectCancelContract.IRejectCancelPresenter getPresenter() {
        return inflateTitle();
    }


    /**
     * 构建弹框
     */
    public static RejectCancelDialog newInstance(OrderDetailTO order) {
        RejectCancelDialog orderCancelDialog = new RejectCancelDialog();
        Bundle bundle = new Bundle();
        // The order travels as a Serializable argument so that onPrepareArguments can read it
        // back.
        bundle.putSerializable(ORDER_KEY, order);
        orderCancelDialog.setArguments(bundle);
        return orderCancelDialog;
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

        // Passes reason type "2" with the order's business type; the reject-order dialog passes
        // "1" instead.
        presenter.loadReasons(order.getOrder().getBusinessType(), "2");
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
        titleTv.setText("拒绝取消订单");

        reasonText = view.findViewById(R.id.tv_cancel_reason);
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the reasons are still loading or failed to load, the popup was never built,
                // so the user is asked to reopen the dialog.
                if (CollectionUtils.isEmpty(reasons)) {
                    ToastUtils.show(this, "原因列表为空，请重新打开弹框");
                    return;
                }

                if (reasonPopup != null) {
                    // Opens the popup below the reason text, shifted down by the xn4 dimension
                    // truncated to whole pixels.
                    int paddingY = (int) getResources().getDimension(R.dimen.xn4);
                    reasonPopup.showAsDropDown(reasonText, 0, paddingY);
                }
            }
        });
    }

    public RejectCancelContract.IRejectCancelPresenter inflateTitle() {
        return new RejectCancelPresenter(this);
    }

    @Override
    public void showReasons(List<ReasonTO> reasons) {
        this.reasons = reasons;
        // Each successful load replaces both the list and the popup. A selection stores the
        // reason, echoes its text and closes the popup.
        reasonPopup = new CancelReasonPopup(getContext(), this.reasons);
        reasonPopup.setListener(new CancelReasonPopup.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(ReasonTO reason, int pos) {
                selectedReason = reason;
                reasonText.setText(reason.getReason());
                reasonPopup.dismiss();
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        // Without a picked reason nothing is sent, and a toast asks for one.
        if (selectedReason == null) {
            ToastUtils.show(this, "请选择拒绝取消的原因");
            return;
        }
        RejectReasonTO reasonTO = new RejectReasonTO();
        reasonTO.setOrderId(String.valueOf(order.getOrder().getId()));
        reasonTO.setReason(selectedReason.getReason());
        reasonTO.setReasonCode(selectedReason.getReasonCode());

        presenter.submitRejection(order.getOrder().getBusinessType(), reasonTO);
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The presenter calls this after every submit, successful or not, so it only closes the
     * dialog.
     */
    @Override
    public void updateButtons() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }
}
