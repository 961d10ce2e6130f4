/*
 * Binds the nine views of one member search row to the public fields of its holder and clears them
 * again. The constructor looks each view up by id in the row view and casts most of them to
 * TextView. ButterKnife's required lookups throw if an id is missing, so a layout without one of
 * these ids fails at construction. unbind nulls every field and drops the holder, so the views are
 * no longer reachable through it.
 */
package com.sankuai.erp.module.vip2.client.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipSearchAdapter$VH_ViewBinding implements Unbinder {
    private VipSearchAdapter.VH holder;

    @UiThread
    public VipSearchAdapter$VH_ViewBinding(VipSearchAdapter.VH holder, View source) {
        this.holder = holder;

        holder.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        holder.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
        holder.mCardType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mCardType'", TextView.class);
        holder.mChainIcon = Utils.findRequiredView(source, R.id.vip_chain, "field 'mChainIcon'");
        holder.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        holder.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
        holder.mRankIcon = Utils.findRequiredView(source, R.id.rank_icon, "field 'mRankIcon'");
        holder.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        holder.mDetail = Utils.findRequiredView(source, R.id.detail, "field 'mDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipSearchAdapter.VH target = this.holder;
        // A second unbind finds the holder already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding keeps no link to the holder
        // once unbind returns.
        this.holder = null;

        target.mPhoneNumber = null;
        target.mCardNumber = null;
        target.mCardType = null;
        target.mChainIcon = null;
        target.mName = null;
        target.mRank = null;
        target.mRankIcon = null;
        target.mBalance = null;
        target.mDetail = null;
    }
}
