/*
 * Pager adapter for the POS account login page. On top of the superclass form it prefills the
 * first saved account and that account's remembered password, wires the remember-password row,
 * shows the current store name in place of the tenant input, and hands the tenant, account and
 * password inputs to an InputBindingListener for the custom keyboard. The hand-off happens in
 * attachKeyboard, which is reached from both initView and bindInputListener. It succeeds only when
 * a listener is set and all three inputs exist, and inputBound records that success so
 * bindInputListener does nothing once bound. Clicks and long clicks on the logo request or switch
 * a login environment.
 */
package com.sankuai.erp.bind.login.controller;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.view.PrettyPasswordInputText;
import com.meituan.epassport.core.view.PrettyUserNameInputText;
import com.meituan.epassport.core.view.basis.PopWindowInputText;
import com.meituan.epassport.core.view.business.PassportCheckBox;
import com.meituan.epassport.libcore.network.EPassportEnv;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.AccountSavingInfo;
import com.meituan.epassport.utils.AccountSavingUtils;
import com.meituan.epassport.utils.AccountUtils;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.bind.log.BindLog;

import java.util.List;

/**
 * POS 默认登录界面适配器
 */

public class PosDefaultLoginAdapter extends DefaultPagerAdapter {

    private static final String TAG = "PosDefaultLoginAdapter";

    /**
     * Looked up in bindViews, so showPoiName does nothing before that.
     */
    private TextView poiNameView;
    /**
     * Set by bindInputListener or setInputListener and read by each attachKeyboard call.
     */
    private InputBindingListener inputListener;
    /**
     * True only after attachKeyboard has handed all three inputs to the listener. Any
     * attachKeyboard call that cannot complete resets it to false.
     */
    protected boolean inputBound;
    /**
     * 是否允许记住密码
     */
    protected boolean keepPasswordEnabled = true;
    /**
     * 记住密码的勾选控件
     */
    protected PassportCheckBox rememberPwdCheckBox;

    /**
     * 记住密码区域
     */
    protected ViewGroup keepPwdContainer;

    public PosDefaultLoginAdapter(DefaultPagerAdapter.Callback config) {
        super(config);
    }

    public boolean isInputBound() {
        return inputBound;
    }

    /***
     * 设置输入监听，并将输入框与自定义键盘关联；已关联时不再处理
     */
    public void bindInputListener(InputBindingListener listener) {
        // Once bound, a later listener is ignored and the first one keeps the inputs.
        if (inputBound) {
            return;
        }
        // If an input is still null here, attachKeyboard leaves inputBound false and initView
        // retries later with this listener.
        inputListener = listener;
        //将Editor与自定义键盘关联
        attachKeyboard(tenantInput, accountInput, passwordInput);
    }

    /***
     * 设置键盘绑定事件
     */
    public void setInputListener(InputBindingListener listener) {
        // Only stores the listener; it is attached on the next attachKeyboard call, which happens
        // in initView.
        inputListener = listener;
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.bind_view_login;
    }

    @Override
    protected void initView(LinearLayout layout) {
        // Order matters: super builds the inputs, loadSavedUsers fills the account with the first saved
        // user, bindViews then restores that user's password, and only after that are the inputs
        // handed to the keyboard, so it sees the filled text.
        super.initView(layout);
        loadSavedUsers();
        // Starts the password toggle checked. restoreSavedPassword, run from bindViews, sets it
        // unchecked when it fills in a saved password.
        setPasswordChecked(passwordInput, true);
        //记住密码与门店名称
        bindViews(layout);
        //将Editor与自定义键盘关联
        attachKeyboard(tenantInput, accountInput, passwordInput);
        //绑定logo
        bindLogo(layout);
    }

    private void attachKeyboard(EditText... edits) {
        if (inputListener == null) {
            inputBound = false;
            return;
        }
        // A null input aborts before the listener sees anything, so no partial binding happens.
        for (EditText e : edits) {
            if (e == null) {
                inputBound = false;
                return;
            }
        }

        // setCommitButton comes before onInputsReady because LoginKeyboardBinder.onInputsReady
        // reads the commit button to enable or disable it from the input text.
        inputListener.setCommitButton(loginButton);
        inputListener.onInputsReady(edits);

        inputBound = true;
    }

    private void bindViews(LinearLayout layout) {
        // 记住密码
        keepPwdContainer = layout.findViewById(R.id.biz_container_keep_pwd);
        rememberPwdCheckBox = layout.findViewById(R.id.biz_checkbox);
        poiNameView = layout.findViewById(R.id.tv_bind_poi_name);
        //点击记住密码整体，切换勾选状态
        keepPwdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rememberPwdCheckBox.toggle();
            }
        });
        // Tells the SDK whether to show its keep-password option, using this adapter's flag, which
        // NonFirstLoginAdapter forces to true.
        EPassportSDK.getInstance().showKeepPassword(keepPasswordEnabled);
        // Uses whatever account text loadSavedUsers left. With no saved users and an empty input,
        // nothing is restored.
        restoreSavedPassword(accountInput.getText().toString());

        // The empty default means the name view stays hidden and the tenant input stays visible.
        showPoiName(BindSdk.getInstance().getPreferences().getString("current_poiname", ""));
    }

    /**
     * 显示poi名称
     */
    public void showPoiName(String poiName) {
        if (poiNameView == null) {
            return;
        }
        // An empty name changes nothing and does not bring the tenant input back.
        if (!TextUtils.isEmpty(poiName) && poiNameView != null && tenantInput != null) {
            poiNameView.setText(poiName);
            poiNameView.setVisibility(View.VISIBLE);
            tenantInput.setVisibility(View.GONE);
        }
    }

    /**
     * 填充登录信息
     */
    public void fillAccount(String poiId, String account) {
        // Only sets the texts. Unlike choosing a saved user from the dropdown, it does not restore
        // a password.
        if (tenantInput != null) {
            tenantInput.setText(poiId);
        }
        if (accountInput != null) {
            accountInput.setText(account);
        }
    }

    @Override
    protected boolean isLoginEnabled() {
        //用户名和密码都不为空时，登录按钮可点击
        return !TextUtils.isEmpty(accountInput.getText()) && !TextUtils.isEmpty(passwordInput.getText());
    }

    /**
     * 恢复该账号已保存的密码，并同步记住密码的勾选状态
     */
    public void restoreSavedPassword(String login) {
        // There are two catch levels. A failed lookup is logged and treated as no record, so the
        // password is cleared. Any later exception is logged at verbose level and leaves the views
        // as far as they got.
        try {
            if (!keepPasswordEnabled) {
                return;
            }
            // An empty login returns before touching the views, so the current password and
            // checkbox stay as they are.
            if (TextUtils.isEmpty(login)) {
                return;
            }
            AccountSavingInfo userInfo = null;
            try {
                userInfo = AccountSavingUtils.getAccountSavingInfo(EPassportSDK.getInstance().getContext(), login);
            } catch (Exception e) {
                Logger2.error(e);
            }

            // Stays empty when the lookup fails, no record exists or the record has rememberPwd 0,
            // so in those cases the password is cleared and the box unchecked.
            String password = "";

            // For a record with rememberPwd 1 and a non-empty password, the input gets that
            // password, the box is checked and the toggle is set unchecked. A record with
            // rememberPwd 1 but an empty password clears the input and unchecks the box.
            if (userInfo != null && userInfo.getRememberPwd() != 0) {
                password = TextUtils.isEmpty(userInfo.getPassword()) ? "" : userInfo.getPassword();
            }
            passwordInput.setText(password);
            rememberPwdCheckBox.setChecked(!TextUtils.isEmpty(password)); //勾选记住密码框
            //若回填密码,则隐藏密码
            if (!TextUtils.isEmpty(password)) {
                setPasswordChecked(passwordInput, false);
            }
        } catch (Exception e) {
            BindLog.verbose(TAG, e);
        }
    }

    @Override
    protected AccountLoginInfo buildLoginInfo() {
        // The remember flag comes from this adapter's checkbox and is false when the checkbox was
        // not found.
        AccountLoginInfo accountLoginInfo = super.buildLoginInfo();
        accountLoginInfo.setRememberPwd(isKeepPwdChecked()); //是否记住密码
        return accountLoginInfo;
    }

    private void loadSavedUsers() {
        // 读取本地已登录用户信息
        List<String> users = AccountUtils.getLoginAccounts(EPassportSDK.getInstance().getContext());
        // A null or empty list leaves the account input as it was.
        if (!CollectionUtils.isEmpty(users)) {
            // Only the first saved account is filled in.
            accountInput.setText(users.get(0));
        }

        // 选择已保存的用户名时恢复其密码
        if (accountInput instanceof PrettyUserNameInputText) {
            ((PrettyUserNameInputText) accountInput).setItemClickListener(new PopWindowInputText.OnItemClickListener() {
                @Override
                public void onItemClick(String userName) {
                    // restoreSavedPassword checks the same flag itself, so this check only saves
                    // the call.
                    if (keepPasswordEnabled) {
                        //读取本地已登录用户信息
                        restoreSavedPassword(userName);
                    }
                }
            });
        }
    }

    private boolean isKeepPwdChecked() {
        // False when bindViews has not run or found no checkbox.
        return rememberPwdCheckBox != null && rememberPwdCheckBox.isChecked();
    }

    private void setPasswordChecked(EditText editText, boolean checked) {
        // Other EditText types are left unchanged.
        if (editText instanceof PrettyPasswordInputText) {
            ((PrettyPasswordInputText) editText).setChecked(checked);
        }
    }

    private boolean switchEnvironment() {
        // Outside test mode this returns false, so the long click is not consumed.
        if (!AppEnvironment.isTestMode()) {
            return false;
        }
        // Toggles on the current scheme: an https scheme calls setEnv(1) and any other scheme
        // calls setBetaEnv(false), each followed by a toast naming the target.
        if (TextUtils.equals(EPassportEnv.INSTANCE.getScheme(), "https")) {
            EPassportSDK.getInstance().setEnv(1);
            ToastUtils.show("登录已切至test环境");
        } else {
            EPassportSDK.getInstance().setBetaEnv(false);
            ToastUtils.show("登录已切至st环境");
        }
        return true;
    }

    private void bindLogo(LinearLayout layout) {
        TextView logo = layout.findViewById(R.id.tv_bind_logo);
        // The title reads 登录 followed by the brand app name string.
        logo.setText(String.format("登录%s", layout.getContext().getString(R.string.brand_app_name)));

        //点击logo发送环境选择事件
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click switches nothing here; it sends an env_choice event with body TRUE to
                // the binding component group.
                ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding")
                        .setPath("com.sankuai.erp.binding.env_choice")
                        .setBody(Boolean.TRUE)
                        .build()
                );
            }
        });

        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return switchEnvironment();
            }
        });
    }

    /**
     * LoginKeyboardBinder implements this. attachKeyboard calls setCommitButton and then
     * onInputsReady with tenant, account and password in that order.
     */
    public interface InputBindingListener {
        /***
         * 用于绑定数字键盘与Editor
         */
        void onInputsReady(EditText... textViews);

        /**
         * 设置提交按钮
         */
        public void setCommitButton(Button button);
    }
}
