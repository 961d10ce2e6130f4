/*
 * Binds VerifyMaitonDialog's code field, keyboard and confirm button on top of the base
 * dismiss-button binding, and sends confirm taps to onVerify. The three views are required, so a
 * layout missing one makes binding throw. unbind nulls them, removes the confirm listener and then
 * runs the base unbind.
 */
package com.sankuai.erp.module.onlineorder.client.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.onlineorder.R;
import com.sankuai.erp.module.onlineorder.client.widget.CheckoutKeyboard;

public class VerifyMaitonDialog_ViewBinding extends OnlinePayBaseDialog_ViewBinding {
    /**
     * This class's own reference, separate from the base one, so unbind can detect a repeat call
     * before the base unbind does.
     */
    private VerifyMaitonDialog target;

    private View view2131492940;

    @UiThread
    public VerifyMaitonDialog_ViewBinding(VerifyMaitonDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyMaitonDialog_ViewBinding(final VerifyMaitonDialog target, View source) {
        // The base binding runs first and wires the optional dismiss_btn from the same source
        // view.
        super(target, source);

        this.target = target;

        View view;
        target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mCodeInput'", EditText.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'mKeyBoard'", CheckoutKeyboard.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onVerify'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
        view2131492940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerify(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyMaitonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCodeInput = null;
        target.mKeyBoard = null;
        target.mConfirmBtn = null;

        // No null check is needed: the required lookup in the constructor either set this view or
        // threw.
        view2131492940.setOnClickListener(null);
        view2131492940 = null;

        super.unbind();
    }
}
