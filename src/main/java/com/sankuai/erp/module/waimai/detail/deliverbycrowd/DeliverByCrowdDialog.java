/*
 * Dialog that confirms crowd delivery of one order, showing its delivery fee and tip and letting
 * the user change the tip. The order arrives as a serialized argument; onPrepareArguments reads
 * it, builds the presenter and asks it for fees, and the presenter answers through
 * showShippingInfo, which stores fee and tip in cents and rewrites the content text. The left
 * button opens ShippingTipDialog to replace the tip, and the right button sends the stored fee and
 * tip to the presenter for confirmation, which then drives showMessage and close.
 */
package com.sankuai.erp.module.waimai.detail.deliverbycrowd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bean.waimai.WmOrder;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.FormatHelper;
import com.sankuai.erp.module.waimai.util.FragmentCommitter;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpDialogFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.DeliverInfoTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.ShippingGetTO;
import com.sankuai.erp.waimai.platform.bean.ShippingInfoTO;
import com.sankuai.erp.waimai.platform.util.IntParser;

import java.util.List;

public class DeliverByCrowdDialog extends BaseMvpDialogFragment<DeliverByCrowdContract.IDeliverByCrowdPresenter> implements DeliverByCrowdContract.DeliverByCrowdView,
        DefaultWaimaiDialog.DialogClickListener {
    /**
     * Argument key under which newInstance stores the order and onPrepareArguments reads it back.
     */
    public static final String SAVE_ORDER_KEY = "KEY_SAVE_ORDER";
    private OrderDetailTO orderDetail;

    /**
     * Fee and tip in cents, both 0 until showShippingInfo fills them; the tip can later be
     * replaced from ShippingTipDialog.
     */
    private int shippingFee;
    private int shippingTip;

    private TextView contentText;

    private DeliverByCrowdContract.IDeliverByCrowdPresenter presenter;

    public static DeliverByCrowdDialog newInstance(OrderDetailTO orderDetail) {
        DeliverByCrowdDialog dialog = new DeliverByCrowdDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SAVE_ORDER_KEY, orderDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.waimai_dialog_content_deliver_crowd;
    }

    @Override
    protected void onPrepareArguments(Bundle args) {
        if (args != null) {
            orderDetail = (OrderDetailTO) args.getSerializable(SAVE_ORDER_KEY);
        }

        // Created before the order check, so it exists even when no fee query is sent; without an
        // order, fee and tip stay 0.
        presenter = createPresenter();
        WmOrder order = orderDetail == null ? null : orderDetail.getOrder();
        if (order == null) {
            return;
        }
        ShippingGetTO shipping = new ShippingGetTO();
        // The store id is read from the user info as a string and parsed to an int; the query
        // carries this one order's id.
        shipping.setPoiId(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()));
        shipping.setOrderIds(String.valueOf(order.getId()));
        presenter.queryDeliveryFees(order.getBusinessType(), shipping);
    }

    @Override
    public DeliverByCrowdContract.IDeliverByCrowdPresenter getPresenter() {
        return createPresenter();
    }

    public DeliverByCrowdContract.IDeliverByCrowdPresenter createPresenter() {
        return new DeliverByCrowdPresenter(this);
    }

    @Override
    protected void bindViews(View v) {
        setTitleHidden(true);
        setLeftTextRes(R.string.waimai_add_shipping_tip);
        setRightTextRes(R.string.waimai_deliver);
        setListener(this);
        super.bindViews(v);

        contentText = v.findViewById(R.id.tv_content);

        v.findViewById(R.id.iv_dialog_content_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        showShippingTipDialog();
    }

    @Override
    public void onRightClick(View v) {
        // The order is checked again here; if it is missing the user is told the data is wrong and
        // the dialog closes without any request.
        WmOrder order = orderDetail == null ? null : orderDetail.getOrder();
        if (order == null) {
            showMessage("数据错误，请重新尝试");
            close();
            return;
        }
        DeliverInfoTO deliverInfo = new DeliverInfoTO();
        deliverInfo.setOrderId(String.valueOf(order.getId()));
        // Sends the fee and tip stored at click time, so a tip accepted in ShippingTipDialog is
        // included.
        deliverInfo.setShippingFee(shippingFee);
        deliverInfo.setTipAmount(shippingTip);
        presenter.confirmOrderDeliver(order.getBusinessType(), deliverInfo);
    }

    @Override
    public void showShippingInfo(List<ShippingInfoTO> shippingInfoTOS) {
        // Only the first entry is used, as the query covers a single order; the presenter never
        // calls this with an empty list.
        ShippingInfoTO shippingInfo = shippingInfoTOS.get(0);
        shippingFee = shippingInfo.getShippingFee();
        shippingTip = shippingInfo.getShippingTip();
        refreshFeeText();
    }

    private void showShippingTipDialog() {
        final ShippingTipDialog dialog = new ShippingTipDialog();
        // Preloads the current tip; cancelling leaves it unchanged, while confirming copies it
        // back only if checkAmount accepts it, e.g. 1500 cents is taken but 2500 is refused and
        // the tip dialog stays open.
        dialog.setAmount(shippingTip);
        dialog.setListener(new DefaultWaimaiDialog.DialogClickListener() {
            @Override
            public void onLeftClick(View v) {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onRightClick(View v) {
                if (dialog.checkAmount()) {
                    shippingTip = dialog.getAmount();
                    refreshFeeText();
                    dialog.dismissAllowingStateLoss();
                }
            }
        });
        FragmentCommitter.commitFragment(getChildFragmentManager(), getActivity(),
                new FragmentCommitter.FragmentFactory() {
                    @Override
                    public Fragment createFragment() {
                        return dialog;
                    }

                    @Override
                    public boolean isReusable(Fragment f) {
                        return false;
                    }
                }, "shippingTip");
    }

    private void refreshFeeText() {
        // Fee and tip are cents handed to FormatHelper for display; this runs after each fee load
        // and each accepted tip change.
        contentText.setText(String.format("当前配送费为%s元，小费为%s元。确定配送？",
                FormatHelper.formatMoneyCentsFixed(shippingFee),
                FormatHelper.formatMoneyCentsFixed(shippingTip)));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showIn(this, message);
    }

    /**
     * The presenter reports through this method, which uses ToastUtils.show rather than the
     * dialog-scoped showIn of showToast; it is often followed by close().
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }
}
