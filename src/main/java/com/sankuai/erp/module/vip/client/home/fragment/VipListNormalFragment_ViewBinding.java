/*
 * Connects VipListNormalFragment's fields to the views of its inflated layout. The constructor
 * looks up each view by id and assigns it to the fragment. unbind clears every field and can run
 * only once. The fragment's null check in refreshPreTabVisibility depends on these fields being
 * cleared.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipListNormalFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until the first unbind and serves as the flag that the
     * bindings are still live.
     */
    private VipListNormalFragment mTarget;

    @UiThread
    public VipListNormalFragment_ViewBinding(VipListNormalFragment target, View source) {
        this.mTarget = target;

        // If an id is missing from the layout, findRequiredView throws an exception that names the
        // field in the given text. A broken layout therefore fails at bind time instead of causing
        // a later null dereference.
        target.mVipPreView = Utils.findRequiredView(source, R.id.vip_pre, "field 'mVipPreView'");
        target.mVipAllView = Utils.findRequiredView(source, R.id.vip_all, "field 'mVipAllView'");
        target.mVipTodayView = Utils.findRequiredView(source, R.id.vip_today, "field 'mVipTodayView'");
        target.mVipPreViewDivider = Utils.findRequiredView(source, R.id.vip_pre_divider, "field 'mVipPreViewDivider'");
        // The AsType lookup also casts the view to TextView, so a view of the wrong kind fails
        // here.
        target.mVipPreCount = Utils.findRequiredViewAsType(source, R.id.vip_pre_count, "field 'mVipPreCount'", TextView.class);
        target.mVipAllCount = Utils.findRequiredViewAsType(source, R.id.vip_all_count, "field 'mVipAllCount'", TextView.class);
        target.mVipTodayCount = Utils.findRequiredViewAsType(source, R.id.vip_today_count, "field 'mVipTodayCount'", TextView.class);
        target.mVipPreName = Utils.findRequiredViewAsType(source, R.id.vip_pre_name, "field 'mVipPreName'", TextView.class);
        target.mVipAllName = Utils.findRequiredViewAsType(source, R.id.vip_all_name, "field 'mVipAllName'", TextView.class);
        target.mVipTodayName = Utils.findRequiredViewAsType(source, R.id.vip_today_name, "field 'mVipTodayName'", TextView.class);
        target.mVipAdd = Utils.findRequiredView(source, R.id.vip_add, "field 'mVipAdd'");
        target.mVipStore = Utils.findRequiredView(source, R.id.vip_store, "field 'mVipStore'");
        target.mVipSearch = Utils.findRequiredView(source, R.id.vip_search_click, "field 'mVipSearch'");
        target.mVipRank = Utils.findRequiredView(source, R.id.rank_description, "field 'mVipRank'");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @CallSuper
    public void unbind() {
        VipListNormalFragment target = this.mTarget;
        // A second unbind is rejected instead of silently nulling fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared first, so this object no longer holds the fragment.
        this.mTarget = null;

        // After this, mVipPreView is null, and refreshPreTabVisibility then skips its view
        // updates.
        target.mVipPreView = null;
        target.mVipAllView = null;
        target.mVipTodayView = null;
        target.mVipPreViewDivider = null;
        target.mVipPreCount = null;
        target.mVipAllCount = null;
        target.mVipTodayCount = null;
        target.mVipPreName = null;
        target.mVipAllName = null;
        target.mVipTodayName = null;
        target.mVipAdd = null;
        target.mVipStore = null;
        target.mVipSearch = null;
        target.mVipRank = null;
    }
}
