/*
 * Extends NormalInputDialog's binding for RechargeInputDialog by attaching one more click listener
 * to the confirm button, then removing it on unbind before the parent clears its own.
 */
package com.sankuai.erp.module.vip2.client.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class RechargeInputDialog_ViewBinding extends NormalInputDialog_ViewBinding{
    private RechargeInputDialog target;

    private View confirmView;

    @UiThread
    public RechargeInputDialog_ViewBinding(RechargeInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeInputDialog_ViewBinding(final RechargeInputDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
        confirmView = view;
        // This listener replaces the one set by the parent binding on the same view; both call
        // onConfirm, which resolves to RechargeInputDialog's override.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm(v);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeInputDialog target = this.target;
        // A repeated unbind throws here, before the parent's check runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
