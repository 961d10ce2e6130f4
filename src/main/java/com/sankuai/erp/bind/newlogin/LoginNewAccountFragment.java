/*
 * Shows the account and password login form for the currently bound tenant, serving as the
 * contract's LoginView, ePassport's AccountLoginView and the forgot-password callback. User
 * actions such as throttled login clicks, lifecycle events and dialog buttons go to the
 * LoginPresenter returned by getBinding(), which createBinding builds through newPresenter. The
 * actual ePassport login runs through loginHelper, whose success and failure callbacks come back
 * here and are forwarded to the presenter. pendingPoiName, stateSaved and dialogShown work
 * together to defer the existing-POI notice until a dialog can be shown, including across saved
 * instance state.
 */
package com.sankuai.erp.bind.newlogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.libcore.modules.login.AccountLoginPresenter;
import com.meituan.epassport.libcore.modules.login.AccountLoginPresenterImpl;
import com.meituan.epassport.libcore.modules.login.AccountLoginView;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.bind.InputIpAddressDialog;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bean.ForgotBean;
import com.sankuai.erp.bind.forgot.OnForgotBeanListener;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.widget.BindYoungPasswordEditText;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.bind.widget.RetryDialog;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LoginNewAccountFragment extends BaseBindFragment implements AccountLoginView, OnForgotBeanListener, LoginContract.LoginView {
    private static final String LOG_TAG = "Bind_LoginNew";
    /**
     * Bundle key under which pendingPoiName is saved in onSaveInstanceState and read back in
     * restoreState.
     */
    private static final String TAG_KEY = "current_fragment_tag";
    private TextView shopMsgView;
    private EditText accountInput;
    private BindYoungPasswordEditText passwordInput;
    private TextView loginButton;
    private LinearLayout rememberLayout;
    private CheckBox rememberCheckBox;
    private TextView forgetView;
    /**
     * Stays null when no listener is attached during setupListeners, and is cleared again in
     * onDestroy.
     */
    private PosKeyboardHelper keyboardUtil;
    /**
     * An empty string means no notice is waiting. It is filled by showExistingPoiDialog when it
     * cannot show its dialog, and emptied after restoreState or onResume hands it to
     * showPoiNameDialog.
     */
    private String pendingPoiName = "";
    /**
     * Created in onCreate with this fragment as its view, so its results arrive at onLoginSuccess
     * and onLoginFailed below.
     */
    private AccountLoginPresenter loginHelper;
    /**
     * True between onSaveInstanceState and the next onResume. While set, showExistingPoiDialog
     * defers instead of showing a dialog.
     */
    private boolean stateSaved = false;
    /**
     * Only the two existing-POI dialog methods set this, and nothing in this class resets it. So
     * at most one of those dialogs is shown per fragment instance, and later requests are deferred
     * or dropped.
     */
    private boolean dialogShown = false;

    /**
     * Going through the protected newPresenter lets a subclass supply a different LoginPresenter.
     */
    @Override
    protected BindCallback createBinding() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginHelper = new AccountLoginPresenterImpl(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_login_new_account_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupListeners attaches to them. restoreState runs last
        // because it may show a dialog and calls into the presenter.
        bindViews(view);
        setupListeners();
        restoreState(savedInstanceState);
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Re-reads the shop name and tenant each time the fragment becomes visible.
        refreshShopInfo();
    }

    private void bindViews(View view) {
        shopMsgView = view.findViewById(R.id.tv_login_new_msg);
        accountInput = view.findViewById(R.id.et_login_new_account);
        passwordInput = view.findViewById(R.id.et_login_new_password);
        loginButton = view.findViewById(R.id.tv_logined_login);
        rememberLayout = view.findViewById(R.id.ll_login_new_remember);
        rememberCheckBox = view.findViewById(R.id.cb_login_new_remember);
        forgetView = view.findViewById(R.id.tv_login_new_forget);

        passwordInput.setChecked(true);
    }

    private void setupListeners() {
        // The keyboard helper is only obtained when a listener is attached; otherwise no keyboard
        // binding happens.
        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(passwordInput);
            keyboardUtil.bindInputFields(passwordInput, accountInput);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggles only when the button's enabled state disagrees with whether both fields
                // are filled. The watcher is on both fields, so editing either one updates the
                // button.
                if (loginButton != null && loginButton.isEnabled() != isInputFilled()) {
                    loginButton.setEnabled(!loginButton.isEnabled());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // One shared watcher on both fields, so editing either field re-evaluates the button.
        passwordInput.addTextChangedListener(textWatcher);
        accountInput.addTextChangedListener(textWatcher);

        passwordInput.setCheckListener(new BindYoungPasswordEditText.PasswordCheckListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                // Logs a click only when the control is turned off.
                if (!isChecked) {
                    StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_douvikpl");
                }
            }
        });

        rememberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindLog.verbose(LOG_TAG, "记住密码Layout onClick");
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_65idxfop");
                // The whole row toggles the checkbox, and collectLoginInfo reads that checked
                // state as the remember-password flag.
                rememberCheckBox.setChecked(!rememberCheckBox.isChecked());
            }
        });

        // throttleFirst passes the first tap and drops later taps for two seconds. For example,
        // taps at 0 s, 1 s and 2.5 s reach the presenter at 0 s and 2.5 s only.
        RxView
                .clicks(loginButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        BindLog.verbose(LOG_TAG, "立即登陆 onClick");
                        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_ohq4z2hq");
                        ((LoginContract.LoginPresenter) getBinding()).onLoginClicked();
                    }
                });

        // Uses the same two-second throttle. The listener receives this class's canonical name,
        // and nothing happens when no listener is attached.
        RxView
                .clicks(forgetView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_kkzuyxj4");
                        if (getListener() != null) {
                            BindLog.verbose(LOG_TAG, "忘记密码");
                            getListener().toForgotAccountAndPassword(LoginNewAccountFragment.class.getCanonicalName());
                        }
                    }
                });

        if (getContext() == null) {
            return;
        }
    }

    /**
     * Whitespace counts as filled, because only empty text is rejected: an account of "  " enables
     * the button.
     */
    private boolean isInputFilled() {
        return !isEmpty(passwordInput) && !isEmpty(accountInput);
    }

    private boolean isEmpty(EditText editText) {
        // A missing field is treated as empty, so isInputFilled is false before the views are
        // bound.
        return editText == null || TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * The presenter's restoreState always runs first. A saved pending name is then shown at once
     * and cleared, so onResume does not show it a second time.
     */
    private void restoreState(Bundle savedInstanceState) {
        ((LoginContract.LoginPresenter) getBinding()).restoreState();

        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(TAG_KEY))) {
            pendingPoiName = savedInstanceState.getString(TAG_KEY);
            showPoiNameDialog(pendingPoiName);
            pendingPoiName = "";
        }
    }

    @Override
    public void refreshShopInfo() {
        // Values are read from BindSettings on every call, so a master change made elsewhere shows
        // up on the next refresh.
        String poiName = BindSettings.INSTANCE.getPoiName();
        int tenantId = BindSettings.INSTANCE.getCurrentTenantId();
        if (shopMsgView != null) {
            shopMsgView.setText(getString(R.string.bind_login_new_shop_msg, poiName, "商户编号：" + tenantId));
        }
    }

    protected LoginContract.LoginPresenter newPresenter() {
        return new LoginNewPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing stateSaved lets showExistingPoiDialog show dialogs again. A name deferred while
        // state was saved is then handed to showPoiNameDialog, which shows it only if no
        // existing-POI dialog has appeared yet, and it is cleared either way.
        stateSaved = false;
        refreshShopInfo();
        if (!TextUtils.isEmpty(pendingPoiName)) {
            showPoiNameDialog(pendingPoiName);
            pendingPoiName = "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((LoginContract.LoginPresenter) getBinding()).onViewStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((LoginContract.LoginPresenter) getBinding()).onViewStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginHelper != null) {
            loginHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, then loginHelper, then the ePassport login hook is
        // unregistered and the edit texts are unbound. keyboardUtil may already be null here if no
        // listener was present.
        super.onDestroy();
        ((LoginContract.LoginPresenter) getBinding()).onViewDestroy();
        if (loginHelper != null) {
            loginHelper.onDestroy();
        }
        EPassportSDK.getInstance().unregisterEpassportAccountLoginHook();
        unbindEditTexts(keyboardUtil, accountInput, passwordInput);
        keyboardUtil = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks state as saved so later existing-POI requests are deferred. Storing pendingPoiName
        // lets a deferred notice survive recreation: restoreState then shows it.
        stateSaved = true;
        outState.putString(TAG_KEY, pendingPoiName);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public void hideLoading() {
        this.dismissLoading();
    }

    @Override
    public void setLoading(boolean show) {
        // No progress UI is touched here; both directions are only reported to the presenter.
        if (show) {
            ((LoginContract.LoginPresenter) getBinding()).onLoadingShown();
        } else {
            ((LoginContract.LoginPresenter) getBinding()).onLoadingHidden();
        }
    }

    /**
     * Left empty because the presenter is obtained through getBinding instead.
     */
    @Override
    public void setPresenter(@NonNull Releasable presenter) {
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are ignored rather than shown as blank toasts.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void startPreLogin() {
        ((LoginContract.LoginPresenter) getBinding()).onPreLoginRequested();
        // After notifying the presenter, a component-center message is sent in the binding group,
        // with the same string used as both path and body.
        ComponentCenter.send(new CcpData.Builder().setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.pre_login").setBody("com.sankuai.erp.binding.pre_login").build());
    }

    @Override
    public void loginWithAccount(final AccountLoginInfo info) {
        if (loginHelper != null && info != null) {
            // The brand is switched to the info's part key first. The ePassport login starts only
            // in the completion callback, and nothing happens when loginHelper or info is null.
            AccountBrandManager.switchBrand(info.getPartKey(), null, new AccountBrandManager.BrandSwitchCallback() {
                @Override
                public void onSwitchComplete() {
                    loginHelper.login(info.getPartKey(), info.getLogin(),
                            info.getPassword(), info.getRememberPwd());
                }
            });
        }
    }

    @Override
    public AccountLoginInfo collectLoginInfo() {
        AccountLoginInfo info = new AccountLoginInfo();
        // The part type comes from the account params unless the current login type has no part
        // type, in which case 0 is sent.
        if (!LoginTypeConfig.isWithoutPartType(LoginTypeConfig.getLoginType())) {
            info.setPartType(AccountGlobal.INSTANCE.getAccountParams().getPartType());
        } else {
            info.setPartType(0);
        }
        info.setPartKey(String.valueOf(BindSettings.INSTANCE.getCurrentTenantId()));
        info.setLogin(accountInput != null ? accountInput.getText().toString() : "");
        info.setPassword(passwordInput != null ? passwordInput.getText().toString() : "");
        info.setRememberPwd(rememberCheckBox != null && rememberCheckBox.isChecked());
        // Also tells the ePassport SDK to show the keep-password option each time info is
        // collected.
        EPassportSDK.getInstance().showKeepPassword(true);
        return info;
    }

    @Override
    public void showExistingPoiDialog(DeviceInfo deviceInfo) {
        // Returns before touching deviceInfo or building anything when isUnavailable() reports
        // true.
        if (isUnavailable()) {
            return;
        }
        // The dialog shows only if state is not saved and no existing-POI dialog has appeared. For
        // example, after onSaveInstanceState the name goes to pendingPoiName and is shown on the
        // next onResume or restoreState.
        if (!stateSaved && !dialogShown) {
            dialogShown = true;
            MessageDialog.builder().title("温馨提示").message(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", deviceInfo.poiName))
                    .showRightButton(false).showLeftButton(true).leftText("我知道了").onLeftClick(new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).build(getContext()).show();
        } else {
            // When the dialog was already shown, the name is still stored here, then dropped by
            // onResume because showPoiNameDialog declines it.
            pendingPoiName = deviceInfo.poiName;
        }
    }

    @Override
    public void showPoiNameDialog(String poiName) {
        if (isUnavailable()) {
            return;
        }
        // Unlike showExistingPoiDialog, this ignores stateSaved and checks only dialogShown. Its
        // callers, restoreState and onResume, run when a dialog can be shown.
        if (!dialogShown) {
            dialogShown = true;
            MessageDialog.builder().title("温馨提示").message(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", poiName))
                    .showRightButton(false).showLeftButton(true).leftText("我知道了").onLeftClick(new LeftClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).build(getContext()).show();
        }
    }

    @Override
    public void showRetryDialog(String message, final String callbackTag) {
        if (isUnavailable()) {
            return;
        }
        // The IP option opens the address-entry dialog, and retry sends callbackTag to the
        // presenter. Both then dismiss the retry dialog while allowing state loss.
        RetryDialog.newInstance().setMessage(message)
                .setGotoIpListener(new RetryDialog.GotoIpListener() {
                    @Override
                    public void onGotoIpClick(DialogFragment fragment) {
                        showInputIpDialog();
                        fragment.dismissAllowingStateLoss();
                    }
                }).setRetryListener(new RetryDialog.RetryListener() {
            @Override
            public void onRetry(DialogFragment fragment) {
                ((LoginContract.LoginPresenter) getBinding()).retryLogin(callbackTag);
                fragment.dismissAllowingStateLoss();
            }
        }).show(getChildFragmentManager(), "重试");
    }

    /**
     * Opens a non-cancelable address dialog that can only be left through its two callbacks. A
     * master change refreshes the shop line, and a plain dismissal only toasts that the connection
     * succeeded.
     */
    private void showInputIpDialog() {
        InputIpAddressDialog dialog = new InputIpAddressDialog();
        dialog.setMasterChangedListener(new InputIpAddressDialog.MasterChangedListener() {
            @Override
            public void onMasterChanged(DialogFragment inputIpAddressDialog) {
                inputIpAddressDialog.dismissAllowingStateLoss();
                refreshShopInfo();
            }
        });
        dialog.setDismissListener(new InputIpAddressDialog.DismissCallback() {
            @Override
            public void onDismiss(DialogFragment fragment) {
                fragment.dismissAllowingStateLoss();
                ToastUtils.show("连接成功，请重新登录");
            }
        });
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "RetryTag");
    }

    @Override
    public void notifyLoginSuccess() {
        if (isUnavailable()) {
            return;
        }
        if (getListener() != null) {
            getListener().onLoginSuccess();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BindLog.verbose(LOG_TAG, "onActivityResult : requestCode = " + requestCode + " , resultCode = " + resultCode + " , data = " + data);
    }

    @Override
    public void showPoiChangeDialog(final DeviceInfo deviceInfo, final String tag) {
        if (isUnavailable()) {
            return;
        }
        // Cancel only closes the dialog. Connect saves the offered device as the bound one,
        // redraws the shop line, then retries login with the tag supplied by the caller.
        MessageDialog.builder().title("温馨提示")
                .message(MessageFormat.format("绑定的主收银信息变更\n是否连接此门店【{0}】", deviceInfo.poiName))
                .rightText("连接").leftText("取消").showCloseIcon(false).showLeftButton(true).showRightButton(true).onLeftClick(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).onRightClick(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                MasterSlaveHelper.saveBindDevice(deviceInfo);
                refreshShopInfo();
                ((LoginContract.LoginPresenter) getBinding()).retryLogin(tag);
                dialog.dismiss();
            }
        }).build(getContext()).show();
    }

    @Override
    public void showBindConfirmDialog(String message) {
        if (isUnavailable()) {
            return;
        }
        // The dialog is not cancelable, so one of its two buttons must be chosen. Each handler
        // re-checks availability, since the fragment may be gone by the time the user taps.
        MessageDialog.builder().title("").message(message).leftText("确认绑定").rightText("暂不绑定")
                .showCloseIcon(false).showLeftButton(true).showRightButton(true).cancelable(false).onLeftClick(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                // The left button sets skip-binding to true on the presenter, while the right one
                // routes the listener to the replace-first-login flow.
                if (isUnavailable()) {
                    return;
                }
                dialog.dismiss();
                ((LoginContract.LoginPresenter) getBinding()).setSkipBinding(true);
            }
        }).onRightClick(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (isUnavailable()) {
                    return;
                }
                dialog.dismiss();
                if (getListener() != null) {
                    getListener().toReplaceFirstLogin();
                }
            }
        }).build(getContext()).show();
    }

    @Override
    public void showMessageDialog(String message) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog.builder().title("").message(message).leftText("我知道了").showRightButton(false).showLeftButton(true)
                .showCloseIcon(false).onLeftClick(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).build(getContext()).show();
    }

    @Override
    public void showProgressDialog(String url) {
        if (isUnavailable()) {
            return;
        }
        // The url is handed to the device tips dialog for it to display.
        ErrorDeviceTipsDialog dialog = new ErrorDeviceTipsDialog(getContext());
        dialog.setUrl(url);
        dialog.show();
    }

    @Override
    public void onForgotBeanReady(ForgotBean forgotBean) {
        BindLog.verbose(LOG_TAG, "onForgot : " + forgotBean);
        // The account field is filled only when the forgot-password result belongs to the current
        // tenant.
        if (accountInput != null && isSameTenant(forgotBean)) {
            accountInput.setText(forgotBean.login);
        }
    }

    private boolean isSameTenant(ForgotBean forgotBean) {
        int currentTenantId = BindSettings.INSTANCE.getCurrentTenantId();
        // Compares the result's tenant text with the current tenant id converted to text: tenant
        // 123 matches "123" but not "0123".
        return TextUtils.equals(forgotBean.tenantId, String.valueOf(currentTenantId));
    }

    /**
     * The ePassport User is handed to the presenter, which decides what follows.
     */
    @Override
    public void onLoginSuccess(User user) {
        ((LoginContract.LoginPresenter) getBinding()).loadUser(user);
    }

    /**
     * The parsed exception's message is used only when it is marked for showing and is non-empty;
     * otherwise the generic failure text is sent.
     */
    @Override
    public void onLoginFailed(Throwable throwable) {
        EpassportException epassportException = EpassportErrorHandler.getInstance().parseException(throwable);
        String msg = "登录失败";
        if (epassportException != null && epassportException.isShow() && !TextUtils.isEmpty(epassportException.getShowMessage())) {
            msg = epassportException.getShowMessage();
        }
        ((LoginContract.LoginPresenter) getBinding()).handleLoginFailure(msg, false);
    }

    /**
     * Left empty: login messages from the contract are not displayed by this view.
     */
    @Override
    public void onLoginMessage(String message, boolean succeed) {
    }

    /**
     * Fixed page id used as the cid in every logClick call in this class.
     */
    @Override
    public String getCid() {
        return "c_h4aat6zn";
    }

    /**
     * SMS callbacks are ignored because this view logs in with a password only.
     */
    @Override
    public void onSendSmsFailed(Throwable throwable) {
    }

    @Override
    public void onSendSmsSuccess() {
    }
}
