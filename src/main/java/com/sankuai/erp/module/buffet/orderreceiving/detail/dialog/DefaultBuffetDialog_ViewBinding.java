/*
 * Binds the dialog's root layout and both buttons from the source view, and sends clicks on either
 * button through a DebouncingOnClickListener to onViewClicked. The button views are kept so that
 * unbind can remove their listeners before it clears the dialog's fields. A second unbind throws,
 * because the first one sets target to null.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.buffet.R;

public class DefaultBuffetDialog_ViewBinding implements Unbinder {
    private DefaultBuffetDialog target;

    private View btnLeftView;
    private View btnRightView;

    @UiThread
    public DefaultBuffetDialog_ViewBinding(final DefaultBuffetDialog target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultBuffetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.btnLeft = null;
        target.btnRight = null;

        // The listeners are removed first so that the buttons stop holding the anonymous classes,
        // which reference the dialog.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
