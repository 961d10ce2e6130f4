/*
 * Connects a PayTypeAdapter.PayHolder to its views: the constructor looks up icon, name and
 * have_money by id in the item view and stores them in the holder's fields, failing if a view is
 * missing or has another type. unbind nulls those fields and the stored target.
 */
package com.sankuai.erp.checkout.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class PayTypeAdapter$PayHolder_ViewBinding implements Unbinder {
    private PayTypeAdapter.PayHolder target;

    @UiThread
    public PayTypeAdapter$PayHolder_ViewBinding(PayTypeAdapter.PayHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mHaveMoney = Utils.findRequiredViewAsType(source, R.id.have_money, "field 'mHaveMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayTypeAdapter.PayHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the already-cleared check and throws.
        this.target = null;

        target.mIcon = null;
        target.mName = null;
        target.mHaveMoney = null;
    }
}
