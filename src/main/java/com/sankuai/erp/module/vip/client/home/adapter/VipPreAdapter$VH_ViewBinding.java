/*
 * Fills the six view fields of a VipPreAdapter.VH from a row root and clears them again on unbind.
 * Construction and unbind are a one-time pair, and a second unbind throws.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipPreAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind.
     */
    private VipPreAdapter.VH holder;

    /**
     * rank_icon and activate are fetched as plain View, the rest as TextView. A missing id or
     * mismatched type makes construction fail with the quoted field name.
     */
    @UiThread
    public VipPreAdapter$VH_ViewBinding(VipPreAdapter.VH holder, View android) {
        this.holder = holder;
        holder.mPhoneNumber = Utils.findRequiredViewAsType(android, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        holder.mName = Utils.findRequiredViewAsType(android, R.id.name, "field 'mName'", TextView.class);
        holder.mRank = Utils.findRequiredViewAsType(android, R.id.rank, "field 'mRank'", TextView.class);
        holder.mRankIcon = Utils.findRequiredView(android, R.id.rank_icon, "field 'mRankIcon'");
        holder.mTime = Utils.findRequiredViewAsType(android, R.id.time, "field 'mTime'", TextView.class);
        holder.mActivate = Utils.findRequiredView(android, R.id.activate, "field 'mActivate'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is nulled before the views so the guard above catches any later call.
        VipPreAdapter.VH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mPhoneNumber = null;
        holder.mName = null;
        holder.mRank = null;
        holder.mRankIcon = null;
        holder.mTime = null;
        holder.mActivate = null;
    }
}
