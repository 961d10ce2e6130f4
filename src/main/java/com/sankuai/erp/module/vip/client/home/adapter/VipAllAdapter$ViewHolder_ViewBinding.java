/*
 * Wires a VipAllAdapter.ViewHolder to its row layout. The constructor looks up ten child views of
 * the given root by resource id and stores them in the holder's public fields. unbind clears those
 * same fields so the holder no longer refers to the views. The two calls are a pair, and unbind
 * may run only once per binding.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipAllAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind nulls it, which is how a second
     * unbind is detected.
     */
    private VipAllAdapter.ViewHolder holder;

    /**
     * Each lookup reports a missing view or wrong type using the quoted field description.
     * rank_icon, activate, store and detail are fetched as plain View with no type check; the rest
     * must be TextView.
     */
    @UiThread
    public VipAllAdapter$ViewHolder_ViewBinding(VipAllAdapter.ViewHolder holder, View android) {
        this.holder = holder;
        holder.mPhoneNumber = Utils.findRequiredViewAsType(android, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        holder.mCardType = Utils.findRequiredViewAsType(android, R.id.card_type, "field 'mCardType'", TextView.class);
        holder.mCardNumber = Utils.findRequiredViewAsType(android, R.id.card_number, "field 'mCardNumber'", TextView.class);
        holder.mName = Utils.findRequiredViewAsType(android, R.id.name, "field 'mName'", TextView.class);
        holder.mRank = Utils.findRequiredViewAsType(android, R.id.rank, "field 'mRank'", TextView.class);
        holder.mRankIcon = Utils.findRequiredView(android, R.id.rank_icon, "field 'mRankIcon'");
        holder.mSummary = Utils.findRequiredViewAsType(android, R.id.summary, "field 'mSummary'", TextView.class);
        holder.mActivate = Utils.findRequiredView(android, R.id.activate, "field 'mActivate'");
        holder.mStore = Utils.findRequiredView(android, R.id.store, "field 'mStore'");
        holder.mDetail = Utils.findRequiredView(android, R.id.detail, "field 'mDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so a repeated
        // call hits the exception instead of clearing twice.
        VipAllAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mPhoneNumber = null;
        holder.mCardType = null;
        holder.mCardNumber = null;
        holder.mName = null;
        holder.mRank = null;
        holder.mRankIcon = null;
        holder.mSummary = null;
        holder.mActivate = null;
        holder.mStore = null;
        holder.mDetail = null;
    }
}
