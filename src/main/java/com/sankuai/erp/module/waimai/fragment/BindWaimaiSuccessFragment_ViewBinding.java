/*
 * Binds the two clickable views of BindWaimaiSuccessFragment from its root view by id, and clears
 * them again on unbind.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class BindWaimaiSuccessFragment_ViewBinding implements Unbinder {

    private BindWaimaiSuccessFragment target;


    @UiThread
    public BindWaimaiSuccessFragment_ViewBinding(BindWaimaiSuccessFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, naming the field in the message.
        target.mHowToClose = Utils.findRequiredView(source, R.id.how_to_close, "field 'mHowToClose'");
        target.mComplete = Utils.findRequiredView(source, R.id.tv_complete, "field 'mComplete'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWaimaiSuccessFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mHowToClose = null;
        target.mComplete = null;
    }
}
