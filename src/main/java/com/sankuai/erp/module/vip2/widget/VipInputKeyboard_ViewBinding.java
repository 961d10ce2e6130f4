/*
 * Assigns VipInputKeyboard's grid and quick-row fields by looking up ids under a source view, and
 * clears them on unbind. VipInputKeyboard binds with its inflated root as the source.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipInputKeyboard_ViewBinding implements Unbinder {

    private VipInputKeyboard target;

    @UiThread
    public VipInputKeyboard_ViewBinding(VipInputKeyboard target) {
        // With no source given, the keyboard view itself is searched.
        this(target, target);
    }

    @UiThread
    public VipInputKeyboard_ViewBinding(VipInputKeyboard target, View source) {

        this.target = target;
        target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'",
                GridLayout.class);
        target.mQuickLayout = Utils.findRequiredViewAsType(source, R.id.quick_layout, "field 'mQuickLayout'",
                LinearLayout.class);
    }

    /**
     * unbind works once, and a second call throws. Per CallSuper, subclasses that override it must
     * call through.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipInputKeyboard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGridLayout = null;
        target.mQuickLayout = null;

    }

}
