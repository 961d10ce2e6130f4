/*
 * Shows one refund record of an order: it inflates a refund row layout and, when built with a
 * refund object, fills amount, status, method, operator, reason, apply date and serial number from
 * it. The refund constructor chains to the plain ones, so the views exist before bindRefund writes
 * to them; the other constructors leave the row empty.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.to.OrderRefundTOThrift;
import com.sankuai.erp.component.order.enums.PayStatus;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;

class OrderRefundInfoItem extends LinearLayout {

    private TextView sumText;
    private TextView statusText;
    private TextView typeText;
    private TextView operatorText;
    private TextView reasonText;
    private TextView timeText;
    private TextView serialNumberText;

    public OrderRefundInfoItem(Context context) {
        // The cast selects the AttributeSet overload; a bare null would match both two-argument
        // constructors and not compile.
        this(context, (AttributeSet) null);
    }

    public OrderRefundInfoItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderRefundInfoItem(Context context, OrderRefundTOThrift refundTO) {
        this(context);
        // refundTO must not be null, since bindRefund reads it without a check.
        bindRefund(refundTO);
    }

    public OrderRefundInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_refund_info_item, this);
        sumText = view.findViewById(R.id.tv_refund_sum);
        statusText = view.findViewById(R.id.tv_refund_status);
        typeText = view.findViewById(R.id.tv_refund_type);
        operatorText = view.findViewById(R.id.tv_operator);
        reasonText = view.findViewById(R.id.tv_reason);
        timeText = view.findViewById(R.id.tv_time);
        serialNumberText = view.findViewById(R.id.tv_refund_serial_number);
    }

    private void bindRefund(OrderRefundTOThrift refundTO) {
        int refundPrice = refundTO.getRefund();
        // The amount text is the formatted refund followed by the type name in full-width
        // parentheses.
        sumText.setText(MessageFormat.format("{0} （{1}）",
                PriceFormatUtil.format(Integer.valueOf(refundPrice)), refundTO.getTypeName()));

        statusText.setText(PayStatus.getStatusEnum(refundTO.getStatus()).desc());

        String refundTypeDesc;
        int refundWay = refundTO.getWay();
        // A way of 0 is treated as 1; since only 2 selects the manual string, 0, 1 and any other
        // value all show the system-refund text. Example: way 0 becomes 1 and shows system refund,
        // while way 2 shows manual refund.
        if (refundWay == 0) {
            refundWay = 1;
        }

        if (refundWay == 2) {
            refundTypeDesc = getContext().getString(R.string.order_manual_refund_success);
        } else {
            refundTypeDesc = getContext().getString(R.string.order_system_refund);
        }
        typeText.setText(refundTypeDesc);

        operatorText.setText(refundTO.getOperator());
        reasonText.setText(refundTO.getReason());
        // The apply time is formatted as year-month-day and substituted into the string resource's
        // placeholder.
        String refundTimeStr = getContext().getString(R.string.order_refund_apply_time,
                DateUtil.format(refundTO.getRefundTime(),
                        "yyyy-MM-dd"));

        timeText.setText(refundTimeStr);

        // TextUtils.isEmpty is true for null or empty, so a missing trade number shows a dash.
        String serialNumber = TextUtils.isEmpty(refundTO.getTradeNo()) ? "-" : refundTO.getTradeNo();
        serialNumberText.setText(serialNumber);

    }
}
