/*
 * Shows the amounts, delivery staff, refund and cancellation parts of an order-detail screen. Each
 * part lives in its own ViewStub and is inflated the first time it is needed. bindOrderDetail is
 * the single entry point and runs the four bind steps in a fixed order. Each step reads
 * OrderDetailTO and either fills and shows its part or hides it. A per-part boolean records
 * inflation, so repeated binds on the same view reuse the cached child views instead of inflating
 * a stub a second time.
 */
package com.sankuai.erp.module.waimai.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bean.waimai.WmCancelInfo;
import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmRefundInfo;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.FormatHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.util.StatusTextUtil;

import java.util.List;

public class OrderDetailInfoFooter extends LinearLayout {
    private static final String TAG = "OrderDetailInfoFooter";
    private ViewStub amountStub;
    private ViewStub deliverStub;
    private ViewStub refundStub;
    private ViewStub cancelStub;
    /**
     * Set once the matching stub is inflated. ViewStub.inflate throws if it is called again after
     * the stub has left its parent, so each bind step checks its flag first. The child-view fields
     * below stay null until their stub is inflated.
     */
    private boolean amountInflated;
    private boolean deliverInflated;
    private boolean refundInflated;
    private boolean cancelInflated;

    private LinearLayout boxFeeContainer;
    private LinearLayout boxCountContainer;
    private TextView boxCountTitle;
    private TextView boxCount;
    private TextView boxFeeTitle;
    private TextView boxFee;
    private TextView invoiceInfo;
    private TextView deliverFee;
    private TextView platformPayment;
    private TextView activeExpense;
    private TextView estimateIncome;

    private TextView horseman;
    private TextView horsemanFee;

    private TextView applyReason;
    private TextView applyTime;
    private LinearLayout handleResultLayout;
    private TextView handleResult;
    private LinearLayout handleTimeLayout;
    private TextView handleTime;

    private TextView cancelReason;
    private TextView cancelTime;
    private LinearLayout cancelHandleResultLayout;
    private TextView cancelHandleResult;
    private LinearLayout cancelHandleTimeLayout;
    private TextView cancelHandleTime;


    public OrderDetailInfoFooter(final Context context) {
        this(context, null);
    }

    public OrderDetailInfoFooter(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailInfoFooter(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Inflates the footer layout into this view and keeps only the four stubs; the bind steps look
     * up their content views lazily.
     */
    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.waimai_order_detail_info_footer, this);

        amountStub = findViewById(R.id.viewstub_amount_info);
        deliverStub = findViewById(R.id.viewstub_deliver_info);
        refundStub = findViewById(R.id.viewstub_refund_info);
        cancelStub = findViewById(R.id.viewstub_cancel_info);
    }

    /**
     * Null input returns without touching any part, so whatever an earlier bind showed stays on
     * screen. For non-null input the amount part is always inflated and shown, while the other
     * three parts appear only when their data qualifies.
     */
    public void bindOrderDetail(final OrderDetailTO to) {
        if (to == null) {
            return;
        }

        bindBoxFee(to);
        bindDeliverInfo(to);
        bindRefundInfo(to);
        bindCancelInfo(to);
    }

    private void bindBoxFee(final OrderDetailTO to) {
        // Inflates only on the first bind; later binds reuse the cached views.
        if (!amountInflated) {
            View view = amountStub.inflate();
            // These two containers are searched from this footer rather than from the inflated
            // view. That works because the inflated view becomes a descendant of this layout.
            boxFeeContainer = findViewById(R.id.tv_box_fee_container);
            boxCountContainer = findViewById(R.id.tv_box_count_container);
            boxCountTitle = view.findViewById(R.id.tv_box_count_title);
            boxCount = view.findViewById(R.id.tv_box_count);
            boxFeeTitle = view.findViewById(R.id.tv_box_fee_title);
            boxFee = view.findViewById(R.id.tv_box_fee);
            invoiceInfo = view.findViewById(R.id.tv_invoice_info);
            deliverFee = view.findViewById(R.id.tv_deliver_fee);
            platformPayment = view.findViewById(R.id.tv_platform_payment);
            activeExpense = view.findViewById(R.id.tv_active_expense);
            estimateIncome = view.findViewById(R.id.tv_estimate_income);
            amountInflated = true;
        }
        // When extendInfo is null, the five amount fields keep the text an earlier bind set, or
        // their layout default.
        WmExtendInfo extendInfo = to.getExtendInfo();
        if (extendInfo != null) {
            invoiceInfo.setText(TextUtils.isEmpty(extendInfo.getInvoiceTitle()) ? "无" : extendInfo.getInvoiceTitle());
            deliverFee.setText(FormatHelper.formatMoneyCentsFixed(extendInfo.getShippingFee()));
            platformPayment.setText(FormatHelper.formatMoneyCentsFixed(extendInfo.getFoodShare()));
            activeExpense.setText(FormatHelper.formatMoneyCentsFixed(extendInfo.getPoiCampaignCharge()));
            estimateIncome.setText(FormatHelper.formatMoneyCentsFixed(extendInfo.getSettlement()));
        }

        // When isMeituan() is true, the count row and the fee row are both shown with their own
        // titles. Otherwise the fee row is hidden, and the count row is reused to carry the
        // package fee from extendInfo under the fee title.
        boolean isMeituan = to.isMeituan();
        // 只要不是美团订单就显示一条餐盒费的数据
        if (isMeituan) {
            boxFeeContainer.setVisibility(VISIBLE);
            boxCountContainer.setVisibility(VISIBLE);
            boxCountTitle.setVisibility(VISIBLE);
            boxFeeTitle.setVisibility(VISIBLE);
            boxCount.setVisibility(VISIBLE);
            boxFee.setVisibility(VISIBLE);
            boxCountTitle.setText("餐盒数量：");
            boxFeeTitle.setText("餐盒费：");

            List<WmDishes> dishes = to.getDishes();
            if (!CollectionUtils.isEmpty(dishes)) {
                // Example: dishes with box counts 2 and 1 and box prices 100.0 and 50.5 give a
                // count of 3 and a fee sum of 150.5, which is cast to 150 before formatting. With
                // null or empty dishes, neither text is updated.
                int commonBoxCount = 0;
                double confirmBoxFee = 0;
                for (WmDishes dish : dishes) {
                    commonBoxCount = commonBoxCount +dish.getBoxCount();
                    // The running total keeps its fractional part; the int cast is applied once
                    // to the full sum, which is formatted as cents.
                    confirmBoxFee = confirmBoxFee + dish.getBoxTotalPrice();
                }
                boxCount.setText(String.valueOf(commonBoxCount));
                boxFee.setText(FormatHelper.formatMoneyCentsFixed((int) confirmBoxFee));
            }
        } else {
            boxFeeContainer.setVisibility(GONE);
            boxFeeTitle.setVisibility(GONE);
            boxFee.setVisibility(GONE);
            boxCountContainer.setVisibility(VISIBLE);
            boxCountTitle.setVisibility(VISIBLE);
            boxCount.setVisibility(VISIBLE);
            boxCountTitle.setText("餐盒费：");
            // Falls back to 0 when extendInfo is null, so in this branch the row always shows a
            // formatted amount.
            boxCount.setText(FormatHelper.formatMoneyCentsFixed(extendInfo != null ? extendInfo.getPackageFee() : 0));
        }
        // On an inflated ViewStub, setVisibility applies to the view it inflated into, so this
        // call shows the amount part.
        amountStub.setVisibility(View.VISIBLE);
    }

    /**
     * The part needs an order with a status of at least 1200, plus a non-empty staff name and
     * phone. Failing any of these hides it, and a stub that never qualified is never inflated.
     */
    private void bindDeliverInfo(final OrderDetailTO to) {
        WmExtendInfo extendInfo = to.getExtendInfo();
        boolean shouldShow = to.getOrder() != null && to.getOrder().getStatus() >= 1200
                && extendInfo != null
                && !TextUtils.isEmpty(extendInfo.getDeliveryStaffName())
                && !TextUtils.isEmpty(extendInfo.getDeliveryStaffPhone());
        if (shouldShow) {
            if (!deliverInflated) {
                View view = deliverStub.inflate();
                horseman = view.findViewById(R.id.tv_horseman);
                horsemanFee = view.findViewById(R.id.tv_horseman_fee);
                deliverInflated = true;
            }
            horseman.setText(String.format("%s %s", extendInfo.getDeliveryStaffName(), extendInfo.getDeliveryStaffPhone()));
            // Shows the same shipping fee that the amount part shows as its delivery fee.
            horsemanFee.setText(FormatHelper.formatMoneyCentsFixed(extendInfo.getShippingFee()));
            deliverStub.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE on a stub that was never inflated hides it without inflating it.
            deliverStub.setVisibility(View.GONE);
        }
    }

    private void bindRefundInfo(final OrderDetailTO to) {
        WmRefundInfo refundInfo = to.getRefundInfo();
        Logger2.trace(TAG, "refundInfo is " + (refundInfo == null ? "null" : refundInfo.toString()));

        // Missing refund info hides the part; present refund info inflates it once and refills it
        // on every bind.
        if (refundInfo == null) {
            refundStub.setVisibility(View.GONE);
        } else {
            if (!refundInflated) {
                View view = refundStub.inflate();
                refundInflated = true;

                handleResultLayout = view.findViewById(R.id.ll_handle_result);
                handleTimeLayout = view.findViewById(R.id.ll_handle_time);
                applyReason = view.findViewById(R.id.tv_apply_reason);
                applyTime = view.findViewById(R.id.tv_apply_time);

                handleResult = view.findViewById(R.id.tv_handle_result);
                handleTime = view.findViewById(R.id.tv_handle_time);
            }
            refundStub.setVisibility(View.VISIBLE);

            applyReason.setText(refundInfo.getReason());
            applyTime.setText(DateUtil.formatDateTime(refundInfo.getCreatedTime()));

            // An empty status text from StatusTextUtil hides the result row, although the text is
            // still set.
            String refundStatusText = StatusTextUtil.getRefundStatusText(refundInfo.getStatus());
            handleResultLayout.setVisibility(TextUtils.isEmpty(refundStatusText) ? View.GONE : View.VISIBLE);
            handleResult.setText(refundStatusText);

            // the handling time is only shown for status 2 and 3
            if (refundInfo.getStatus() == 2
                    || refundInfo.getStatus() == 3) {
                // Prefers the refund time and falls back to the modify time. For example, a refund
                // time of 0 and a modify time of 5000 yield 5000. When both are 0, the time row is
                // hidden.
                long time = refundInfo.getRefundTime() != 0L ? refundInfo.getRefundTime() : refundInfo.getModifyTime();
                handleTimeLayout.setVisibility(time != 0L ? View.VISIBLE : View.GONE);
                handleTime.setText(DateUtil.formatDateTime(time));
            } else {
                handleTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same steps as bindRefundInfo, with one extra case: status 10 hides both handling
     * rows before any status text is looked up.
     */
    private void bindCancelInfo(final OrderDetailTO to) {
        WmCancelInfo cancelInfo = to.getCancelInfo();
        Logger2.trace(TAG, "cancelInfo is " + (cancelInfo == null ? "null" : cancelInfo.toString()));

        if (cancelInfo == null) {
            cancelStub.setVisibility(View.GONE);
        } else {
            if (!cancelInflated) {
                View view = cancelStub.inflate();
                cancelInflated = true;

                cancelHandleResultLayout = view.findViewById(R.id.ll_handle_cancel_result);
                cancelHandleTimeLayout = view.findViewById(R.id.ll_handle_cancel_time);
                cancelReason = view.findViewById(R.id.tv_cancel_reason);
                cancelTime = view.findViewById(R.id.tv_cancel_time);

                cancelHandleResult = view.findViewById(R.id.tv_handle_cancel_result);
                cancelHandleTime = view.findViewById(R.id.tv_handle_cancel_time);
            }
            cancelStub.setVisibility(View.VISIBLE);

            cancelReason.setText(cancelInfo.getReason());
            cancelTime.setText(DateUtil.formatDateTime(cancelInfo.getCreatedTime()));

            if (cancelInfo.getStatus() == 10) {
                // status 10 hides the handling result and time
                cancelHandleResultLayout.setVisibility(View.GONE);
                cancelHandleTimeLayout.setVisibility(View.GONE);
            } else {
                String cancelStatusText = StatusTextUtil.getCancelStatusText(cancelInfo.getStatus());
                cancelHandleResultLayout.setVisibility(TextUtils.isEmpty(cancelStatusText) ? View.GONE : View.VISIBLE);
                cancelHandleResult.setText(cancelStatusText);

                if (cancelInfo.getStatus() == 2
                        || cancelInfo.getStatus() == 3) {
                    // Uses the same fallback as the refund part: the cancel time wins when it is
                    // non-zero, otherwise the modify time is used, and when both are 0 the row is
                    // hidden.
                    long time = cancelInfo.getCancelTime() != 0L ? cancelInfo.getCancelTime() : cancelInfo.getModifyTime();
                    cancelHandleTimeLayout.setVisibility(time != 0L ? View.VISIBLE : View.GONE);
                    cancelHandleTime.setText(DateUtil.formatDateTime(time));
                } else {
                    cancelHandleTimeLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
