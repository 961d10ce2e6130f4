/*
 * Connects AbsPrintRecordFragment to its inflated layout. The constructor finds the four annotated
 * views in source, casts them into the fragment's fields and wires the test button to the
 * fragment's onClick. unbind reverses this by clearing the fields and the button listener, and it
 * may run only once per binding.
 */
package com.sankuai.erp.cashier.print.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.widget.view.PageLayout;

public class AbsPrintRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks this binding as already released.
     */
    private AbsPrintRecordFragment target;

    private View mTestButton;

    @UiThread
    public AbsPrintRecordFragment_ViewBinding(final AbsPrintRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mPrinterListLayout = Utils.findRequiredViewAsType(source, R.id.print_lv_record_fragment_printer_list, "field 'mPrinterListLayout'", PrinterListLayout.class);
        target.mPrintRecordsLayout = Utils.findRequiredViewAsType(source, R.id.print_lv_record_fragment_hository_list, "field 'mPrintRecordsLayout'", PrintHistoryLayout.class);
        target.mPageLayout = Utils.findRequiredViewAsType(source, R.id.print_pagebtn_record_fragment, "field 'mPageLayout'", PageLayout.class);
        target.mSelectPrinterTv = Utils.findRequiredViewAsType(source, R.id.print_tv_record_fragment_selected_printer_name, "field 'mSelectPrinterTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.print_btn_record_fragment_test, "method 'onClick'");
        mTestButton = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so one tap gives
        // one onClick.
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
        AbsPrintRecordFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrinterListLayout = null;
        target.mPrintRecordsLayout = null;
        target.mPageLayout = null;
        target.mSelectPrinterTv = null;

        mTestButton.setOnClickListener(null);
        mTestButton = null;
    }
}
