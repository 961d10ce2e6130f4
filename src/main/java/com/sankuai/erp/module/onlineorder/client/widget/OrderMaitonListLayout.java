/*
 * Shows a vertical list of MaitonBean orders. Each row shows the serial number, phone, pay time,
 * original and paid amounts and a status label, plus confirm and refund buttons that appear only
 * when the bean allows them. The overridden factories give BaseRecyclerView its adapter, a
 * vertical layout manager and a zero-size divider. bindItem wires both buttons through
 * setViewClickListener, which forwards taps to the OnOrderActionListener registered with
 * setOnPopUpClickListener. onDraw adds a one-pixel border around the view.
 */
package com.sankuai.erp.module.onlineorder.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

public class OrderMaitonListLayout extends BaseRecyclerView<MaitonBean> {

    private static final String TAG = "OrderListLayout";

    /**
     * Receives confirm and refund taps; taps are dropped while it is null.
     */
    private OnOrderActionListener listener;
    /**
     * Border width in pixels and ARGB colour, both read by drawBorder.
     */
    private int strokeWidth = 1;        //画笔宽度
    private int strokeColor = 0xffe8dbca;   //画笔颜色

    public OrderMaitonListLayout(Context context) {
        this(context, null);
        initPaint();
    }

    public OrderMaitonListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public OrderMaitonListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        initPaint();
    }

    private Paint dividerPaint;

    /**
     * Builds a hollow stroke paint in the divider colour and keeps it in dividerPaint.
     */
    public void initPaint() {

        dividerPaint = new Paint();
        // 画笔风格为空心
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(getContext().getResources().getColor(R.color.widgetDivideLineColor));
    }

    /**
     * Maps a bean's numeric status to the label shown in the status column.
     */
    private enum OrderStatus {
        /**
         * 未支付
         */
        NOT_CONFIRM(20, "未支付"),
        /**
         * 已支付
         */
        CONFIRMED(10, "已支付"),
        /**
         * 已退款
         */
        REFUND(30, "已退款");
        private int code;
        private String label;

        OrderStatus(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Searches the three constants linearly. Any unknown code, for example 99, falls back to
         * NOT_CONFIRM, so the status cell always gets a label.
         */
        public static OrderStatus fromCode(int code) {
            for (OrderStatus orderStatus : values()) {
                if (orderStatus.code == code) {
                    return orderStatus;
                }
            }
            return NOT_CONFIRM;
        }
    }

    @Override
    protected BaseRecyclerAdapter<MaitonBean> getAdapter() {
        return new BaseRecyclerAdapter<MaitonBean>(R.layout.onlineorder_maiton_list_item) {
            @Override
            protected void bindItem(final RecyclerViewHolder holder, final MaitonBean bean, final int position) {

                holder.setText(R.id.online_maiton_code, bean.getSerialNumber());
                holder.setText(R.id.online_maiton_phone_num, bean.getPhoneNo());

                // The pay time goes through getOrDefault with the current time as the alternative,
                // then is formatted to the minute.
                holder.setText(R.id.online_maiton_pay_time, DateUtil.format(PriceFormatUtil.getOrDefault(Long.valueOf(bean.getPayTime()), DateUtil.now()), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.online_maiton_origin_price, PriceFormatUtil.formatPrice(bean.getOriginalAmount()));
                holder.setText(R.id.online_maiton_true_pay, PriceFormatUtil.formatPrice(bean.getUserPayAmount()));
                holder.setText(R.id.online_maiton_order_state, OrderStatus.fromCode(bean.getStatus()).label);

                // Rows are recycled, so the visibility of both buttons and the line, and both
                // click handlers, are set on every bind.
                final Button confirm = (Button) holder.getView(R.id.online_maiton_confirm);
                final Button refund = (Button) holder.getView(R.id.online_maiton_refund);

                final TextView line = (TextView) holder.getView(R.id.online_maiton_line);
                // 是否可以支付
                confirm.setVisibility(bean.isCanConfirm() ? View.VISIBLE : View.GONE);
                refund.setVisibility(bean.isCanRefund() ? View.VISIBLE : View.GONE);
                // The line view fills the action cell only when neither button is shown.
                line.setVisibility((!bean.isCanRefund() && !bean.isCanConfirm()) ? View.VISIBLE : View.GONE);

                // Both buttons share one kind of handler, which branches on the tapped view's id.
                setViewClickListener(confirm, bean, position);
                setViewClickListener(refund, bean, position);
            }
        };
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.widgetMainBackgroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is drawn after the base drawing.
        super.onDraw(canvas);
        drawBorder(canvas);
    }

    /**
     * 画布边缘的边框
     *
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {

        Paint rectPaint = new Paint();
        rectPaint.setStrokeWidth(strokeWidth);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(strokeColor);
        rectPaint.setAntiAlias(true);
        // The rectangle is inset by half the stroke width so the centred line stays inside the
        // view; with width 1 it runs from 0.5 to width minus 0.5.
        RectF rectF = new RectF(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f);
        canvas.drawRect(rectF, rectPaint);
    }


    /**
     * The bean and position are captured at bind time and passed to the listener unchanged.
     */
    public void setViewClickListener(View view, final MaitonBean bean, final int i) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击操作
                if (null == listener) {
                    return;
                }
                // The two ids are checked separately, so a view with neither id triggers nothing.
                if (v.getId() == R.id.online_maiton_confirm) {
                    // 确认支付
                    listener.onConfirmClick(v, bean, i);
                }
                if (v.getId() == R.id.online_maiton_refund) {
                    // 退款
                    listener.onRefundClick(v, bean, i);
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {

        // The divider has zero size, so rows sit with no gap.
        return new DividerDecoration.Builder(this.getContext())
                .setSize(0)
                .setColor(getResources().getColor(R.color.widgetDivideLineColor))
                .build();
    }

    public void setOnPopUpClickListener(OnOrderActionListener listener) {

        this.listener = listener;
    }

    /**
     * Row action callbacks; addr receives the row's adapter position.
     */
    public interface OnOrderActionListener {

        void onConfirmClick(View view, MaitonBean itemInfo, int addr);

        void onRefundClick(View view, MaitonBean itemInfo, int addr);
    }
}
