// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;

/**
 * The account sign-in page: tenant, account, password, "remember password" and the login button,
 * which hands the form to the host's LoginBtnClickListener.
 */
public class AccountLoginFragment extends Fragment {

    private TextView mTvTenant;
    private TextView mTvUsername;
    private TextView mTvPassword;
    private CheckBox mCbRememberPwd;
    private EPassportSDK.LoginBtnClickListener loginBtnClickListener;

    public void setLoginBtnClickListener(EPassportSDK.LoginBtnClickListener listener) {
        this.loginBtnClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        mTvTenant = field(layout, "商户号", InputType.TYPE_CLASS_NUMBER);
        mTvTenant.setVisibility(EPassportSDK.getInstance().isShowTenantInput() ? View.VISIBLE : View.GONE);
        mTvUsername = field(layout, "账号", InputType.TYPE_CLASS_TEXT);
        mTvPassword = field(layout, "密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCbRememberPwd = new CheckBox(inflater.getContext());
        mCbRememberPwd.setText("记住密码");
        mCbRememberPwd.setVisibility(EPassportSDK.getInstance().isShowKeepPassword() ? View.VISIBLE : View.GONE);
        layout.addView(mCbRememberPwd);
        Button login = new Button(inflater.getContext());
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        layout.addView(login);
        return layout;
    }

    private static EditText field(LinearLayout layout, String hint, int inputType) {
        EditText editText = new EditText(layout.getContext());
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(inputType);
        layout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private void onLoginClick() {
        if (loginBtnClickListener == null) {
            return;
        }
        AccountLoginInfo info = new AccountLoginInfo();
        String tenant = mTvTenant.getText().toString().trim();
        info.setPartKey(TextUtils.isEmpty(tenant) ? null : tenant);
        info.setLogin(mTvUsername.getText().toString().trim());
        info.setPassword(mTvPassword.getText().toString());
        if (AccountGlobal.INSTANCE.getAccountParams() != null) {
            info.setPartType(AccountGlobal.INSTANCE.getAccountParams().getPartType());
        }
        info.setRememberPwd(mCbRememberPwd.isChecked());
        loginBtnClickListener.onAccountLoginClick(info);
    }
}
