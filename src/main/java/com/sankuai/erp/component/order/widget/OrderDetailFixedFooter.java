/*
 * A footer bar with four action buttons (invoice, print, anti-checkout, charge-back) that turns
 * button clicks into calls on a RefundContract.RefundActionListener. The constructors inflate the
 * layout into the footer, look up each button and register the footer itself as every button's
 * click listener. onClick then chooses the delegate method by view id. setDelegate must be called
 * before clicks do anything. setButtonVisibility shows or hides single buttons or the whole root
 * by index.
 */
package com.sankuai.erp.component.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.platform.util.ClickGuard;

/**
 * 固定的页面底部，末尾有4个按钮<br/>
 * 发票、打印、反结账、整单退菜.
 */
public class OrderDetailFixedFooter extends LinearLayout implements View.OnClickListener {
    /**
     * Footer buttons in this order: invoice, print, anti-checkout and charge-back. Clicks are
     * forwarded to the delegate.
     */
    private Button invoicingButton;
    private Button printButton;
    private Button antiCheckoutButton;
    private Button chargeBackButton;

    /**
     * May be null. Clicks then do nothing.
     */
    private RefundContract.RefundActionListener delegate;
    /**
     * Read only by setButtonVisibility when which is 4.
     */
    private LinearLayout rootLayout;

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
     * The layout is inflated with this footer as its parent and attached, so findViewById searches
     * the footer's own children. The layout must contain all four button ids, because each lookup
     * result is used at once to set the listener.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_detail_fixed_footer, this);

        invoicingButton = view.findViewById(R.id.tv_invoicing);
        invoicingButton.setOnClickListener(this);

        printButton = view.findViewById(R.id.tv_print);
        printButton.setOnClickListener(this);

        antiCheckoutButton = view.findViewById(R.id.tv_anti_checkout);
        antiCheckoutButton.setOnClickListener(this);

        chargeBackButton = view.findViewById(R.id.tv_charge_back);
        chargeBackButton.setOnClickListener(this);
        rootLayout = view.findViewById(R.id.ll_root);
    }

    /**
     * Replaces any earlier listener. Passing null turns every button click into a no-op again.
     */
    public void setDelegate(RefundContract.RefundActionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by resource id, not by comparing against the button fields, so any
        // other view that uses this listener with an unknown id falls through and nothing happens.
        int id = v.getId();
        if (id == R.id.tv_invoicing) {
            // Invoice, print and anti-checkout share the one "click:button-click" guard key. The
            // guard is checked before the delegate.
            if (!ClickGuard.isAllowed("click:button-click")) {
                return;
            }

            // The guard runs first, so the guard check happens even when there is no delegate to
            // call.
            if (hasNoDelegate()) {
                return;
            }
            delegate.onClickInvoice();
        } else if (id == R.id.tv_print) {
            if (!ClickGuard.isAllowed("click:button-click")) {
                return;
            }

            if (hasNoDelegate()) {
                return;
            }
            delegate.onClickPrint();
        } else if (id == R.id.tv_anti_checkout) {
            if (!ClickGuard.isAllowed("click:button-click")) {
                return;
            }

            if (hasNoDelegate()) {
                return;
            }
            delegate.onClickAntiCheckout();
        } else if (id == R.id.tv_charge_back) {

            // Charge-back is the only button with no ClickGuard check.
            if (hasNoDelegate()) {
                return;
            }
            delegate.onClickCancelOrder();
        }
    }

    private boolean hasNoDelegate() {
        return null == delegate;
    }

    /**
     * which selects 0 invoice, 1 print, 2 anti-checkout, 3 charge-back or 4 the whole root layout.
     * Other values are ignored. A hidden view is GONE, so it takes no space.
     */
    public void setButtonVisibility(int which, boolean isVisible) {
        // For example, setButtonVisibility(1, false) hides only the print button, and
        // setButtonVisibility(4, false) hides the root layout found in initView.
        switch (which) {
            case 0:
                invoicingButton.setVisibility(isVisible ? VISIBLE : GONE);
                break;
            case 1:
                printButton.setVisibility(isVisible ? VISIBLE : GONE);
                break;
            case 2:
                antiCheckoutButton.setVisibility(isVisible ? VISIBLE : GONE);
                break;
            case 3:
                chargeBackButton.setVisibility(isVisible ? VISIBLE : GONE);
                break;
            case 4:
                rootLayout.setVisibility(isVisible ? VISIBLE : GONE);
                break;
        }
    }
}
