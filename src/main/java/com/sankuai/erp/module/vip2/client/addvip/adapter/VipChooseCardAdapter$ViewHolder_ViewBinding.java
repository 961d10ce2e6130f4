/*
 * Binds the six views of a VipChooseCardAdapter row holder by id in the constructor and releases
 * them in unbind. The constructor must run before the holder's fields are read, and unbind may be
 * called only once.
 */
package com.sankuai.erp.module.vip2.client.addvip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class VipChooseCardAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are being filled; it is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private VipChooseCardAdapter.ViewHolder target;

    @UiThread
    public VipChooseCardAdapter$ViewHolder_ViewBinding(VipChooseCardAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, with the quoted field name in the message, if
        // the id is not found under source. A layout missing any of these views therefore fails
        // here instead of leaving a null field.
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.vip_phone, "field 'mPhoneNumber'", TextView.class);
        target.mCardtype = Utils.findRequiredViewAsType(source, R.id.vip_cardtype, "field 'mCardtype'", TextView.class);
        target.mIsChain = Utils.findRequiredViewAsType(source, R.id.vip_chain, "field 'mIsChain'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mName'", TextView.class);
        // mLine stays a plain View, so no class is passed for a cast.
        target.mLine = Utils.findRequiredView(source, R.id.vip_line, "field 'mLine'");
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipChooseCardAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any later call fails the check above.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.mPhoneNumber = null;
        target.mCardtype = null;
        target.mIsChain = null;
        target.mName = null;
        target.mLine = null;
        target.mBalance = null;
    }
}
