/*
 * Fills the top of an order detail screen with order type, table or pick-up number, guest count,
 * status and cashier, then the payment summary: amounts, campaign rows, payment rows and change.
 * bind returns early without a base order; otherwise bindOrderBase and bindPaySummary refresh the
 * fixed views found in initView. Campaign rows and payment rows are added as child views and
 * removed on the next bind, with campaign positions tracked in campaignStartIndex and
 * campaignEndIndex. Payment entries of type 2 are dropped from the payment list, and only the
 * first of them fills the change row. Group-buy coupon rows parse their JSON extra and open a
 * CouponPopupWindow when tapped.
 */
package com.sankuai.erp.component.order.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.dialog.CouponPopupWindow;
import com.sankuai.erp.component.order.entity.to.OrderDetailCampaignGroupTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPayBaseTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailPaySummaryTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.component.order.entity.to.OrderPayBaseTO;
import com.sankuai.erp.component.order.enums.OrderConstants;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.component.order.util.OrderStatusHelper;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DensityUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 订单详情头部
 */
public class OrderDetailInfoHeader extends LinearLayout {

    public static final String TAG = "OrderDetailInfoHeader";
    /**
     * Shown in the table number view when both the table number and the pick-up number are empty.
     */
    private final String placeholderText = "-";

    private TextView typeView, tableNoView, customerCountView,
            orderStatusView, cashierView,orderAmountLabel;
    private TextView orderSumValueView,receivableLabel;
    private LinearLayout orderSumLayout;
    private TextView receivableValueView, payActualLabel, payActualValueView;
    private LinearLayout payTypeListLayout;
    private TextView oddmentLabel,oddmentValueView,oddmentDescView;
    private LinearLayout oddmentLayout, payInfoContainer;

    public OrderDetailInfoHeader(Context context) {
        this(context, null);
    }

    public OrderDetailInfoHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailInfoHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_info_header, this);
        typeView = view.findViewById(R.id.tv_type);
        tableNoView = view.findViewById(R.id.tv_table_no);
        customerCountView = view.findViewById(R.id.tv_customer_num);
        orderStatusView = view.findViewById(R.id.tv_order_status);
        cashierView = view.findViewById(R.id.tv_cashier);
        orderAmountLabel = view.findViewById(R.id.key_order_detail_order_amount);
        orderSumValueView = view.findViewById(R.id.tv_order_sum_value);
        orderSumLayout = view.findViewById(R.id.ll_order_sum);
        receivableLabel = view.findViewById(R.id.key_order_detail_receivable);
        receivableValueView = view.findViewById(R.id.tv_receivable_value);
        payActualLabel = view.findViewById(R.id.key_order_detail_pay_actual);
        payActualValueView = view.findViewById(R.id.tv_pay_actual_value);
        payTypeListLayout = view.findViewById(R.id.ll_pay_type_list);
        oddmentLabel = view.findViewById(R.id.key_order_detail_change_oddment);
        oddmentValueView = view.findViewById(R.id.tv_change_oddment_value);
        oddmentDescView = view.findViewById(R.id.tv_change_oddment_desc);
        oddmentLayout = view.findViewById(R.id.ll_order_detail_change_oddment);
        payInfoContainer = view.findViewById(R.id.ll_pay_info_container);
    }

    public void bind(OrderDetailTOThrift orderDetailTO) {
        // With no detail or no base order nothing changes, so the views keep the previous bind's
        // content.
        if (orderDetailTO == null || orderDetailTO.getOrderBase() == null) {
            return;
        }

        bindOrderBase(orderDetailTO.getOrderBase());
        bindPaySummary(orderDetailTO);
    }

    /**
     * The type text is the meal type name, then " / ", then 堂食 when type is 100 or 外带 for any
     * other value.
     */
    private void bindOrderBase(OrderBaseTOThrift orderBaseTO) {
        //设置type
        typeView.setText(String.format("%s / %s", OrderStatusHelper.getMealTypeName(orderBaseTO.getBusinessType()), orderBaseTO.getType() == 100 ? "堂食" : "外带"));
        //customerCountView
        customerCountView.setText(formatCount(orderBaseTO.getCustomerCount()));
        // 设置tableNo
        if (TextUtils.isEmpty(orderBaseTO.getTableNo())) {
            // The table number wins; without it the pick-up number is used, and "-" when that is
            // empty too.
            tableNoView.setText(TextUtils.isEmpty(orderBaseTO.getPickUpNo()) ? placeholderText : orderBaseTO.getPickUpNo());
        } else {
            tableNoView.setText(orderBaseTO.getTableNo());
        }

        OrderConstants.OrderItemType type = OrderConstants.OrderItemType.fromStatus(orderBaseTO.getStatus());

        orderStatusView.setText(OrderStatusHelper.describeOrderStatus(orderBaseTO.getStatus()));
        // Text and color are chosen separately: the text comes from OrderStatusHelper, and the
        // color is the resource id of the OrderItemType that fromStatus matches.
        orderStatusView.setTextColor(ContextCompat.getColor(getContext(), type.getResId()));
    }

    /**
     * Null gives an empty string, which clears the guest count view; 4 gives "4人".
     */
    private String formatCount(Integer count) {
        if (count == null) {
            return "";
        }
        int c = count;
        return c + "人";
    }

    @SuppressLint("SetTextI18n")
    private void bindPaySummary(OrderDetailTOThrift orderDetailTO) {
        String name = orderDetailTO.getOrderBase().getCashierName();
        // 结账人
        if (!TextUtils.isEmpty(name)) {
            cashierView.setText(getContext().getString(R.string.order_cashier_withph, name));
        } else {
            // Setting null clears a cashier name left by an earlier bind.
            cashierView.setText(null);
        }
        OrderDetailPaySummaryTOThrift paySummaryTO = orderDetailTO.getPaySummary();
        // Without a pay summary, the amounts, campaign rows and payment rows from the previous
        // bind stay as they are.
        if (paySummaryTO == null) {
            return;
        }

        // 设置订单金额
        orderSumValueView.setText(PriceFormatUtil.formatPrice(paySummaryTO.getAmount()));
        bindCampaigns(paySummaryTO);
        receivableValueView.setText(PriceFormatUtil.formatPrice(paySummaryTO.getReceivable()));
        payActualValueView.setText(PriceFormatUtil.formatPrice(paySummaryTO.getReceived()));

        // The result of isServerErrorCode for the order status is passed as the isHoldOrder flag
        // that getAssembledPayList receives.
        bindPayTypes(paySummaryTO, OrderStatusHelper.isServerErrorCode(orderDetailTO.getOrderBase().getStatus()));
    }

    /**
     * Child positions of the campaign rows added by the last bindCampaigns call, with the start
     * inclusive and the end exclusive. A start of 0 means no rows have been added yet.
     */
    private int campaignStartIndex = 0;
    private int campaignEndIndex = 0;

    private void bindCampaigns(OrderDetailPaySummaryTOThrift paySummaryTO) {
        if (paySummaryTO == null) {
            return;
        }

        // 清除活动列表
        if (campaignStartIndex > 0) {
            // Removes exactly the previous call's rows; for example, start 3 and end 5 removes 2
            // views from index 3, so rows never pile up across binds.
            payInfoContainer.removeViews(campaignStartIndex, campaignEndIndex - campaignStartIndex);
        }

        // Rows go directly after orderSumLayout. If it is not a child, indexOfChild gives -1, rows
        // start at index 0, and the next call skips removal because the start is 0.
        campaignStartIndex = payInfoContainer.indexOfChild(orderSumLayout) + 1;
        List<OrderDetailCampaignGroupTOThrift> camapignList = paySummaryTO.fillCampaignList();
        int campaignSize = camapignList.size();
        campaignEndIndex = campaignStartIndex + campaignSize;
        for (int i = 0; i < campaignSize; i++) {
            OrderDetailCampaignGroupTOThrift group = camapignList.get(i);
            OrderDetailCampaignInfoItem view = new OrderDetailCampaignInfoItem(getContext());
            view.setCampaignInfo(group);
            // Inserting at start + i keeps list order; with orderSumLayout at index 2, two groups
            // land at 3 and 4 and the end becomes 5.
            payInfoContainer.addView(view, campaignStartIndex + i);
        }
    }

    private void bindOddment(OrderDetailPayBaseTOThrift item) {
        if (item == null) {
            // Null resets the change row to a formatted zero with no description; bindPayTypes
            // relies on this to clear stale change before scanning.
            oddmentValueView.setText(PriceFormatUtil.formatPrice(0));
            oddmentDescView.setText(null);
            return;
        }
        // The absolute value is shown, so a payed amount of -150 displays the same as 150.
        String oddmentText = PriceFormatUtil.formatPrice(Math.abs(item.getPayed()));//取绝对值
        String oddmentDescText = getPayChargeName(item);
        oddmentValueView.setText(oddmentText);
        oddmentDescView.setText(oddmentDescText);
    }

    private String getPayChargeName(OrderDetailPayBaseTOThrift item) {
        // An empty pay type name or a pay type id of 0 gives no description; otherwise the charge
        // name for that id comes from the pay config service.
        if (TextUtils.isEmpty(item.getPayTypeName()) || 0 == item.getPayTypeId()) {
            return "";
        }
        return ConfigCenter.getPayConfigService().getChargeName((int) item.getPayTypeId());
    }

    private void bindPayTypes(@NonNull OrderDetailPaySummaryTOThrift paySummaryTO, boolean isHoldOrder) {
        // 清空找零的显示
        bindOddment(null);
        // Rows from the previous bind are dropped before the new list is read, so an empty list
        // leaves no rows.
        payTypeListLayout.removeAllViews();
        List<OrderDetailPayBaseTOThrift> paylist = paySummaryTO.getAssembledPayList(isHoldOrder);
        if (CollectionUtils.isEmpty((Collection<?>) paylist)) {
            return;
        }
        // 过滤 type 为 2 的支付项
        int payItemCount = paylist.size();
        int erasingPayCount = 0;
        // An Iterator is used so entries can be removed while scanning; removal changes the
        // paylist object in place.
        for (Iterator<OrderDetailPayBaseTOThrift> iterator = paylist.iterator(); iterator.hasNext(); ) {
            OrderDetailPayBaseTOThrift payBaseTOThrift = iterator.next();
            if (2 == payBaseTOThrift.getType()) {
                //初始化第一条找零
                if (erasingPayCount == 0) {
                    // Only the first type 2 entry sets the change row; later ones are dropped
                    // without being shown.
                    bindOddment(payBaseTOThrift);
                }
                // 从支付列表中移除
                iterator.remove();
                erasingPayCount++;
                // After the loop payItemCount equals paylist's size; for example, 4 entries with 2
                // of type 2 leave 2 rows.
                payItemCount--;
            }
        }

        int index;
        for (index = 0; index < payItemCount; index++) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            OrderDetailPayBaseTOThrift orderPayItem = paylist.get(index);
            OrderDetailPayTypeItem payTypeItem = new OrderDetailPayTypeItem(getContext());
            // Each row shows the pay type name followed by ":" and the formatted payed amount; the
            // description is chosen below.
            payTypeItem.setPayTypeKey(orderPayItem.getPayTypeName() + ":");
            payTypeItem.setPayTypeValue(PriceFormatUtil.formatPrice(orderPayItem.getPayed()));
            // 在线支付组装退款状态信息
            if (isOnlinePayRefundable(orderPayItem)) {
                // Refundable online entries show the status description in brackets when
                // isIsOnlineRefund is set, and (未退款) otherwise.
                builder.append(MessageFormat.format("({0})",
                        orderPayItem.isIsOnlineRefund() ? PayStatus.getStatusEnum(orderPayItem.getStatus()).desc() : "未退款"));
            }
            // 团购券显示
            else if (hasCouponExtra(orderPayItem)) {
                final List<OrderPayBaseTO.CouponExtra> couponList = appendCouponSummary(builder, orderPayItem);
                // 显示团购券详情
                if (!CollectionUtils.isEmpty((Collection<?>) couponList)) {
                    // The tap listener is attached only when appendCouponSummary returned a
                    // non-empty list; it anchors the popup on the row's description view.
                    payTypeItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCouponPopup(payTypeItem.getDescView(), couponList);
                        }
                    });
                }
            } else {
                // Rows with no refund state and no coupon summary get a single space as their
                // description.
                builder.append(" ");
            }
            payTypeItem.setPayTypeDesc(builder);
            payTypeListLayout.addView(payTypeItem);
        }
    }

    /**
     * 是否为需要显示退款状态的在线支付项
     */
    private boolean isOnlinePayRefundable(OrderDetailPayBaseTOThrift item) {
        // All three conditions must hold: status 2, a non-empty trade number, and a pay type id
        // that the pay config service reports as online.
        return item.getStatus() == 2
                && !TextUtils.isEmpty(item.getTradeNo())
                && ConfigCenter.getPayConfigService().isOnlinePay((int) item.getPayTypeId());
    }

    /**
     * 判断是否有团购券数据
     *
     * @param item 支付项
     * @return true：存在团购数据，false：不存在
     */
    private boolean hasCouponExtra(OrderDetailPayBaseTOThrift item) {
        // True only for a non-null item with a non-empty extra whose pay type id matches MT_GROUP
        // or DP_GROUP.
        return item != null && !TextUtils.isEmpty(item.getExtra())
                && (item.getPayTypeId() == PayTypeEnum.MT_GROUP.getTypeId() || item.getPayTypeId() == PayTypeEnum.DP_GROUP.getTypeId());
    }

    /**
     * Parses the item's extra JSON into coupon entries and appends a colored summary ending in a
     * down-arrow image to builder. It returns the parsed list, or null when extra is empty or
     * parses to an empty list; in that case builder is left unchanged.
     */
    private List<OrderPayBaseTO.CouponExtra> appendCouponSummary(SpannableStringBuilder builder, OrderDetailPayBaseTOThrift item) {
        if (item == null || TextUtils.isEmpty(item.getExtra())) {
            return null;
        }
        // couponGroups是团购券列表，包含每张团购券的详细信息
        List<OrderPayBaseTO.CouponExtra> couponGroups = (List<OrderPayBaseTO.CouponExtra>) GsonUtils.fromJson(item.getExtra(), new TypeToken<List<OrderPayBaseTO.CouponExtra>>() {
        }.getType());
        // 空列表，不展示入口
        if (CollectionUtils.isEmpty((Collection<?>) couponGroups)) {
            return null;
        }

        // For example, 3 coupons give "团购券*3张-", which is 7 characters. The image span covers the
        // last one at index 6, drawing the arrow in place of the trailing "-", and the color span
        // covers all 7.
        String couponInfo = MessageFormat.format("团购券*{0}张-", couponGroups.size());
        SpannableString ss = new SpannableString(couponInfo);
        Drawable completeImg = ContextCompat.getDrawable(getContext(), R.drawable.order_down_arrow_small);
        completeImg.setBounds(0, 0, completeImg.getIntrinsicWidth(), completeImg.getIntrinsicHeight());
        ss.setSpan(new AlignedImageSpan(getContext(), R.drawable.order_down_arrow_small, 2), couponInfo.length() - 1, couponInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#BB927C")), 0, couponInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(ss);
        return couponGroups;
    }

    /**
     * @param view        popup显示的相对坐标锚点
     * @param couponGroups 团购券列表
     */
    private void showCouponPopup(View view, List<OrderPayBaseTO.CouponExtra> couponGroups) {
        List<Pair<String, String>> couponDetailList = new ArrayList<>();
        // Null entries are skipped; each other coupon becomes a pair of its code and formatted
        // deal value.
        for (OrderPayBaseTO.CouponExtra couponGroup : couponGroups) {
            if (couponGroup == null) {
                continue;
            }
            couponDetailList.add(new Pair<String, String>(couponGroup.getCode(), PriceFormatUtil.formatPrice(couponGroup.getDealValue())));
        }

        // If every entry was null, the case is logged and no popup opens.
        if (CollectionUtils.isEmpty((Collection<?>) couponDetailList)) {
            Logger2.trace(TAG, LogMessages.formatOrderM("OnlineGroupPayExtra 列表为空，无法展示详情，PopupWindow 不能显示"));
            return;
        }
        // 210dp is converted to pixels and passed negated as the offset to showWithOffset, with
        // view as the anchor.
        int halfDisplayWidth = DensityUtil.dpToPx(getContext(), 210);
        // The title counts only non-null coupons, so it can be lower than the count shown in the
        // row's summary.
        CouponPopupWindow.newBuilder()
                .setTitle(MessageFormat.format("共{0}张团购券", couponDetailList.size())).setItems(couponDetailList)
                .create(getContext()).showWithOffset(view, -halfDisplayWidth);
    }
}
