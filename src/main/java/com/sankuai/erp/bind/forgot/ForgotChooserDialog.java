/*
 * Shows a cancellable, centered popup with two choices, a forgotten tenant ID or a forgotten
 * account and password, and reports the chosen ForgotType to a listener set through setListener.
 * Each option's click goes through onClick to a private handler that passes the dialog itself
 * along with the type, so the listener decides whether to dismiss it.
 */
package com.sankuai.erp.bind.forgot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sankuai.erp.bind.R;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.util.DialogUtils;

public final class ForgotChooserDialog extends BaseDialog2 implements View.OnClickListener {
    private ForgotTypeListener listener;

    public ForgotChooserDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both option views must exist in this layout, since their click listeners are attached
        // right after without null checks.
        setContentView(R.layout.bind_find_account_passowrd_pop);
        findViewById(R.id.tv_bind_forget_tenatid).setOnClickListener(this);
        findViewById(R.id.tv_bind_forget_account_password).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bind_forget_tenatid) {
            onForgotTenantId();
        } else if (id == R.id.tv_bind_forget_account_password) {
            onForgotAccountPassword();
        } else {
            dismiss();
        }
    }

    private void onForgotTenantId() {
        if (listener != null) {
            // Without a listener the choice is ignored and the dialog stays open.
            listener.onForgotTypeSelected(this, ForgotType.FORGOT_TENANT_ID);
        }
    }

    private void onForgotAccountPassword() {
        if (listener != null) {
            listener.onForgotTypeSelected(this, ForgotType.FORGOT_ACCOUNT_AND_PASSWORD);
        }
    }

    @Override
    public void show() {
        DialogUtils.centerDialog(this);
        super.show();
    }


    public void setListener(ForgotTypeListener listener) {
        this.listener = listener;
    }

    public interface ForgotTypeListener {
        void onForgotTypeSelected(Dialog dialog, ForgotType forgotType);
    }
}
