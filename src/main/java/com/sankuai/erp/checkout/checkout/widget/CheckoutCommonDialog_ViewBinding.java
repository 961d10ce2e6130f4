/*
 * Wires the dialog's view fields to views looked up by id, and clears them again on unbind. The
 * single-argument constructor uses the dialog window's decor view as the search root; the
 * two-argument one takes any root.
 */
package com.sankuai.erp.checkout.checkout.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.checkout.R;

/**
 * Holds the dialog only between construction and unbind. A null target marks the bindings as
 * cleared.
 */
public class CheckoutCommonDialog_ViewBinding implements Unbinder {
    private CheckoutCommonDialog target;

    @UiThread
    public CheckoutCommonDialog_ViewBinding(CheckoutCommonDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckoutCommonDialog_ViewBinding(CheckoutCommonDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.full_linear, "field 'mLinearLayout'", LinearLayout.class);
        target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_relativell, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
        target.mPayDesc = Utils.findRequiredViewAsType(source, R.id.pay_desc, "field 'mPayDesc'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPayCode = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'mPayCode'", TextView.class);
        target.mMainEdit = Utils.findRequiredViewAsType(source, R.id.main_edit, "field 'mMainEdit'", EditText.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        target.mKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.key_board_layout, "field 'mKeyBoardLayout'", LinearLayout.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyBoard'", CheckoutKeyboard.class);
        // The dismiss button and the edit background are declared as plain View, so no type check
        // is applied.
        target.mDismissBtn = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'mDismissBtn'");
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mMainEditBg = Utils.findRequiredView(source, R.id.main_edit_bg, "field 'mMainEditBg'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckoutCommonDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views, so code using them
        // afterwards sees null.
        target.mLinearLayout = null;
        target.mRelativeLayoutTitle = null;
        target.mPayDesc = null;
        target.mTitle = null;
        target.mPayCode = null;
        target.mMainEdit = null;
        target.mConfirmBtn = null;
        target.mKeyBoardLayout = null;
        target.mKeyBoard = null;
        target.mDismissBtn = null;
        target.mBack = null;
        target.mMainEditBg = null;
    }
}
