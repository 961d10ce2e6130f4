/*
 * Binds the views of one read-only payment row to the fields of an AccountAdapter.NormalHolder,
 * and releases them again. Five of the seven views are looked up with their widget type; the root
 * and normal-layout views are bound as plain View. unbind nulls every bound field and may run once
 * per binding, since a repeat throws IllegalStateException.
 */
package com.sankuai.erp.checkout.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class AccountAdapter$NormalHolder_ViewBinding implements Unbinder {
    private AccountAdapter.NormalHolder target;

    @UiThread
    public AccountAdapter$NormalHolder_ViewBinding(AccountAdapter.NormalHolder target, View source) {
        this.target = target;

        // findRequiredView only checks that the id exists, so these two layout views can be of any
        // View subclass.
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mPayName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'mPayName'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mPayExpand = Utils.findRequiredViewAsType(source, R.id.pay_expand, "field 'mPayExpand'", TextView.class);
        target.mNormalLayout = Utils.findRequiredView(source, R.id.normal, "field 'mNormalLayout'");
        target.recyclerViewCampaign = Utils.findRequiredViewAsType(source, R.id.recycler_view_campaign, "field 'recyclerViewCampaign'", RecyclerView.class);
        target.mCampaignExpand = Utils.findRequiredViewAsType(source, R.id.campaign_expand, "field 'mCampaignExpand'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAdapter.NormalHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means a second unbind reaches the null check and throws instead
        // of clearing the fields again.
        this.target = null;

        target.mRootView = null;
        target.mPayName = null;
        target.mAmount = null;
        target.mPayExpand = null;
        target.mNormalLayout = null;
        target.recyclerViewCampaign = null;
        target.mCampaignExpand = null;
    }
}
