/*
 * Binds the views of one editable payment row to the fields of an AccountAdapter.EditableHolder,
 * and releases them again. The constructor looks up six views by id in the given source view;
 * unbind then sets those same fields back to null. Each binding object can be unbound once, and a
 * second unbind throws IllegalStateException.
 */
package com.sankuai.erp.checkout.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

public class AccountAdapter$EditableHolder_ViewBinding implements Unbinder {
    private AccountAdapter.EditableHolder target;

    @UiThread
    public AccountAdapter$EditableHolder_ViewBinding(AccountAdapter.EditableHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so the layout must hold all six views with these types.
        target.mPayName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'mPayName'", TextView.class);
        target.mCancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelText'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", EditText.class);
        target.mCrmStoreLeft = Utils.findRequiredViewAsType(source, R.id.crm_store_left, "field 'mCrmStoreLeft'", TextView.class);
        target.mPayedNone = Utils.findRequiredViewAsType(source, R.id.payed_none, "field 'mPayedNone'", TextView.class);
        target.mDoingRefund = Utils.findRequiredViewAsType(source, R.id.doing_refund, "field 'mDoingRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAdapter.EditableHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind fail the null check above.
        this.target = null;

        target.mPayName = null;
        target.mCancelText = null;
        target.mAmount = null;
        target.mCrmStoreLeft = null;
        target.mPayedNone = null;
        target.mDoingRefund = null;
    }
}
