/*
 * Wires the dialog's optional dismiss button to onCloseDialog, finding it in the window's decor
 * view, and removes that wiring in unbind. A layout without dismiss_btn is accepted: the lookup
 * gives null and nothing is bound.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.erp.module.onlineorder.R;

/**
 * 外卖支付二级页面基类视图绑定类
 */
public class OnlinePayBaseDialog_ViewBinding implements Unbinder {
    private OnlinePayBaseDialog target;

    private View view2131492988;

    @UiThread
    public OnlinePayBaseDialog_ViewBinding(OnlinePayBaseDialog target) {
        // Searches the window's decor view, so the content view must be set before binding or
        // dismiss_btn is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePayBaseDialog_ViewBinding(final OnlinePayBaseDialog target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.dismiss_btn);
        if (view != null) {
            view2131492988 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCloseDialog(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlinePayBaseDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        if (view2131492988 != null) {
            view2131492988.setOnClickListener(null);
            view2131492988 = null;
        }
    }
}
