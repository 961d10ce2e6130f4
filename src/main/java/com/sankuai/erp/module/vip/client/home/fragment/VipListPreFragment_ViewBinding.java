/*
 * Connects VipListPreFragment's list and empty view to the inflated layout and clears both on
 * unbind, which can run only once.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipListPreFragment_ViewBinding implements Unbinder {
    private VipListPreFragment mTarget;

    @UiThread
    public VipListPreFragment_ViewBinding(VipListPreFragment target, View source) {
        this.mTarget = target;

        // A missing id, or a view that is not a RecyclerView, fails here with the field named in
        // the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_listview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmpty'");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @CallSuper
    public void unbind() {
        VipListPreFragment target = this.mTarget;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.mTarget = null;

        // Clearing these fields stops the fragment from holding views of a destroyed layout.
        target.mRecyclerView = null;
        target.mEmpty = null;
    }
}
