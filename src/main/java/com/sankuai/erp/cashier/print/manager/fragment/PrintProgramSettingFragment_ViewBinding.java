/*
 * Binds the five views of the program setting page to the fragment's fields and clears them again
 * on unbind.
 */
package com.sankuai.erp.cashier.print.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;

public class PrintProgramSettingFragment_ViewBinding implements Unbinder {
    private PrintProgramSettingFragment target;

    /**
     * All ids are required: the shadow is bound as a plain View and the others are cast to their
     * field types, so a missing or mistyped view throws during binding.
     */
    @UiThread
    public PrintProgramSettingFragment_ViewBinding(PrintProgramSettingFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'mScrollView'", BottomDetectNestedScrollView.class);
        target.mBtNext = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtNext'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.print_rv_types, "field 'mRecyclerView'", RecyclerView.class);
        target.mShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'mShadow'");
        target.mEtPrinterName = Utils.findRequiredViewAsType(source, R.id.et_input_print_name, "field 'mEtPrinterName'", EditText.class);
    }

    /**
     * target is cleared first so that a repeat call throws, and the fields are then nulled so the
     * fragment holds no views from a torn-down layout.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrintProgramSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mBtNext = null;
        target.mRecyclerView = null;
        target.mShadow = null;
        target.mEtPrinterName = null;
    }
}
