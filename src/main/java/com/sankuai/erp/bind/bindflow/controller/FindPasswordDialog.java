/*
 * A small centered popup with two recovery options: finding the tenant ID or resetting the account
 * password. A tap opens POSFindPasswordActiviry with a different launch_type extra for each
 * option. It then notifies the EPassport find-password plugin callback and dismisses the popup.
 * Both launches use request code 1, so results return to the hosting activity's onActivityResult.
 */
package com.sankuai.erp.bind.bindflow.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.plugins.callbacks.EPassportPlugins;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.findaccount.POSFindPasswordActiviry;
import com.sankuai.erp.widget.dialog.BaseDialog2;
import com.sankuai.erp.widget.util.DialogUtils;

public final class FindPasswordDialog extends BaseDialog2 implements View.OnClickListener {

    private TextView tenantIdView;
    private TextView accountPasswordView;

    public FindPasswordDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_find_account_passowrd_pop);

        tenantIdView = findViewById(R.id.tv_bind_forget_tenatid);
        accountPasswordView = findViewById(R.id.tv_bind_forget_account_password);

        tenantIdView.setOnClickListener(this);
        accountPasswordView.setOnClickListener(this);

        // Back and outside taps close the popup without choosing an option.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The activity comes from the tapped view. If none is found, the tap is ignored and the
        // popup stays open.
        FragmentActivity fragmentActivity = ViewUtils.getFragmentActivity(v);
        if (fragmentActivity == null) {
            return;
        }

        if (id == R.id.tv_bind_forget_tenatid) {
            // launch_type 3 is sent for the tenant view and 2 for the account-password view.
            findActivity(fragmentActivity);

            EPassportPlugins.getInstance().getFindPasswordCallback().onFindTenantId(ViewUtils.getFragmentActivity(v));

        } else if (id == R.id.tv_bind_forget_account_password) {
            launchFindPasswordForAccount(fragmentActivity);

            EPassportPlugins.getInstance().getFindPasswordCallback().onFindPassword(fragmentActivity);
        }
        // This runs after either option, so the popup closes once the launch and the callback are
        // done.
        dismiss();
    }

    @Override
    public void show() {
        // Every show goes through DialogUtils.centerDialog first.
        DialogUtils.centerDialog(this);
        super.show();
    }

    public void findActivity(@NonNull Context context) {
        Intent intent = new Intent(context, POSFindPasswordActiviry.class);
        intent.putExtra("launch_type", 3);
        // From an activity, the launch expects a result with request code 1. From any other
        // context it is a plain start with no result.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 找回该账号密码
     */
    public void launchFindPasswordForAccount(@NonNull Context context) {
        // Unlike findActivity, this casts the context to FragmentActivity without checking, so
        // callers must pass an activity. onClick does.
        Intent intent = new Intent(context, POSFindPasswordActiviry.class);
        intent.putExtra("launch_type", 2);
        ((FragmentActivity) context).startActivityForResult(intent, 1);
    }
}
