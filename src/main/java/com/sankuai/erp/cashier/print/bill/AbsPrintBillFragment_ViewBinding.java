/*
 * Fills the fragment's fourteen view fields from a root view and clears them again, matching its
 * @BindView fields but using R.id constants instead of R2.id. Each lookup is a required one, so a
 * missing or wrongly typed view fails while binding instead of showing up later as a null field.
 */
package com.sankuai.erp.cashier.print.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bill.view.PrintBillCustomEditView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillElementSelectView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillListView;
import com.sankuai.erp.cashier.print.bill.view.PrintBillPreviewView;

/**
 * @see AbsPrintBillFragment
 */
public class AbsPrintBillFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null to mark the bindings as cleared.
     */
    private AbsPrintBillFragment target;

    /**
     * Must run on the UI thread. Views declared as plain View use findRequiredView, and the rest
     * are cast to their declared types; the description strings name the field, so a failure
     * points at the fragment field involved.
     */
    @UiThread
    public AbsPrintBillFragment_ViewBinding(AbsPrintBillFragment target, View object) {
        this.target = target;

        target.mPrintBillListView = Utils.findRequiredViewAsType(object, R.id.print_pblv_bill_list, "field 'mPrintBillListView'", PrintBillListView.class);
        target.mPrintBillPreviewView = Utils.findRequiredViewAsType(object, R.id.print_pbpv_bill_preview, "field 'mPrintBillPreviewView'", PrintBillPreviewView.class);
        target.mPrintBillElementSelectView = Utils.findRequiredViewAsType(object, R.id.print_pbesv_bill_show_control, "field 'mPrintBillElementSelectView'", PrintBillElementSelectView.class);
        target.mPrintBillCustomEditView = Utils.findRequiredViewAsType(object, R.id.print_pbtev_bill_text_edit, "field 'mPrintBillCustomEditView'", PrintBillCustomEditView.class);
        target.mPrintBillPreViewScroll = Utils.findRequiredViewAsType(object, R.id.print_sv_bill_preview, "field 'mPrintBillPreViewScroll'", NestedScrollView.class);
        target.mPrintContainerPreview = Utils.findRequiredViewAsType(object, R.id.print_container_preview, "field 'mPrintContainerPreview'", FrameLayout.class);
        target.mTipsView = Utils.findRequiredView(object, R.id.tips_view, "field 'mTipsView'");
        target.mViewLayer = Utils.findRequiredView(object, R.id.view_layer, "field 'mViewLayer'");
        target.mContent = Utils.findRequiredView(object, R.id.ll_content, "field 'mContent'");
        target.mNoPermView = Utils.findRequiredView(object, R.id.print_ll_manager_fragment_default, "field 'mNoPermView'");
        //小票提示
        target.mLayoutBillTips = Utils.findRequiredView(object, R.id.layout_bill_tips, "field 'mLayoutBillTips'");
        target.mTvBillTips = Utils.findRequiredViewAsType(object, R.id.tv_bill_tips, "field 'mTvBillTips'", TextView.class);
        target.mTvShowBillIntro = Utils.findRequiredViewAsType(object, R.id.tv_show_intro, "field 'mTvShowBillIntro'", TextView.class);
        target.mImgRight = Utils.findRequiredView(object, R.id.img_right, "field 'mImgRight'");
    }

    /**
     * Can run only once, because target is cleared first and a second call throws
     * IllegalStateException. Only the bound view fields are nulled; other fragment state, such as
     * mCurrentBill and mPresenter, is left untouched.
     */
    @Override
    @CallSuper
    public void unbind() {
        AbsPrintBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mPrintBillListView = null;
        target.mPrintBillPreviewView = null;
        target.mPrintBillElementSelectView = null;
        target.mPrintBillCustomEditView = null;
        target.mPrintBillPreViewScroll = null;
        target.mPrintContainerPreview = null;
        target.mTipsView = null;
        target.mViewLayer = null;
        target.mContent = null;
        target.mNoPermView = null;
        target.mLayoutBillTips = null;
        target.mTvBillTips = null;
        target.mTvShowBillIntro = null;
        target.mImgRight = null;
    }
}
