/*
 * Fills the ten view fields of a VipSearchAdapter.VH from a row root and nulls them on unbind. The
 * holder reference doubles as the one-shot flag. The constructor sets it, the first unbind clears
 * it, and any later unbind throws.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipSearchAdapter$VH_ViewBinding implements Unbinder {
    private VipSearchAdapter.VH holder;

    @UiThread
    public VipSearchAdapter$VH_ViewBinding(VipSearchAdapter.VH holder, View android) {
        this.holder = holder;
        holder.mPhoneNumber = Utils.findRequiredViewAsType(android, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        holder.mCardNumber = Utils.findRequiredViewAsType(android, R.id.card_number, "field 'mCardNumber'", TextView.class);
        // mCardType is looked up by the id type, not card_type as in the full member row, so the
        // search row layout must define that id.
        holder.mCardType = Utils.findRequiredViewAsType(android, R.id.type, "field 'mCardType'", TextView.class);
        holder.mName = Utils.findRequiredViewAsType(android, R.id.name, "field 'mName'", TextView.class);
        holder.mRank = Utils.findRequiredViewAsType(android, R.id.rank, "field 'mRank'", TextView.class);
        // The rank icon and the three buttons are fetched as plain View without a type check.
        // Every other lookup here also checks for TextView and fails with the quoted field name.
        holder.mRankIcon = Utils.findRequiredView(android, R.id.rank_icon, "field 'mRankIcon'");
        holder.mBalance = Utils.findRequiredViewAsType(android, R.id.balance, "field 'mBalance'", TextView.class);
        holder.mActivate = Utils.findRequiredView(android, R.id.activate, "field 'mActivate'");
        holder.mStore = Utils.findRequiredView(android, R.id.store, "field 'mStore'");
        holder.mDetail = Utils.findRequiredView(android, R.id.detail, "field 'mDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.holder is cleared first, so the guard rejects repeated calls before any field is
        // touched.
        VipSearchAdapter.VH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mPhoneNumber = null;
        holder.mCardNumber = null;
        holder.mCardType = null;
        holder.mName = null;
        holder.mRank = null;
        holder.mRankIcon = null;
        holder.mBalance = null;
        holder.mActivate = null;
        holder.mStore = null;
        holder.mDetail = null;
    }
}
