/*
 * Connects each view id in the fragment's layout to the matching field of a
 * PrintInfoSettingFragment, and later clears those fields. The constructor looks up every view
 * under the given root and casts it to the field's type. Unbind drops its own reference first,
 * then nulls each field. Fragment code that touches these fields, such as initView, needs the
 * constructor to have run first.
 */
package com.sankuai.erp.cashier.print.manager.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;

public class PrintInfoSettingFragment_ViewBinding implements Unbinder {
	/**
	 * Held only between construction and unbind. A null value marks the bindings as cleared.
	 */
	private PrintInfoSettingFragment target;

	/**
	 * Marked for the main thread, where view lookups and field writes on the fragment belong.
	 */
	@UiThread
	public PrintInfoSettingFragment_ViewBinding(PrintInfoSettingFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent under source or its view is not of the given
		// class. The quoted field name goes into that error message.
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'mScrollView'", BottomDetectNestedScrollView.class);
		target.mBtNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtNext'", Button.class);
		target.mBtPrintTest = Utils.findRequiredViewAsType(source, R.id.btn_print_test, "field 'mBtPrintTest'", Button.class);
		// mShadow is only toggled for visibility, so it is kept as a plain View. ButterKnife's
		// findRequiredView throws if the id is missing.
		target.mShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'mShadow'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.print_rv_types, "field 'mRecyclerView'", RecyclerView.class);
		target.mPrintPuidLayout = Utils.findRequiredViewAsType(source, R.id.ll_print_puid, "field 'mPrintPuidLayout'", LinearLayout.class);
		target.mTvPrintPiud = Utils.findRequiredViewAsType(source, R.id.tv_print_puid, "field 'mTvPrintPiud'", TextView.class);
		target.mTvPrintPuidInput = Utils.findRequiredViewAsType(source, R.id.tv_print_puid_input, "field 'mTvPrintPuidInput'", TextView.class);
		target.mEtPrintPuidInput = Utils.findRequiredViewAsType(source, R.id.et_print_puid_input, "field 'mEtPrintPuidInput'", EditText.class);
		// PrintConfigSpinnerItem is checked only by raw class, so its type argument (String here,
		// PrinterWidthEnum on the next line) is not verified at runtime.
		target.mSvPrintBrand = Utils.findRequiredViewAsType(source, R.id.print_brand, "field 'mSvPrintBrand'", PrintConfigSpinnerItem.class);
		target.mSvPrintWidth = Utils.findRequiredViewAsType(source, R.id.printer_width, "field 'mSvPrintWidth'", PrintConfigSpinnerItem.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy lets the fields still be reached after this.target is set to null.
		PrintInfoSettingFragment target = this.target;
		// Unbinding is one-shot: a second call throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Clears every field the constructor set, so the fragment holds no view references after
		// unbind.
		target.mScrollView = null;
		target.mBtNext = null;
		target.mBtPrintTest = null;
		target.mShadow = null;
		target.mRecyclerView = null;
		target.mPrintPuidLayout = null;
		target.mTvPrintPiud = null;
		target.mTvPrintPuidInput = null;
		target.mEtPrintPuidInput = null;
		target.mSvPrintBrand = null;
		target.mSvPrintWidth = null;
	}
}
