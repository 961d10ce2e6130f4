/*
 * Links BaseDiscountDetailFragment's fields to views in its root view and routes clicks on copy,
 * finish, delete and close to the fragment's handlers. The constructor looks up each view as
 * required, so a missing id or wrong view type fails at bind time. unbind reverses this: it nulls
 * the fragment's fields, detaches the click listeners and drops the target. It may run only once
 * per binding.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.MaxLinearLayout;

public class BaseDiscountDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private BaseDiscountDetailFragment target;

    /**
     * Kept so unbind can remove the listeners from the same views they were set on.
     */
    private View copyButtonView;
    private View finishButtonView;
    private View deleteButtonView;
    private View closeView;

    @UiThread
    public BaseDiscountDetailFragment_ViewBinding(final BaseDiscountDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mll_base_discount_detail, "field 'mLayout'", MaxLinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_discount_status, "field 'mTvStatus'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        // The copy button is both a bound field and a click source, so it is found once and then
        // cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy' and method 'copyCurrentDiscount'");
        target.mBtnCopy = Utils.castView(view, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
        copyButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCurrentDiscount();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'finishCurrentDiscount'");
        target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
        finishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishCurrentDiscount();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'deleteDiscount'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteDiscount();
            }
        });
        // The close icon has only a click handler and no field, so it is not cast.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws rather than passing silently.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayout = null;
        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mRecyclerView = null;
        target.mBtnCopy = null;
        target.mBtnFinish = null;
        target.mBtnDelete = null;

        // Listeners are removed before the references go, because each anonymous listener holds
        // the target fragment.
        copyButtonView.setOnClickListener(null);
        copyButtonView = null;
        finishButtonView.setOnClickListener(null);
        finishButtonView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
