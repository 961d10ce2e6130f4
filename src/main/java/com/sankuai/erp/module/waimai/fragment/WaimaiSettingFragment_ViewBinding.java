/*
 * Connects WaimaiSettingFragment to its layout: the constructor looks up every annotated view and
 * writes it into the fragment's fields, and it attaches debounced click listeners to seven views.
 * Six of them forward to onViewClicked and the retry view forwards to onClick. Each clicked view
 * is also kept in a field of this class so unbind can later detach its listener. unbind clears the
 * fragment's fields, then the listeners, and may run only once.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.widget.WaimaiBusinessInfoLayout;

public class WaimaiSettingFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null means the bindings are already
     * gone.
     */
    private WaimaiSettingFragment target;

    /**
     * Views holding click listeners; kept only so unbind can remove those listeners.
     */
    private View viewCashierStatusBtn;
    private View viewOpenStatusBtn;
    private View viewCloseAutoDialogDetail;
    private View viewCloseAutoDialogNotShow;
    private View viewBack;
    private View viewUnbind;
    private View viewRetry;

    @UiThread
    public WaimaiSettingFragment_ViewBinding(final WaimaiSettingFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both lookup and a listener.
        View view;
        // The quoted description names the field in the exception thrown when the view is missing
        // or has the wrong type.
        target.mSettingFuncRV = Utils.findRequiredViewAsType(source, R.id.waimai_setting_func_recycler_view, "field 'mSettingFuncRV'", RecyclerView.class);
        target.mCloseAutoDialog = Utils.findRequiredViewAsType(source, R.id.waimai_close_auto_dialog, "field 'mCloseAutoDialog'", ConstraintLayout.class);
        target.retryBorder = Utils.findRequiredViewAsType(source, R.id.retry_border, "field 'retryBorder'", TextView.class);
        target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry_container, "field 'retryLayout'", LinearLayout.class);
        target.settingScrollView = Utils.findRequiredViewAsType(source, R.id.waimai_setting_scroll_view, "field 'settingScrollView'", ScrollView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a ToggleButton.
        view = Utils.findRequiredView(source, R.id.waimai_store_open_status_switch_btn, "field 'mOpenStatusBtn' and method 'onViewClicked'");
        target.mOpenStatusBtn = Utils.castView(view, R.id.waimai_store_open_status_switch_btn, "field 'mOpenStatusBtn'", ToggleButton.class);
        viewOpenStatusBtn = view;
        // The anonymous listener captures target, so the fragment stays reachable until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.waimai_cashier_status_switch_btn, "field 'mCashierStatusBtn' and method 'onViewClicked'");
        target.mCashierStatusBtn = Utils.castView(view, R.id.waimai_cashier_status_switch_btn, "field 'mCashierStatusBtn'", ToggleButton.class);
        viewCashierStatusBtn = view;
        // Same routing as the open-status switch; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCashierOpenStatus = Utils.findRequiredViewAsType(source, R.id.waimai_cashier_open_status_switch, "field 'mCashierOpenStatus'", TextView.class);
        target.mStoreIcon = Utils.findRequiredViewAsType(source, R.id.waimai_store_icon, "field 'mStoreIcon'", ImageView.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.waimai_store_name, "field 'mStoreName'", TextView.class);
        target.mStorePhone = Utils.findRequiredViewAsType(source, R.id.waimai_store_phone, "field 'mStorePhone'", TextView.class);
        target.mStoreAddr = Utils.findRequiredViewAsType(source, R.id.waimai_store_addr, "field 'mStoreAddr'", TextView.class);
        target.mStoreNotice = Utils.findRequiredViewAsType(source, R.id.waimai_store_notice, "field 'mStoreNotice'", TextView.class);
        target.mOpenDays = Utils.findRequiredViewAsType(source, R.id.waimai_info_opening_days, "field 'mOpenDays'", TextView.class);
        target.mOpenHours = Utils.findRequiredViewAsType(source, R.id.waimai_info_opening_hours, "field 'mOpenHours'", TextView.class);
        target.mShippingFee = Utils.findRequiredViewAsType(source, R.id.waimai_shipping_fee, "field 'mShippingFee'", WaimaiBusinessInfoLayout.class);
        target.mInvoiceSupport = Utils.findRequiredViewAsType(source, R.id.waimai_invoiceSupport, "field 'mInvoiceSupport'", WaimaiBusinessInfoLayout.class);
        target.mMinInvoicePrice = Utils.findRequiredViewAsType(source, R.id.waimai_invoice_min_price, "field 'mMinInvoicePrice'", WaimaiBusinessInfoLayout.class);
        target.mInvoiceDesc = Utils.findRequiredViewAsType(source, R.id.waimai_invoice_desc, "field 'mInvoiceDesc'", WaimaiBusinessInfoLayout.class);
        target.mPrebook = Utils.findRequiredViewAsType(source, R.id.waimai_prebook_out_of_time, "field 'mPrebook'", WaimaiBusinessInfoLayout.class);
        target.mPrebookRange = Utils.findRequiredViewAsType(source, R.id.waimai_prebook_range, "field 'mPrebookRange'", WaimaiBusinessInfoLayout.class);
        target.mOpenStatusDesc = Utils.findRequiredViewAsType(source, R.id.open_status_desc, "field 'mOpenStatusDesc'", TextView.class);
        target.mCashierStatusDesc = Utils.findRequiredViewAsType(source, R.id.cashier_status_desc, "field 'mCashierStatusDesc'", TextView.class);
        // Looked up only for clicks, so no fragment field is set for this view.
        view = Utils.findRequiredView(source, R.id.waimai_close_auto_dialog_not_show, "method 'onViewClicked'");
        viewCloseAutoDialogNotShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Banner detail link; onViewClicked opens the bind dialog for it.
        view = Utils.findRequiredView(source, R.id.waimai_close_auto_dialog_detail, "method 'onViewClicked'");
        viewCloseAutoDialogDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back button; onViewClicked dismisses the dialog for it.
        view = Utils.findRequiredView(source, R.id.waimai_fl_back_black, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unbind button; onViewClicked acts only once a shop is loaded.
        view = Utils.findRequiredView(source, R.id.waimai_unbind_btn, "method 'onViewClicked'");
        viewUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The retry view is the only one routed to onClick instead of onViewClicked.
        view = Utils.findRequiredView(source, R.id.retry_tv, "method 'onClick'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WaimaiSettingFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared at once so the binding drops its reference to the fragment even if a later step
        // throws.
        this.target = null;

        target.mSettingFuncRV = null;
        target.mCloseAutoDialog = null;
        target.retryBorder = null;
        target.retryLayout = null;
        target.settingScrollView = null;
        target.mOpenStatusBtn = null;
        target.mCashierStatusBtn = null;
        target.mCashierOpenStatus = null;
        target.mStoreIcon = null;
        target.mStoreName = null;
        target.mStorePhone = null;
        target.mStoreAddr = null;
        target.mStoreNotice = null;
        target.mOpenDays = null;
        target.mOpenHours = null;
        target.mShippingFee = null;
        target.mInvoiceSupport = null;
        target.mMinInvoicePrice = null;
        target.mInvoiceDesc = null;
        target.mPrebook = null;
        target.mPrebookRange = null;
        target.mOpenStatusDesc = null;
        target.mCashierStatusDesc = null;

        // Removing each listener frees the anonymous classes that hold target, so the views no
        // longer keep the fragment alive.
        viewOpenStatusBtn.setOnClickListener(null);
        viewOpenStatusBtn = null;
        viewCashierStatusBtn.setOnClickListener(null);
        viewCashierStatusBtn = null;
        viewCloseAutoDialogNotShow.setOnClickListener(null);
        viewCloseAutoDialogNotShow = null;
        viewCloseAutoDialogDetail.setOnClickListener(null);
        viewCloseAutoDialogDetail = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
