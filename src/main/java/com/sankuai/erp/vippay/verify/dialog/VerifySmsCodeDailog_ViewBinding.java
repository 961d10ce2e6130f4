/*
 * Binds the views of a VerifySmsCodeDailog layout into the dialog's fields and clears them again.
 * The constructor looks up each required view by id in a source view and assigns it to the target.
 * unbind nulls the same fields and can succeed only once per binding.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.vippay.widget.VipCheckoutKeyboard;
import com.sankuai.erp.widget.view.VipCardEditText;

public class VerifySmsCodeDailog_ViewBinding implements Unbinder {
    private VerifySmsCodeDailog target;

    @UiThread
    public VerifySmsCodeDailog_ViewBinding(VerifySmsCodeDailog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must
        // already hold these ids when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifySmsCodeDailog_ViewBinding(VerifySmsCodeDailog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", VipCardEditText.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyBoard'", VipCheckoutKeyboard.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
        target.mKeyBoardLayout = Utils.findRequiredViewAsType(source, R.id.key_board_layout, "field 'mKeyBoardLayout'", LinearLayout.class);
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'mSendBtn'", TextView.class);
        // Bound as a plain View, so a view of any type with this id is accepted.
        target.mDismissBtn = Utils.findRequiredView(source, R.id.dismiss_btn, "field 'mDismissBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifySmsCodeDailog target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mEditText = null;
        target.mKeyBoard = null;
        target.mConfirmBtn = null;
        target.mKeyBoardLayout = null;
        target.mCancelBtn = null;
        target.mSendBtn = null;
        target.mDismissBtn = null;
    }
}
