/*
 * Fills the top part of an order-detail screen from one OrderDetailTO: order number, status,
 * times, payment, user and address, ids and an optional comment. init finds every child view once
 * from the inflated layout. bindOrderDetail overwrites each of them and hands the completion time
 * to bindCompletedTime, which picks the first non-zero of the refund, cancel and completion times.
 */
package com.sankuai.erp.module.waimai.detail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bean.waimai.WmCancelInfo;
import com.sankuai.erp.component.bean.waimai.WmExtendInfo;
import com.sankuai.erp.component.bean.waimai.WmRefundInfo;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

public class OrderDetailInfoHeader extends LinearLayout {
    private TextView orderNo;
    private TextView status;
    private TextView sendTime;
    private TextView completedTime;
    private TextView comment;
    private LinearLayout commentContainer;
    private TextView payInfo;
    private TextView userInfo;
    private TextView distributionInfo;
    private TextView waimaiId;
    private TextView posId;
    private TextView orderTime;

    public OrderDetailInfoHeader(final Context context) {
        this(context, null);
    }

    public OrderDetailInfoHeader(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailInfoHeader(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Every field is bound here, so bindOrderDetail can be called repeatedly on the same view.
     */
    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.waimai_order_detail_info_header, this);

        orderNo = findViewById(R.id.tv_order_detail_header_no);
        status = findViewById(R.id.tv_order_detail_header_status);
        sendTime = findViewById(R.id.tv_order_detail_header_send_time);
        completedTime = findViewById(R.id.tv_order_detail_header_completed_time);
        payInfo = findViewById(R.id.tv_order_detail_header_pay_info);
        waimaiId = findViewById(R.id.tv_order_detail_header_order_waimai_id);
        posId = findViewById(R.id.tv_order_detail_header_order_pos_id);
        orderTime = findViewById(R.id.tv_order_detail_header_order_time);
        comment = findViewById(R.id.tv_order_detail_header_comment);
        userInfo = findViewById(R.id.tv_order_detail_header_user_info);
        distributionInfo = findViewById(R.id.tv_order_detail_header_distribution_info);
        commentContainer = findViewById(R.id.tv_order_detail_header_comment_container);
    }

    /**
     * There is no null check, so to must be non-null. getBrand() and getSeqNo() must also return
     * non-null strings, because String.concat is called on one and with the other. For example,
     * brand "A" and seqNo "12" show "A 12".
     */
    public void bindOrderDetail(final OrderDetailTO to) {
        orderNo.setText(to.getBrand().concat(" ").concat(to.getSeqNo()));
        status.setText(to.getStatus());
        sendTime.setText(to.getSendTime());
        payInfo.setText(to.getPayInfo());
        // The ids and the order time are passed to string resources as format arguments, so the
        // wording around them comes from those resources.
        waimaiId.setText(getContext().getString(R.string.waimai_detail_waimai_id, to.getPlatformOrderId()));
        posId.setText(getContext().getString(R.string.waimai_detail_pos_id, to.getOrderId()));
        orderTime.setText(getContext().getString(R.string.waimai_order_time, to.getOrderTime()));
        userInfo.setText(to.getUserInfo());
        distributionInfo.setText(to.getUserAddress());
        bindCompletedTime(to);

        // Clearing the text as well as hiding the container means a reused header never shows a
        // comment from an earlier order.
        if (to.getOrder() == null || TextUtils.isEmpty(to.getOrder().getComment())) {
            commentContainer.setVisibility(View.GONE);
            comment.setText("");
        } else {
            commentContainer.setVisibility(View.VISIBLE);
            comment.setText(to.getOrder().getComment());
        }
    }

    /**
     * Hides and empties the row unless the order exists and has status 1300 or 1400.
     */
    private void bindCompletedTime(final OrderDetailTO to) {
        if (to.getOrder() == null || (to.getOrder().getStatus() != 1300
                && to.getOrder().getStatus() != 1400)) {
            // the completion time is only shown for order status 1300 and 1400
            completedTime.setVisibility(View.GONE);
            completedTime.setText("");
            return;
        }

        WmCancelInfo cancelInfo = to.getCancelInfo();
        WmRefundInfo refundInfo = to.getRefundInfo();
        WmExtendInfo extendInfo = to.getExtendInfo();
        // The first non-zero time wins, checked in this order: refund time, then cancel time, then
        // the completion time in extendInfo. A missing object counts as 0. For example, a refund
        // with a refund time of 0 and a cancel with a cancel time of 5000 give 5000.
        long completedTimeValue = (refundInfo != null ? refundInfo.getRefundTime() : 0L);
        if (completedTimeValue == 0L) {
            completedTimeValue = (cancelInfo != null ? cancelInfo.getCancelTime() : 0L);
        }
        if (completedTimeValue == 0L) {
            completedTimeValue = extendInfo != null ? extendInfo.getCompletedTime() : 0L;
        }
        // The label prefix is added in code rather than from a resource. If every source is 0, the
        // row is emptied and hidden.
        if (completedTimeValue != 0L) {
            String val = "完成时间：" + DateUtil.formatDateTime(completedTimeValue);
            completedTime.setText(val);
            completedTime.setVisibility(View.VISIBLE);
        } else {
            completedTime.setText("");
            completedTime.setVisibility(View.GONE);
        }
    }
}
