/*
 * Looks up the list fragment's RecyclerView and empty view by id in a source view, assigns them
 * straight to the fragment's fields, and nulls them on unbind. Direct assignment needs those
 * fields visible within this package.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipListAllFragment_ViewBinding implements Unbinder {
    private VipListAllFragment target;

    @UiThread
    public VipListAllFragment_ViewBinding(VipListAllFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when a required view is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_listview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipListAllFragment target = this.target;
        // A second unbind throws, because the target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views once the layout is gone.
        target.mRecyclerView = null;
        target.mEmpty = null;
    }
}
