/*
 * Drives the header of the statement panel in one of two modes fixed at construction. The
 * constructor looks up the views, sets the title, shows the order count only in mode 1 and
 * highlights the tab that matches the mode; setData later fills in the total and the count. The
 * holder never changes its own mode. A tap on the inactive tab is reported through the listener
 * passed to setOnTabClickListener, and a tap on the title opens an explanatory popup.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.easypopup.EasyPopup;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;
import com.sankuai.erp.framework.util.MoneyUtils;

/**
 * Description: 营业概况（收款概况）栏
 */
public class StatementOverViewHolder {

    private TextView titleView;
    private TextView amountView;
    private TextView tipsView;
    /**
     * Holds the last non-null bean passed to setData and is read only inside setData.
     */
    private StatementOverViewBean overView;
    private View orderCountTitleView;
    private TextView orderCountView;

    private TextView actualIncomeTab;
    private TextView receiptsTab;
    private View actualIncomeIndicator;
    private View receiptsIndicator;

    /**
     * updateTabs and updateOrderCountVisibility treat any value other than 1 as the receipts
     * layout, but the popup text is swapped only for exactly 0. With a value such as 2, both tabs
     * forward their clicks.
     */
    private int mode;
    /**
     * May stay null, in which case tab taps are ignored. Because the tab handlers read it at click
     * time, it can be set after construction.
     */
    private View.OnClickListener clickListener;

    public StatementOverViewHolder(int mode, ViewGroup container) {
        this.mode = mode; //对账面板模式：1 实际订单收入，0 收款金额

        titleView = container.findViewById(R.id.title);
        amountView = container.findViewById(R.id.amount);
        tipsView = container.findViewById(R.id.tv_amount_tips);
        titleView.setText(mode == 1 ? R.string.bosshd_actual_order_income : R.string.bosshd_receipts_amount);

        orderCountTitleView = container.findViewById(R.id.order_count_title);
        orderCountView = container.findViewById(R.id.order_count);

        actualIncomeTab = container.findViewById(R.id.tab_actual_order_income_tv);
        receiptsTab = container.findViewById(R.id.tab_receipts_amount_tv);
        actualIncomeIndicator = container.findViewById(R.id.tab_actual_order_income_sub_v);
        receiptsIndicator = container.findViewById(R.id.tab_receipts_amount_sub_v);
        // A tap on the tab that is already active does nothing. Only the inactive tab forwards the
        // click, and it passes the tapped view, so the listener can tell the two tabs apart by
        // that view.
        actualIncomeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatementOverViewHolder.this.mode != 1) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
        receiptsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StatementOverViewHolder.this.mode != 0) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View anchorView) {
                // A new popup is built from the tips layout on every tap. In mode 0 its second
                // text view gets the receipts description; otherwise the layout's own text stays.
                EasyPopup.create(anchorView.getContext())
                        .setContentView(R.layout.bosshd_statement_income_order_tips)
                        .setOnViewListener(new EasyPopup.OnViewListener() {
                            @Override
                            public void onViewInitialized(View view, EasyPopup popup) {
                                if (StatementOverViewHolder.this.mode == 0) {
                                    //收款金额
                                    TextView tv = view.findViewById(R.id.bosshdTextview2);
                                    if (tv != null) {
                                        tv.setText(R.string.bosshd_receipts_amount_description);
                                    }
                                }
                            }
                        })
                        .setFocusable(true)
                        .build().showAtAnchorView(titleView, 2, 3);
            }
        });
        // Both calls read mode and the views looked up above, so they have to stay after those
        // lookups.
        updateOrderCountVisibility();
        updateTabs();
    }

    /**
     * Exactly one tab is selected and shows its indicator. The other indicator is made INVISIBLE
     * rather than GONE, so it keeps its space in the tab row.
     */
    private void updateTabs() {
        if (mode == 1) {
            actualIncomeTab.setSelected(true);
            actualIncomeIndicator.setVisibility(View.VISIBLE);
            receiptsTab.setSelected(false);
            receiptsIndicator.setVisibility(View.INVISIBLE);
            tipsView.setText("包含记账不打款类订单，不包含会员储值和无订单的纯扫码支付");
        } else {
            actualIncomeTab.setSelected(false);
            actualIncomeIndicator.setVisibility(View.INVISIBLE);
            receiptsTab.setSelected(true);
            receiptsIndicator.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.bosshd_amount_tips);
        }
    }

    /**
     * A null bean is ignored, so the previous amount and count stay on screen. The count text is
     * set even in mode 0, where its views are hidden; for example, an orderCount of 12 shows 12
     * followed by the unit suffix.
     */
    public void setData(StatementOverViewBean overView) {
        if (overView != null) {
            this.overView = overView;
            amountView.setText(MoneyUtils.formatFenAsYuan(overView.totalAmount));
            orderCountView.setText(this.overView.orderCount + "单");
        }
    }

    /**
     * The order count title and value are visible only in mode 1; in any other mode they take no
     * space.
     */
    private void updateOrderCountVisibility() {
        int visibility = mode == 1 ? View.VISIBLE : View.GONE;
        orderCountTitleView.setVisibility(visibility);
        orderCountView.setVisibility(visibility);
    }

    public void setOnTabClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
