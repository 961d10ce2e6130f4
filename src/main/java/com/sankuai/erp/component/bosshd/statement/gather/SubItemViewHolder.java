/*
 * Renders one sub-item card of the statement overview: its name, an HTML tip, the formatted total,
 * an order count in mode 1 for types 1 and 2, and a list of payment rows built by
 * PaymentDetailBinder. When the list has more than five rows, bind measures the card after the
 * first five, fixes the card height to that size plus an arrow strip, and lets the arrow toggle
 * between that fixed height and wrap-content. The detail listener is read at click time. The
 * online-pay listener is handed to the rows during bind, so it has to be set before bind.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.statement.gather.bean.PaymentDetailBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SubItemBean;
import com.sankuai.erp.framework.util.MoneyUtils;

public class SubItemViewHolder {

    /**
     * The number of rows that fit under the height cap; the cap is measured just before the sixth
     * row is added.
     */
    private static final int DEFAULT_VISIBLE_COUNT = 5;

    private View dividerView;
    private ViewGroup container;
    private TextView nameView;
    private TextView descriptionView;
    private TextView amountView;
    private LinearLayout paymentListLayout;

    private FrameLayout arrowLayout;
    private ImageView arrowView;
    private TextView orderCountView;
    private TextView detailEntryView;

    /**
     * Starts true, the state in which the card is held at expandedHeight; toggleExpanded flips it.
     */
    private boolean expanded = true;

    /**
     * The capped card height in pixels set by bind: the measured height with five rows, minus one
     * row gap, plus the arrow strip height.
     */
    private int expandedHeight;

    private OnDetailClickListener detailClickListener;
    private OnOnlinePayClickListener paymentClickListener;
    private int mode;

    /**
     * The container must be a card that holds every view looked up here. The divider is shifted up
     * by the yn3 dimension once, at construction.
     */
    public SubItemViewHolder(int mode, ViewGroup container) {
        this.mode = mode;

        this.container = container;
        paymentListLayout = container.findViewById(R.id.payment_list_layout);

        nameView = container.findViewById(R.id.name);
        detailEntryView = container.findViewById(R.id.detail_entry);
        amountView = container.findViewById(R.id.amount);
        descriptionView = container.findViewById(R.id.description);

        arrowLayout = container.findViewById(R.id.arrow_layout);
        arrowView = container.findViewById(R.id.arrow);
        orderCountView = container.findViewById(R.id.order_count);
        dividerView = container.findViewById(R.id.divider);
        dividerView.setTranslationY(-DimenUtils.getPixelSize(R.dimen.yn3));
    }

    /**
     * item must not be null. Each call appends rows to paymentListLayout without removing earlier
     * ones, so binding again adds a second set of rows.
     */
    public void bind(final SubItemBean item) {
        nameView.setText(item.name);
        descriptionView.setText(Html.fromHtml(item.tip));
        amountView.setText(MoneyUtils.formatFenAsYuan(item.totalAmount));

        // 实际订单收入模式（1）下，类型 1、2 展示订单量
        if (mode == 1 && (item.type == 1 || item.type == 2)) {
            orderCountView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            orderCountView.setText(AppUtils.getFormattedString(R.string.bosshd_order_unit, item.orderCount));
        } else {
            dividerView.setVisibility(View.GONE);
            orderCountView.setVisibility(View.GONE);
        }

        // Stays 0 unless the list has more than five rows, and that alone decides whether the
        // arrow and the height cap are set up.
        int mFullHeight = 0;
        detailEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClickListener != null) {
                    detailClickListener.onDetailClick(item.type);
                }
            }
        });

        if (!AppUtils.isEmpty(item.details)) {
            int N = item.details.size();
            for (int i = 0; i < N; i++) {
                if (i == DEFAULT_VISIBLE_COUNT) {
                    // Measures with unspecified specs before the sixth row is inflated, so the
                    // height covers only the first five rows. yn10 is subtracted because the fifth
                    // row still carries a bottom margin of that size, since it is not the last
                    // row.
                    container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    mFullHeight = container.getMeasuredHeight() - DimenUtils.getPixelSize(R.dimen.yn10);
                }

                PaymentDetailBean bean = item.details.get(i);

                // Each row is inflated without a parent and given a fixed yn22 height. The last
                // row gets no bottom margin, so with N = 3 the first two rows get yn10 and the
                // third gets 0.
                ViewGroup child = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.bosshd_payment_amount_layout, null);
                // A null entry in details still adds a row, which PaymentDetailBinder hides.
                PaymentDetailBinder.bind(bean, child, paymentClickListener);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getPixelSize(R.dimen.yn22));
                params.bottomMargin = i == N - 1 ? 0 : DimenUtils.getPixelSize(R.dimen.yn10);
                paymentListLayout.addView(child, params);
            }
        }


        if (mFullHeight > 0) {
            arrowLayout.setVisibility(View.VISIBLE);

            arrowLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int arrowHeight = arrowLayout.getMeasuredHeight();
            // For example, if the capped content measures 300 px and the arrow strip 40 px, the
            // card is fixed at 340 px and the list gets a 40 px bottom margin.
            expandedHeight = mFullHeight + arrowHeight;
            // The cast needs the list's parent to give it margin layout params; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paymentListLayout.getLayoutParams();
            params.bottomMargin = arrowHeight;
            paymentListLayout.setLayoutParams(params);
            // Caps the height in the container's layout params. toggleExpanded later changes only
            // their height.
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // A container not yet attached to a parent has no params, so new ones are created with
            // the capped height.
            if (containerParams == null) {
                containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, expandedHeight);
            }
            containerParams.height = expandedHeight;
            container.setLayoutParams(containerParams);
            arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpanded();
                }
            });
        }
    }

    /**
     * Switches the card between the capped expandedHeight and WRAP_CONTENT and swaps the arrow
     * icon to match. It is reachable only after bind has set up the arrow and the container
     * params, so those params are non-null here.
     */
    private void toggleExpanded() {
        expanded = !expanded;
        arrowView.setImageResource(expanded ? R.drawable.bosshd_arrow_down : R.drawable.bosshd_gray_up_arrow);
        int height = expanded ? expandedHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    /**
     * Read when the detail entry is tapped, so it can be set before or after bind.
     */
    public void setDetailClickListener(OnDetailClickListener listener) {
        this.detailClickListener = listener;
    }

    /**
     * Rows that are already built keep the listener they were given during bind.
     */
    public void setPaymentClickListener(OnOnlinePayClickListener listener) {
        this.paymentClickListener = listener;
    }

    public interface OnOnlinePayClickListener {
        void onOnlinePay();
    }

    public interface OnDetailClickListener {
        /**
         * Receives the type value of the bound SubItemBean.
         */
        void onDetailClick(int type);
    }
}
