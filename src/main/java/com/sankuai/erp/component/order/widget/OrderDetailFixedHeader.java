/*
 * A fixed order-detail header that shows the order number, a start-to-end time range, the order
 * source and the paid amount. The constructors inflate the layout and keep the four text views.
 * bindHeader copies one FixedHeaderVO into them and can be called again, overwriting the previous
 * text.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.entity.vo.FixedHeaderVO;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;

/**
 * 固定页面头部，订单号、创建时间、订单来源以及支付金额.
 */
public class OrderDetailFixedHeader extends LinearLayout {
    private TextView localIdView;
    private TextView timeView;
    private TextView sourceView;
    private TextView payAmountView;

    public OrderDetailFixedHeader(Context context) {
        this(context, null);
    }

    public OrderDetailFixedHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailFixedHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bind(context);
    }

    /**
     * Inflates and attaches the header layout to this view, then caches the four text views so
     * bindHeader does not look them up again.
     */
    private void bind(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_detail_fixed_header, this);

        localIdView = view.findViewById(R.id.tv_localId);
        timeView = view.findViewById(R.id.tv_header_time);
        sourceView = view.findViewById(R.id.tv_source);
        payAmountView = view.findViewById(R.id.tv_pay_mount);
    }

    /**
     * vo must not be null.
     */
    public void bindHeader(FixedHeaderVO vo) {
        // If the order number is numeric, MessageFormat inserts locale grouping separators, for
        // example 1234567 becomes "1,234,567".
        localIdView.setText(MessageFormat.format("订单号：{0}", vo.getOrderNo()));

        // The created time falls back to the current time through valueOrDefault. The end time has
        // no fallback.
        long startTime = PriceFormatUtil.valueOrDefault(vo.getCreatedTime(), DateUtil.currentTime());
        // The end time is formatted as given, with no check that it is later than the start time.
        long endTime = vo.getEndTime();

        String startTimeText = DateUtil.format(startTime, "yyyy-MM-dd HH:mm");
        String endTimeText = DateUtil.format(endTime, "yyyy-MM-dd HH:mm");
        // Shown as "start ~ end", each side in yyyy-MM-dd HH:mm.
        String timeTxt = MessageFormat.format("{0} ~ {1}", startTimeText, endTimeText);

        timeView.setText(timeTxt);
        // MessageFormat prints a null argument as "null", so a missing source appears as that text
        // after the label.
        sourceView.setText(MessageFormat.format("订单来源：{0}", vo.getSource()));
        // The paid value goes through formatAmount, unlike the campaign rows, which use
        // formatDeduction.
        payAmountView.setText(PriceFormatUtil.formatAmount(vo.getPayed()));
    }
}
