/*
 * Connects VerifyCodeDialog's annotated fields to views inside a source view and routes the
 * cancel, confirm and send-code clicks to onCancel, onConfirm and sendCode. The constructor binds
 * the base dialog's fields first, then looks up each required view by id and fails if one is
 * missing or of the wrong type. The three click views are kept so unbind can remove their
 * listeners, null every bound field, and then release the base bindings.
 */
package com.sankuai.erp.module.vip2.client.verify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;
import com.sankuai.erp.module.vip2.widget.VipInputKeyboard;

public class VerifyCodeDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    /**
     * Cleared by unbind, so a second unbind finds it null and throws.
     */
    private VerifyCodeDialog target;

    private View cancelView;
    private View confirmView;
    private View sendCodeView;

    @UiThread
    public VerifyCodeDialog_ViewBinding(VerifyCodeDialog dialog) {
        // Binds against the dialog window's decor view, so the dialog's layout must already be
        // set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeDialog_ViewBinding(final VerifyCodeDialog target, View source) {
        super(target, source);
        this.target = target;

        target.mInputTextView = Utils.findRequiredViewAsType(source, R.id.vip_input, "field 'mInputTextView'", EditText.class);
        target.mInputKeyboard = Utils.findRequiredViewAsType(source, R.id.vip_keyboard_layout, "field 'mInputKeyboard'", VipInputKeyboard.class);

        // The cancel view is both the mLeftBtn field and the click source for onCancel; confirm
        // and send_code follow the same pattern.
        View cancelButtonView = Utils.findRequiredView(source, R.id.cancel, "field 'mLeftBtn' and method 'onCancel'");
        target.mLeftBtn = Utils.castView(cancelButtonView, R.id.cancel, "field 'mLeftBtn'", Button.class);
        cancelView = cancelButtonView;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and the
        // handler then applies its own ClickThrottle check.
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancel();
            }
        });

        View confirmButtonView = Utils.findRequiredView(source, R.id.confirm, "field 'mRightBtn' and method 'onConfirm'");
        target.mRightBtn = Utils.castView(confirmButtonView, R.id.confirm, "field 'mRightBtn'", Button.class);
        confirmView = confirmButtonView;
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirm();
            }
        });

        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);

        View sendCodeButtonView = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'sendCode'");
        target.mSendCode = Utils.castView(sendCodeButtonView, R.id.send_code, "field 'mSendCode'", TextView.class);
        sendCodeView = sendCodeButtonView;
        sendCodeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendCode();
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the target first, so a repeated call fails fast instead of nulling fields twice.
        VerifyCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mInputTextView = null;
        target.mInputKeyboard = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mPhoneNumber = null;
        target.mUsername = null;
        target.mSendCode = null;

        // Listeners are removed before the stored views are dropped, so the views no longer call
        // back into the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        // The base bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
