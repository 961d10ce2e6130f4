/*
 * Provides a fixed footer bar for an order detail screen that inflates one layout holding two
 * button groups, an mt group and an ele group, and shows only the buttons that fit the order
 * currently loaded. showOrder stores the order, hides every button, picks the group from
 * isMeituan(), then reveals buttons based on the order status and on the refund, cancel,
 * shipping-type and pick-type data. Each button reports to the single onClick handler, which sends
 * the stored order to the OrderActionListener, or to printOrder for the print buttons. Clicks do
 * nothing until setOrderOperateDelegate has supplied a listener, and button actions use whichever
 * order the last non-null showOrder call stored.
 */
package com.sankuai.erp.module.waimai.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bean.waimai.WmCancelInfo;
import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmRefundInfo;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.detail.OrderActionListener;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;

/**
 * A LinearLayout that acts as its own click listener, so every footer button routes through one
 * onClick dispatch keyed by view id.
 */
public class OrderDetailFixedFooter extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "OrderDetailFixedFooter";
    //订单详情
    private OrderDetailTO orderDetail;
    /**
     * Receives every user action. It stays null until setOrderOperateDelegate runs, and onClick
     * drops all clicks while it is null.
     */
    private OrderActionListener orderOperateDelegate;
    //美团的订单详情底部
    private LinearLayout mtRootLayout;
    /**
     * mt group buttons, found in bindMtViews. Their visibility is reset by hideAllButtons and then
     * chosen by showOrder and the showMt helpers.
     */
    private Button mtAcceptButton;
    private Button mtRejectButton;
    private Button mtCancelButton;
    private Button mtDeliverBySelfButton;
    private Button mtDeliverByCrowdButton;
    private Button mtPrintButton;
    private Button mtHaveDeliveredButton;
    private Button mtPrintRefundDishButton;
    private Button mtPrintMerchantButton;
    private Button mtAcceptRefundButton;
    private Button mtRefuseRefundButton;
    //饿了么订单详情底部
    private LinearLayout eleRootLayout;
    //接单、拒单
    private Button eleAcceptButton;
    /**
     * ele group buttons, found in bindEleViews. showOrder, showRefundButtons and showCancelButtons
     * reveal them per order.
     */
    private Button eleRejectButton;
    private Button eleDeliverCancelButton;
    private Button eleOrderCancelButton;
    private Button elePrintButton;
    private Button eleHaveDeliveredOutButton;
    private Button eleDeliverByCrowdButton;
    private Button eleHaveDeliveredButton;
    private Button eleRejectRefundButton;
    private Button eleAcceptRefundButton;
    private Button eleRejectCancelButton;
    private Button eleAcceptCancelButton;


    /**
     * The constructors chain down to the three-argument form, so every way of creating the view
     * ends in initView and the buttons are always bound.
     */
    public OrderDetailFixedFooter(Context context) {
        this(context, null);
    }

    public OrderDetailFixedFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailFixedFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Inflates with this as the parent so the layout's children are attached here. That must
     * happen before the bind methods, because their findViewById calls search this view's
     * children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.waimai_order_detail_fixed_footer, this);
        bindMtViews();
        bindEleViews();

    }

    /**
     * Looks up each ele button by id. If the layout lacked an id, findViewById would return null
     * and the setOnClickListener calls below would throw during construction.
     */
    private void bindEleViews() {
        eleRootLayout = findViewById(R.id.ll_root_ele_order_detail_footer);
        eleAcceptButton = findViewById(R.id.tv_ele_order_accept);
        eleRejectButton = findViewById(R.id.tv_ele_order_reject);
        eleDeliverCancelButton = findViewById(R.id.tv_ele_deliver_cancel);
        eleOrderCancelButton = findViewById(R.id.tv_ele_order_cancel);
        elePrintButton = findViewById(R.id.tv_ele_print);
        eleHaveDeliveredOutButton = findViewById(R.id.tv_ele_have_delivered_out);
        eleDeliverByCrowdButton = findViewById(R.id.tv_ele_deliver_by_crowd);
        eleHaveDeliveredButton = findViewById(R.id.tv_ele_have_delivered);
        eleRejectRefundButton = findViewById(R.id.tv_ele_reject_refund);
        eleAcceptRefundButton = findViewById(R.id.tv_ele_accept_refund);
        eleRejectCancelButton = findViewById(R.id.tv_ele_reject_cancel);
        eleAcceptCancelButton = findViewById(R.id.tv_ele_accept_cancel);

        // Every button shares this view as its listener, which is why onClick must dispatch on
        // v.getId().
        eleAcceptButton.setOnClickListener(this);
        eleRejectButton.setOnClickListener(this);
        eleDeliverCancelButton.setOnClickListener(this);
        eleOrderCancelButton.setOnClickListener(this);
        elePrintButton.setOnClickListener(this);
        eleHaveDeliveredOutButton.setOnClickListener(this);
        eleDeliverByCrowdButton.setOnClickListener(this);
        eleHaveDeliveredButton.setOnClickListener(this);
        eleRejectRefundButton.setOnClickListener(this);
        eleAcceptRefundButton.setOnClickListener(this);
        eleRejectCancelButton.setOnClickListener(this);
        eleAcceptCancelButton.setOnClickListener(this);
    }

    /**
     * Mirrors bindEleViews for the mt group. The two groups use different ids, so both can be
     * bound from the same inflated layout.
     */
    private void bindMtViews() {
        mtRootLayout = findViewById(R.id.ll_root_mt_order_detail_footer);
        mtAcceptButton = findViewById(R.id.tv_mt_order_accept);
        mtRejectButton = findViewById(R.id.tv_mt_order_reject);
        mtCancelButton = findViewById(R.id.tv_mt_order_cancel);
        mtDeliverBySelfButton = findViewById(R.id.tv_mt_deliver_by_self);
        mtDeliverByCrowdButton = findViewById(R.id.tv_mt_deliver_by_crowd);
        mtPrintButton = findViewById(R.id.tv_mt_print);
        mtHaveDeliveredButton = findViewById(R.id.tv_mt_have_delivered);
        mtPrintRefundDishButton = findViewById(R.id.tv_mt_print_refund_dish);
        mtPrintMerchantButton = findViewById(R.id.tv_mt_print_merchant);
        mtAcceptRefundButton = findViewById(R.id.tv_mt_accept_refund);
        mtRefuseRefundButton = findViewById(R.id.tv_mt_refuse_refund);

        mtAcceptButton.setOnClickListener(this);
        mtRejectButton.setOnClickListener(this);
        mtCancelButton.setOnClickListener(this);
        mtDeliverBySelfButton.setOnClickListener(this);
        mtDeliverByCrowdButton.setOnClickListener(this);
        mtPrintButton.setOnClickListener(this);
        mtHaveDeliveredButton.setOnClickListener(this);
        mtPrintRefundDishButton.setOnClickListener(this);
        mtPrintMerchantButton.setOnClickListener(this);
        mtAcceptRefundButton.setOnClickListener(this);
        mtRefuseRefundButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Gives up before any dispatch when ClickGuard.canClick returns false for the shared
        // "click:button-click" key or no delegate has been set. Because of this check, printOrder
        // can call the delegate without testing it again.
        if (!ClickGuard.canClick("click:button-click") || orderOperateDelegate == null) {
            return;
        }
        // The mt chain and the ele chain below test distinct resource ids, so one click matches at
        // most one branch across both chains.
        int i = v.getId();
        if (i == R.id.tv_mt_order_accept) {
            orderOperateDelegate.acceptOrder(orderDetail);
        } else if (i == R.id.tv_mt_order_reject) {
            orderOperateDelegate.rejectOrder(orderDetail);
        } else if (i == R.id.tv_mt_order_cancel) { //取消订单
            orderOperateDelegate.rejectOrderConfirm(orderDetail);
        } else if (i == R.id.tv_mt_deliver_by_self) {//自配送
            orderOperateDelegate.deliverBySelf(orderDetail);
        } else if (i == R.id.tv_mt_deliver_by_crowd) {//众包配送

            orderOperateDelegate.deliverByCrowd(orderDetail);
        } else if (i == R.id.tv_mt_print) {//打印订单
            printOrder();
        } else if (i == R.id.tv_mt_have_delivered) {//自确认送达
            orderOperateDelegate.confirmDeliveredBySelf(orderDetail);
        } else if (i == R.id.tv_mt_print_refund_dish) { // 打印退菜单
            // Sends print mode 2 with only the kitchen-remove print code.
            orderOperateDelegate.operateOrder(orderDetail, 2, WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode());
        } else if (i == R.id.tv_mt_print_merchant) { // 打印商家联

            // Sends print mode 3 with only the pos-prepay print code.
            orderOperateDelegate.operateOrder(orderDetail, 3, WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode());
        } else if (i == R.id.tv_mt_accept_refund) { //接受
            orderOperateDelegate.agreeRefund(orderDetail);
        } else if (i == R.id.tv_mt_refuse_refund) {//拒绝
            orderOperateDelegate.rejectRefund(orderDetail);
        }
        //饿了么的按钮监听
        if (i == R.id.tv_ele_order_reject) { //拒单
            orderOperateDelegate.rejectOrder(orderDetail);
        } else if (i == R.id.tv_ele_order_accept) { //接单
            orderOperateDelegate.acceptOrder(orderDetail);
        } else if (i == R.id.tv_ele_deliver_cancel) {//取消配送
            orderOperateDelegate.cancelDelivery(orderDetail);
        } else if (i == R.id.tv_ele_order_cancel) { //取消订单
            orderOperateDelegate.rejectOrderConfirm(orderDetail);
        } else if (i == R.id.tv_ele_print) {//打印订单
            printOrder();
        } else if (i == R.id.tv_ele_have_delivered_out) {// 已出餐/自配送
            // Chooses the action from the shipping type. For example, shippingType 1 (or lower)
            // calls deliverBySelf, and shippingType 2 calls deliverBySelfEle. showOrder labels
            // this button waimai_order_have_delivered_out in the first case and
            // waimai_order_deliver_self when the shipping status is -128.
            if (orderDetail.getExtendInfo().getShippingType() <= 1) {//已出餐
                orderOperateDelegate.deliverBySelf(orderDetail);
            } else {//自配送
              orderOperateDelegate.deliverBySelfEle(orderDetail);
            }

        } else if (i == R.id.tv_ele_deliver_by_crowd) {//饿了么众包
            orderOperateDelegate.deliverByCrowd(orderDetail);
        } else if (i == R.id.tv_ele_have_delivered) {//自确认送达
            orderOperateDelegate.confirmDeliveredBySelf(orderDetail);
        } else if (i == R.id.tv_ele_reject_refund) { //拒绝退款
            orderOperateDelegate.rejectRefund(orderDetail);
        } else if (i == R.id.tv_ele_accept_refund) { //同意退款
            orderOperateDelegate.agreeRefund(orderDetail);
        } else if (i == R.id.tv_ele_reject_cancel) { //反对取消
            orderOperateDelegate.rejectCancel(orderDetail);
        } else if (i == R.id.tv_ele_accept_cancel) {//同意取消
            orderOperateDelegate.agreeCancel(orderDetail);
        }

    }

    /**
     * Any click before this call is ignored. Passing null turns clicks off again.
     */
    public void setOrderOperateDelegate(OrderActionListener orderOperateDelegate) {
        this.orderOperateDelegate = orderOperateDelegate;
    }

    /**
     * A null order is ignored, so the previous order and its buttons stay on screen. Otherwise
     * every button is hidden first, so buttons from the previous order cannot carry over.
     */
    public void showOrder(OrderDetailTO orderDetail) {
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;
        hideAllButtons();
        // Only one group's root layout is visible at a time. hideAllButtons does not touch the
        // root layouts, so both are set here on every call.
        if (this.orderDetail.isMeituan()) {//美团
            mtRootLayout.setVisibility(VISIBLE);
            eleRootLayout.setVisibility(GONE);
            // Status 1000 shows reject and accept, and 1100 to 1300 delegate to the showMt
            // helpers. Any status not listed leaves the mt group empty.
            switch (orderDetail.getOrder().getStatus()) {
                case 1000:// 待确认:
                    mtRejectButton.setVisibility(VISIBLE);
                    mtAcceptButton.setVisibility(VISIBLE);
                    break;
                case 1100:// 接单
                    showMtAcceptedButtons(orderDetail);
                    break;
                case 1200:
                    showMtCancelledButtons(orderDetail);
                    break;
                case 1300:
                    showMtRefundingButtons(orderDetail);
                    break;
                case 1400:
                    // Status 1400 shows the same two print buttons that the helpers use for refund
                    // status 2.
                    mtPrintRefundDishButton.setVisibility(VISIBLE);
                    mtPrintMerchantButton.setVisibility(VISIBLE);
                    break;
                default:break;
            }
        } else {//饿了么
            mtRootLayout.setVisibility(GONE);
            eleRootLayout.setVisibility(VISIBLE);
            // shippingType and pickType are read once and reused by both the 1100 and 1200
            // branches.
            int shippingType = orderDetail.getExtendInfo().getShippingType();//配送类型
            int pickType = orderDetail.getExtendInfo().getPickType();//取货类型
            WmRefundInfo refundInfo = orderDetail.getRefundInfo();//退款信息
            WmCancelInfo cancelInfo = orderDetail.getCancelInfo();//取消信息
            WmExtendInfo extendInfo = orderDetail.getExtendInfo();
            switch (orderDetail.getOrder().getStatus()) {
                case 1000:// 待确认
                    eleRejectButton.setVisibility(VISIBLE);
                    eleAcceptButton.setVisibility(VISIBLE);
                    break;
                case 1100:
                    // Normal buttons appear when there is neither refund nor cancel info, or when
                    // the cancel status is 3 or 4. Otherwise a refund takes priority over a
                    // cancel. For example, a refund with no cancel info goes to showRefundButtons,
                    // but a refund with cancel status 3 still gets the normal buttons.
                    if ((refundInfo == null && cancelInfo == null) || (cancelInfo != null && cancelInfo.getStatus() == 3) || (cancelInfo != null && cancelInfo.getStatus() == 4)) {
                        eleOrderCancelButton.setVisibility(VISIBLE);
                        elePrintButton.setVisibility(VISIBLE);
                        // The have-delivered-out button appears only for pickType 0 and
                        // shippingType 1, and it carries the have_delivered_out label.
                        if (pickType == 0) {
                            if (shippingType == 1) {
                                eleHaveDeliveredOutButton.setVisibility(VISIBLE);
                                eleHaveDeliveredOutButton.setText(R.string.waimai_order_have_delivered_out);
                            }
                        }
                        if (extendInfo != null) {
                            int shippingStatus = extendInfo.getShippingStatus();
                            // Shipping status -128 adds deliver-cancel and shows the same
                            // have-delivered-out button relabelled deliver_self. If both
                            // conditions hold, this later setText wins.
                            if (shippingStatus == -128) {
                                eleDeliverCancelButton.setVisibility(VISIBLE);
                                eleHaveDeliveredOutButton.setVisibility(VISIBLE);
                                eleHaveDeliveredOutButton.setText(R.string.waimai_order_deliver_self);
                            }
                        }
                    } else {//状态判断
                        if (refundInfo != null) {//有退款
                            showRefundButtons(refundInfo);
                        } else {//取消
                            showCancelButtons(cancelInfo);
                        }

                    }
                    break;
                case 1200:
                    // Uses the same gate as status 1100. Unlike 1100, every normal button here
                    // also needs pickType 0, so a pickType other than 0 leaves the ele group empty
                    // on this path.
                    if ((refundInfo == null && cancelInfo == null) || (cancelInfo != null && cancelInfo.getStatus() == 3) || (cancelInfo != null && cancelInfo.getStatus() == 4)) {
                        if (pickType == 0) {
                            eleOrderCancelButton.setVisibility(VISIBLE);
                            elePrintButton.setVisibility(VISIBLE);
                            if (shippingType == 1) {
                                // Shipping type 1 shows the confirm-delivered button here, rather
                                // than the have-delivered-out button used at status 1100.
                                eleHaveDeliveredButton.setVisibility(VISIBLE);
                            }
                            if (extendInfo != null) {
                                int shippingStatus = extendInfo.getShippingStatus();
                                if (shippingStatus == -128) {
                                    eleDeliverCancelButton.setVisibility(VISIBLE);
                                    eleHaveDeliveredOutButton.setVisibility(VISIBLE);
                                    eleHaveDeliveredOutButton.setText(R.string.waimai_order_deliver_self);
                                }
                            }
                        }
                    } else {//状态判断
                        if (refundInfo != null) {//有退款
                            showRefundButtons(refundInfo);
                        } else {
                            showCancelButtons(cancelInfo);
                        }

                    }
                    break;
                case 1300:
                    // At status 1300, cancel info is ignored. Without a refund only print is
                    // shown, and with a refund showRefundButtons decides.
                    if (refundInfo == null) {
                        elePrintButton.setVisibility(VISIBLE);
                    } else {
                        showRefundButtons(refundInfo);
                    }
                    break;
                case 1400:
                    // Status 1400 offers only printing. The print mode then comes from
                    // printOrder's 1400 branch.
                    elePrintButton.setVisibility(VISIBLE);
                    break;
                default:break;
            }
        }
    }

    /**
     * Picks a print mode number and a list of WaimaiPrintAction codes from the platform, status
     * and refund state, then hands them to operateOrder. It is reached only from onClick, after
     * the delegate null check.
     */
    private void printOrder() {
        if (orderDetail == null) {
            SdkLog.error(TAG, "订单详情 is null");
            return;
        }
        if (orderDetail.isMeituan()) {
            // At status 1100 the kitchen-urge code is added to prepay, add and tag. Every other
            // status prints just prepay, add and tag.
            if (orderDetail.getOrder().getStatus() == 1100) {
                orderOperateDelegate.operateOrder(orderDetail,
                        1,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_URGE.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode()

                );
            } else {
                orderOperateDelegate.operateOrder(orderDetail,
                        1,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode()

                );
            }
        } else {
            // The ele branches are tested in order: 1100, then 1400, then 1300 with refund info
            // absent or status 3, then 1300 with refund status 2. Everything else falls to the
            // default at the end.
            int status = orderDetail.getOrder().getStatus();
            WmRefundInfo refundInfo = orderDetail.getRefundInfo();
            if (status == 1100) {
                orderOperateDelegate.operateOrder(orderDetail,
                        1,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_URGE.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode()
                );
            } else if (status == 1400) {
                orderOperateDelegate.operateOrder(orderDetail,
                        3,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_REMOVE.getCode()

                );
            } else if (status == 1300 && (refundInfo == null || refundInfo.getStatus() == 3)) {
                orderOperateDelegate.operateOrder(orderDetail,
                        2,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode()
                );
            } else if (status == 1300 && refundInfo.getStatus() == 2) {
                orderOperateDelegate.operateOrder(orderDetail,
                        3,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode()
                );
            } else {
                // Covers any other status, and status 1300 with a refund status other than 2 or 3.
                // It sends mode 1 with prepay, add and tag.
                orderOperateDelegate.operateOrder(orderDetail,
                        1,
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                        WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode()
                );
            }
        }
    }

    //美团
    private void showMtRefundingButtons(OrderDetailTO orderDetail) {
        // Refund status 1 shows accept-refund and refuse-refund. Status 2 shows print-refund-dish
        // and print-merchant. No refund, or any other status such as 3, shows only print.
        if (orderDetail.getRefundInfo() == null || (orderDetail.getRefundInfo().getStatus() != 1 && orderDetail.getRefundInfo().getStatus() != 2)) {
            mtPrintButton.setVisibility(VISIBLE);
        } else {
            if (orderDetail.getRefundInfo().getStatus() == 1) {
                mtAcceptRefundButton.setVisibility(VISIBLE);
                mtRefuseRefundButton.setVisibility(VISIBLE);
            } else if (orderDetail.getRefundInfo().getStatus() == 2) {
                mtPrintRefundDishButton.setVisibility(VISIBLE);
                mtPrintMerchantButton.setVisibility(VISIBLE);
            }
        }
    }

    private void showMtCancelledButtons(OrderDetailTO orderDetail) {
        // Uses the same refund gate as the other mt helpers. Without an active refund it shows
        // cancel and print, plus have-delivered when shippingType is 1.
        if (orderDetail.getRefundInfo() == null || (orderDetail.getRefundInfo().getStatus() != 1 && orderDetail.getRefundInfo().getStatus() != 2)) {
            mtCancelButton.setVisibility(VISIBLE);
            mtPrintButton.setVisibility(VISIBLE);
            if (orderDetail.getExtendInfo().getShippingType() == 1) {
                mtHaveDeliveredButton.setVisibility(VISIBLE);
            }
        } else {
            if (orderDetail.getRefundInfo().getStatus() == 1) {
                mtAcceptRefundButton.setVisibility(VISIBLE);
                mtRefuseRefundButton.setVisibility(VISIBLE);
            } else if (orderDetail.getRefundInfo().getStatus() == 2) {
                mtPrintRefundDishButton.setVisibility(VISIBLE);
                mtPrintMerchantButton.setVisibility(VISIBLE);
            }
        }
    }

    private void showMtAcceptedButtons(OrderDetailTO orderDetail) {
        // When no refund is active, cancel and print always show. Self-delivery is hidden only for
        // pickType 1, and crowd delivery shows only for shippingType 3. For example, pickType 0
        // with shippingType 3 shows self-delivery labelled "自配送" together with crowd delivery.
        if (orderDetail.getRefundInfo() == null || (orderDetail.getRefundInfo().getStatus() != 1 && orderDetail.getRefundInfo().getStatus() != 2)) {
            mtCancelButton.setVisibility(VISIBLE);
            if (orderDetail.getExtendInfo().getPickType() == 1) {
                mtDeliverBySelfButton.setVisibility(GONE);
            } else {
                mtDeliverBySelfButton.setVisibility(VISIBLE);
            }
            // The label is set even when the button is hidden, so it always matches the current
            // order. Shipping type 2 reads "配送" and every other type reads "自配送".
            mtDeliverBySelfButton.setText(orderDetail.getExtendInfo().getShippingType() == 2 ? "配送" : "自配送");
            mtDeliverByCrowdButton.setVisibility(orderDetail.getExtendInfo().getShippingType() == 3 ? VISIBLE : GONE);
            mtPrintButton.setVisibility(VISIBLE);
        } else {
            if (orderDetail.getRefundInfo().getStatus() == 1) {
                mtAcceptRefundButton.setVisibility(VISIBLE);
                mtRefuseRefundButton.setVisibility(VISIBLE);
            } else if (orderDetail.getRefundInfo().getStatus() == 2) {
                mtPrintRefundDishButton.setVisibility(VISIBLE);
                mtPrintMerchantButton.setVisibility(VISIBLE);
            }
        }
    }

    //饿了么退款
    private void showRefundButtons(WmRefundInfo wmRefundInfo) {
        // Null refund info leaves the ele group with no refund buttons. The status 1300 and
        // else-branch callers only reach here with non-null info.
        if (wmRefundInfo == null) {
            return;
        }
        // Refund status 1 offers reject and accept. Any other status shows only print.
        if (wmRefundInfo.getStatus() == 1) {
            eleRejectRefundButton.setVisibility(VISIBLE);
            eleAcceptRefundButton.setVisibility(VISIBLE);
        } else {

            elePrintButton.setVisibility(VISIBLE);
        }
    }

    //饿了么取消
    private void showCancelButtons(WmCancelInfo cancelInfo) {
        // Reached from the else branches only when refundInfo is null. Cancel info is non-null
        // there, because the both-null case passes the earlier gate.
        if (cancelInfo == null) {
            return;
        }
        // Cancel status 1 offers reject-cancel and accept-cancel. Any other status reaching here,
        // such as 2, shows only print.
        if (cancelInfo.getStatus() == 1) {
            eleRejectCancelButton.setVisibility(VISIBLE);
            eleAcceptCancelButton.setVisibility(VISIBLE);
        } else {
            elePrintButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Resets visibility only, and the root layouts are left to showOrder. Texts changed by
     * showOrder need no reset, because each is rewritten whenever its button is shown.
     */
    private void hideAllButtons() {
        mtCancelButton.setVisibility(GONE);
        mtDeliverBySelfButton.setVisibility(GONE);
        mtDeliverByCrowdButton.setVisibility(GONE);
        mtPrintButton.setVisibility(GONE);
        mtAcceptButton.setVisibility(GONE);
        mtRejectButton.setVisibility(GONE);
        mtHaveDeliveredButton.setVisibility(GONE);
        mtPrintRefundDishButton.setVisibility(GONE);
        mtPrintMerchantButton.setVisibility(GONE);
        mtAcceptRefundButton.setVisibility(GONE);
        mtRefuseRefundButton.setVisibility(GONE);
        eleAcceptButton.setVisibility(GONE);
        eleRejectButton.setVisibility(GONE);
        eleDeliverCancelButton.setVisibility(GONE);
        eleOrderCancelButton.setVisibility(GONE);
        elePrintButton.setVisibility(GONE);
        eleHaveDeliveredOutButton.setVisibility(GONE);
        eleDeliverByCrowdButton.setVisibility(GONE);
        eleHaveDeliveredButton.setVisibility(GONE);
        eleRejectRefundButton.setVisibility(GONE);
        eleAcceptRefundButton.setVisibility(GONE);
        eleRejectCancelButton.setVisibility(GONE);
        eleAcceptCancelButton.setVisibility(GONE);
    }
}
