/*
 * Connects the printer-management layout to AbsPrintManagerFragment. The constructor looks up
 * eight views by id and stores them in the fragment's fields. It then attaches a debouncing click
 * listener to four more views, and all four forward to the fragment's single onClick. Those four
 * views are kept in this object's own fields so unbind can later detach their listeners.
 * Construction runs on the UI thread once the layout exists. unbind may run only once, after which
 * the fragment's fields and the stored views are all null.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.dialog.view.PrintConfigTipView;

/**
 * @see AbsPrintManagerFragment
 * 打印管理：打印机配置主界面
 */
public class AbsPrintManagerFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
     * call.
     */
    private AbsPrintManagerFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment gets no field for this view
     * or the other three clickable views.
     */
    private View modifyIpIconView;

    private View modifyIpTextView;

    private View conflictYesView;

    private View conflictNoView;

    @UiThread
    public AbsPrintManagerFragment_ViewBinding(final AbsPrintManagerFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field if the id is absent or
        // the view has another type, so layout mismatches surface here rather than as later null
        // pointers.
        target.mPrinterRcv = Utils.findRequiredViewAsType(source, R.id.print_rcv_my_printers, "field 'mPrinterRcv'", RecyclerView.class);
        target.mChoosePrinterRcv = Utils.findRequiredViewAsType(source, R.id.print_rcv_choose_printer, "field 'mChoosePrinterRcv'", RecyclerView.class);
        target.mPrintCodeCb = Utils.findRequiredViewAsType(source, R.id.print_cb_code_of_prevent_discard, "field 'mPrintCodeCb'", CheckBox.class);
        target.mPrintConflictLayout = Utils.findRequiredViewAsType(source, R.id.print_rl_conflict, "field 'mPrintConflictLayout'", ViewGroup.class);
        target.mPrintConflictMessageTv = Utils.findRequiredViewAsType(source, R.id.print_tv_conflict_message, "field 'mPrintConflictMessageTv'", TextView.class);
        target.defaultLL = Utils.findRequiredViewAsType(source, R.id.print_ll_manager_fragment_default, "field 'defaultLL'", LinearLayout.class);
        target.mainManagerNSV = Utils.findRequiredViewAsType(source, R.id.print_nsv_manager_fragment_with_permission, "field 'mainManagerNSV'", NestedScrollView.class);
        target.tipView = Utils.findRequiredViewAsType(source, R.id.print_tip_view, "field 'tipView'", PrintConfigTipView.class);
        view = Utils.findRequiredView(source, R.id.print_iv_modify_ip, "method 'onClick'");
        modifyIpIconView = view;
        // The debouncing listener drops clicks that arrive before the current one is handled, so a
        // double tap reaches onClick once; the fragment must tell the four views apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_tv_modify_ip, "method 'onClick'");
        modifyIpTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn_conflict_yes, "method 'onClick'");
        conflictYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn_conflict_no, "method 'onClick'");
        conflictNoView = view;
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
        AbsPrintManagerFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the views again.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mPrinterRcv = null;
        target.mChoosePrinterRcv = null;
        target.mPrintCodeCb = null;
        target.mPrintConflictLayout = null;
        target.mPrintConflictMessageTv = null;
        target.defaultLL = null;
        target.mainManagerNSV = null;
        target.tipView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the fragment and the views may outlive this binding.
        modifyIpIconView.setOnClickListener(null);
        modifyIpIconView = null;
        modifyIpTextView.setOnClickListener(null);
        modifyIpTextView = null;
        conflictYesView.setOnClickListener(null);
        conflictYesView = null;
        conflictNoView.setOnClickListener(null);
        conflictNoView = null;
    }
}
