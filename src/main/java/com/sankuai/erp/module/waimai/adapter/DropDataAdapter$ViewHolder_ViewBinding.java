/*
 * Connects a DropDataAdapter.ViewHolder to its item view. The constructor looks up the reason row
 * and the text view by id and stores them in the holder's fields, and unbind clears those fields
 * again.
 */
package com.sankuai.erp.module.waimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.waimai.R;

public class DropDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DropDataAdapter.ViewHolder target;

    @UiThread
    public DropDataAdapter$ViewHolder_ViewBinding(DropDataAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is not in the
        // layout or has another view type.
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DropDataAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlReason = null;
        target.tvText = null;
    }
}
