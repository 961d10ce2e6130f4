/*
 * A dialog for rejecting a refund on the order passed in its arguments. On preparation it requests
 * the reject reasons right away, and the presenter hands them back through showReasons, which
 * builds the drop-down popup. Picking a reason fills the text field and stores selectedReason. The
 * right button then sends a RejectReasonTO through the same presenter. The presenter later calls
 * showMessage and updateButtons, and updateButtons closes the dialog.
 */
package com.sankuai.erp.module.waimai.detail.rejectrefund;

import android.content.Context;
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
 * 拒绝退款 dialog
 */
public class RejectRefundDialog extends BaseMvpDialogFragment<RejectRefundContract.IRejectRefundPresenter> implements RejectRefundContract.RejectRefundView, DefaultWaimaiDialog.DialogClickListener {

    /**
     * Arguments key under which newInstance stores the serialized order and onPrepareArguments
     * reads it back.
     */
    private static final String ORDER_BUNDLE_KEY = "KEY_SAVE_ORDER";

    private TextView reasonText;
    private CancelReasonPopup reasonPopup;

    /**
     * getPresenter builds a new instance on every call, so this field keeps the one created in
     * onPrepareArguments for both the reason load and the rejection.
     */
    private RejectRefundContract.IRejectRefundPresenter presenter;

    private OrderDetailTO order;

    /**
     * Stays null until showReasons runs, and the click handler on reasonText checks it before
     * opening the popup.
     */
    private List<ReasonTO> reasons;
    /**
     * Null until the user picks an entry; onRightClick refuses to submit while it is null.
     */
    private ReasonTO selectedReason;

    @Override
    public RejectRefundContract.IRejectRefundPresenter getPresenter() {
        return inflateTitle();
    }

    public static RejectRefundDialog newInstance(OrderDetailTO order) {
        RejectRefundDialog dialog = new RejectRefundDialog();
        Bundle args = new Bundle();
        args.putSerializable(ORDER_BUNDLE_KEY, order);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_order_cancel;
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        if (arguments != null) {
            order = (OrderDetailTO) arguments.getSerializable(ORDER_BUNDLE_KEY);
        }
        presenter = inflateTitle();

        // The load starts before any view is bound, so the popup is usually ready by the time the
        // user taps the reason field.
        presenter.loadReasons(order.getOrder().getBusinessType(), "2");
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // Registers this dialog as the handler for the base dialog's left and right buttons, which
        // route to onLeftClick and onRightClick.
        setListener(this);

        // title 右上角关闭 按钮设置
        View topClose = view.findViewById(R.id.iv_dialog_title_close);
        topClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // 设置 title
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("拒绝退款");

        reasonText = view.findViewById(R.id.tv_cancel_reason);
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers both a failed load (reasons still null) and a server reply with no
                // entries.
                if (CollectionUtils.isEmpty(reasons)) {
                    ToastUtils.show(RejectRefundDialog.this, "原因列表为空，请重新打开弹框");
                    return;
                }

                // The popup exists only after showReasons, so a tap during loading does nothing.
                if (reasonPopup != null) {
                    // Drops the popup below the text field, shifted down by the xn4 dimension.
                    int offY = (int) getResources().getDimension(R.dimen.xn4);
                    reasonPopup.showAsDropDown(reasonText, 0, offY);
                }
            }
        });
    }

    public RejectRefundContract.IRejectRefundPresenter inflateTitle() {
        return new RejectRefundPresenter(this);
    }

    @Override
    public void showReasons(List<ReasonTO> reasons) {
        this.reasons = reasons;

        // Each call replaces the popup with one built over the new list.
        reasonPopup = new CancelReasonPopup(getContext(), this.reasons);
        reasonPopup.setListener(new CancelReasonPopup.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(ReasonTO reason, int index) {
                selectedReason = reason;
                reasonText.setText(selectedReason.getReason());

                reasonPopup.dismiss();
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onRightClick(View view) {
        // 进行拒绝退款请求
        if (selectedReason == null) {
            ToastUtils.show(this, "请选择拒绝退款的原因");
            return;
        }

        // The order id is sent as a string; reason text and code come straight from the chosen
        // ReasonTO.
        RejectReasonTO to = new RejectReasonTO();
        to.setOrderId(String.valueOf(order.getOrder().getId()));
        to.setReason(selectedReason.getReason());
        to.setReasonCode(selectedReason.getReasonCode());
        presenter.rejectRefund(order.getOrder().getBusinessType(), to);
    }

    /**
     * Dismisses with state loss allowed, because the presenter calls this from an asynchronous
     * callback, possibly after state was saved.
     */
    @Override
    public void updateButtons() {
        // 关闭弹框
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isViewActive() {
        Context context = getContext();
        // The presenter's callbacks can rely on this to skip updates once the fragment is detached
        // or has no context.
        return isAdded() && getActivity() != null && context != null;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }
}
