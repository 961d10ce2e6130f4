/*
 * Shows coupon records as a vertical list with dividers and draws a stroked rectangular border
 * over the view's own drawing. getAdapter writes each CouponBean into the item layout's fields. It
 * also maps the bean's cancel status through CouponOperation to the operation button's label,
 * colour and click behaviour. Only rows whose status code is 1 get a click handler. That handler
 * passes the view, bean and position to the listener set through setOnPopUpClickListener; while no
 * listener is set, taps do nothing.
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

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerAdapter;
import com.sankuai.erp.platform.ui.recyclerview.BaseRecyclerView;
import com.sankuai.erp.platform.ui.recyclerview.RecyclerViewHolder;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerDecoration;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.PriceFormatUtil;

public class OrderCouponListLayout extends BaseRecyclerView<CouponBean> {

    private static final String TAG = "OrderCouponListLayout";
    private Paint borderPaint;

    /**
     * Maps a numeric cancel status to the label shown on the row's button: code 1 allows
     * cancelling and code 0 does not.
     */
    public static enum CouponOperation {
        CANCLE(1, "撤销"),
        CANNOT_CANCLE(0, "不可撤销");

        CouponOperation(int code, String operation) {
            this.code = code;
            this.operation = operation;
        }

        int code;
        String operation;

        /**
         * Scans both constants in order; any other code, such as 5 or -1, falls back to
         * CANNOT_CANCLE, so unknown statuses show as not cancellable.
         */
        public static CouponOperation getOperation(int code) {
            for (CouponOperation c : values()) {
                if (c.code == code)
                    return c;
            }
            return CANNOT_CANCLE;
        }
    }

    public interface OnCouponClickListener{
        void onClick(View view,CouponBean couponBean,int position);
    }

    /**
     * Stroke width in pixels and ARGB colour read by drawBorder; the leading FF byte makes the
     * colour fully opaque.
     */
    private int borderWidth = 1;
    private int borderColor =  0xFFE8DBCA;
    /**
     * Receives taps on the operation button of cancellable rows; while it is null those taps are
     * ignored.
     */
    private OnCouponClickListener couponClickListener;

    public OrderCouponListLayout(Context context) {
        this(context, null);
        initPaint();
    }

    public OrderCouponListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public OrderCouponListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initPaint();
    }

    public void initPaint() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getContext().getResources().getColor(R.color.widgetDivideLineColor));
    }

    @Override
    protected BaseRecyclerAdapter<CouponBean> getAdapter() {
        return new BaseRecyclerAdapter<CouponBean>(R.layout.onlineorder_couponlist_item) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, final CouponBean couponBean,final int dataIndex) {
                holder.setText(R.id.online_coupon_code,couponBean.getCouponCode());
                holder.setText(R.id.online_coupon_name,couponBean.getDealTitle());
                // valueOrDefault supplies DateUtil.now() as the fallback for the use time, and the
                // result is formatted to the minute.
                holder.setText(R.id.online_coupon_cost_time, DateUtil.format(PriceFormatUtil.valueOrDefault(couponBean.getCouponUseTime(),DateUtil.now()),"yyyy-MM-dd HH:mm"));
                holder.setText(R.id.online_coupon_buy_price,PriceFormatUtil.formatPrice(couponBean.getCouponBuyPrice()));
                holder.setText(R.id.online_coupon_cost_price,PriceFormatUtil.formatPrice(couponBean.getDealValue()));
                holder.setText(R.id.online_coupon_verify_style,couponBean.getVerifyType());
                CouponOperation couponOperation = CouponOperation.getOperation(couponBean.getCouponCancelStatus());
                holder.setText(R.id.online_coupon_operation,couponOperation.operation);
                // The label is set through the holder first, then the same view is fetched as a
                // Button to style it; the cast fails if the layout changes that id to another
                // widget type.
                Button btnOperation = (Button) holder.getView(R.id.online_coupon_operation);

                // Both branches set the button's colour and listener because holders are recycled;
                // without clearing the listener in the second branch, a row reused from a
                // cancellable coupon would keep that coupon's click handler.
                if(couponOperation.code == CouponOperation.CANCLE.code) {
                    btnOperation.setTextColor(getResources().getColor(R.color.widgetLinkColor));
                    setViewClickListener(btnOperation,couponBean,dataIndex);
                }else if(couponOperation.code == CouponOperation.CANNOT_CANCLE.code){
                    btnOperation.setTextColor(getResources().getColor(R.color.base_v2_F5A623));
                    btnOperation.setOnClickListener(null);
                }
            }
        };
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the border is painted over the view's own background.
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        // Inset by half the stroke width so the whole border stays inside the view.
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        // With borderWidth 1 the rectangle spans 0.5 to width minus 0.5, which centres the 1px
        // stroke on the outermost row and column of pixels.
        canvas.drawRect(new RectF(borderWidth / 2.0F, borderWidth / 2.0F, getWidth() - borderWidth / 2.0F, getHeight() - borderWidth / 2.0F),borderPaint);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Vertical and not reversed, so the first bean appears at the top.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Dividers run the full width (margin 0) in the same colour as the stroke set in
        // initPaint.
        return new DividerDecoration.Builder(getContext())
                .setMargin(0)
                .setColor(getResources().getColor(R.color.widgetDivideLineColor))
                .build();
    }

    @Override
    protected int getRecyclerViewBackgroundColor() {
        return getResources().getColor(R.color.widgetMainBackgroundColor);
    }

    public void setOnPopUpClickListener(OnCouponClickListener onCouponClickListener){
        this.couponClickListener = onCouponClickListener;
    }

    /**
     * The bean and index are captured when the row is bound and reported unchanged on click; the
     * listener field is read at click time, so a listener set after binding still receives the
     * event.
     */
    public void setViewClickListener(View v, final CouponBean bean, final int index){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponClickListener != null){
                    couponClickListener.onClick(v,bean,index);
                }
            }
        });
    }
}
