// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.core.controller.extra;

import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;

/**
 * The account login page of a login controller: tenant, account and password inputs and the login
 * button, found by their ids in the layout that the subclass gives. The button is enabled while
 * isLoginEnabled holds and hands the filled form to the controller.
 */
public abstract class DefaultPagerAdapter extends PagerAdapter {

    private final Callback callback;
    protected EditText tenantInput;
    protected EditText accountInput;
    protected EditText passwordInput;
    protected Button loginButton;

    public DefaultPagerAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * The page layout; its root is a LinearLayout holding the inputs and the button.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract boolean isLoginEnabled();

    /**
     * Finds the inputs and the button of the page and wires them.
     */
    protected void initView(LinearLayout layout) {
        tenantInput = layout.findViewById(R.id.biz_tenant);
        accountInput = layout.findViewById(R.id.biz_account);
        passwordInput = layout.findViewById(R.id.biz_password);
        loginButton = layout.findViewById(R.id.biz_login_btn);
        tenantInput.setVisibility(EPassportSDK.getInstance().isShowTenantInput() ? View.VISIBLE : View.GONE);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(isLoginEnabled());
            }
        };
        tenantInput.addTextChangedListener(watcher);
        accountInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        loginButton.setEnabled(isLoginEnabled());
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAccountLogin(buildLoginInfo());
            }
        });
    }

    /**
     * The form as filled in; the tenant counts only while its input is shown.
     */
    protected AccountLoginInfo buildLoginInfo() {
        AccountLoginInfo info = new AccountLoginInfo();
        int mode = callback.mode();
        EPassportSDK.IRequiredParams params = AccountGlobal.INSTANCE.getAccountParams();
        info.setPartType(LoginTypeConfig.isWithoutPartType(mode) || params == null ? 0 : params.getPartType());
        info.setWaiMaiLogin(LoginTypeConfig.isWaimaiLogin(mode));
        String tenant = tenantInput.getText().toString().trim();
        info.setPartKey(tenantInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tenant) ? tenant : null);
        info.setLogin(accountInput.getText().toString().trim());
        info.setPassword(passwordInput.getText().toString());
        return info;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(container.getContext())
                .inflate(getLayoutId(), container, false);
        initView(layout);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The controller that shows the page: its login mode (see LoginTypeConfig), and what the login
     * button does with the form.
     */
    public interface Callback {
        int mode();

        void onAccountLogin(AccountLoginInfo info);
    }
}
