/*
 * Fills the eight text fields of a VipTodayAdapter.VH from a row root and nulls them on unbind.
 * The constructor and unbind form a one-time pair, and a second unbind throws.
 */
package com.sankuai.erp.module.vip.client.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;

public class VipTodayAdapter$VH_ViewBinding implements Unbinder {
    private VipTodayAdapter.VH holder;

    /**
     * All eight lookups check for TextView, so each id must name a TextView in the row layout. A
     * missing id or another type fails here with the quoted field name. The header holder declares
     * no bound fields.
     */
    @UiThread
    public VipTodayAdapter$VH_ViewBinding(VipTodayAdapter.VH holder, View android) {
        this.holder = holder;
        holder.mSerialNumber = Utils.findRequiredViewAsType(android, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
        holder.mPhoneNumber = Utils.findRequiredViewAsType(android, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        holder.mCardNumber = Utils.findRequiredViewAsType(android, R.id.card_number, "field 'mCardNumber'", TextView.class);
        holder.mTime = Utils.findRequiredViewAsType(android, R.id.time, "field 'mTime'", TextView.class);
        holder.mRank = Utils.findRequiredViewAsType(android, R.id.rank, "field 'mRank'", TextView.class);
        holder.mActiviteMoney = Utils.findRequiredViewAsType(android, R.id.activite_money, "field 'mActiviteMoney'", TextView.class);
        holder.mPayChannel = Utils.findRequiredViewAsType(android, R.id.pay_channel, "field 'mPayChannel'", TextView.class);
        holder.mOperator = Utils.findRequiredViewAsType(android, R.id.operator, "field 'mOperator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.holder is nulled before the fields, so repeat calls fail at the guard.
        VipTodayAdapter.VH holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mSerialNumber = null;
        holder.mPhoneNumber = null;
        holder.mCardNumber = null;
        holder.mTime = null;
        holder.mRank = null;
        holder.mActiviteMoney = null;
        holder.mPayChannel = null;
        holder.mOperator = null;
    }
}
