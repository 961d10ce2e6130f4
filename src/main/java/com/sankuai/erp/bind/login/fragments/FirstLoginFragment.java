/*
 * Drives the first-time account login and store binding screen. The commit button collects tenant,
 * account and password, stores an AccountLoginInfo on the FirstLoginPresenter returned by
 * createBinding, switches the account brand for the tenant, and then asks the ePassport
 * AccountLoginPresenterImpl to log in. That presenter reports back through onLoginSuccess and
 * onLoginFailed, which pass the result to the FirstLoginPresenter. The FirstLoginPresenter in turn
 * calls the view methods here to show a store list, bind to a single store, show errors or report
 * that staff data is ready. Navigation and the keyboard helper come from getListener(), and each
 * use checks it for null.
 */
package com.sankuai.erp.bind.login.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.libcore.modules.login.AccountLoginPresenterImpl;
import com.meituan.epassport.libcore.modules.login.AccountLoginView;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.User;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.ForgotBean;
import com.sankuai.erp.bind.bindpoi.PoiInfo;
import com.sankuai.erp.bind.forgot.OnForgotBeanListener;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.utils.WeakCheckedChangeListener;
import com.sankuai.erp.bind.utils.WeakTextWatcher;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.widget.BindYoungPasswordEditText;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 账号登录
 */

public class FirstLoginFragment extends BaseBindFragment implements TextWatcher, CompoundButton.OnCheckedChangeListener, AccountLoginView, OnForgotBeanListener, FirstLoginContract.FirstLoginView {
    private static final String TAG = "FirstLoginFragment";
    private EditText tenantIdInput;
    private EditText accountIdInput;
    private BindYoungPasswordEditText passwordInput;
    private View commitButton;
    private View forgotView;
    private CheckBox rememberPwdCheckBox;

    /**
     * Obtained from the listener for the tenant input. It stays null when there is no listener and
     * is released in onDestroy.
     */
    private PosKeyboardHelper keyboardUtil;
    /**
     * Created in onCreate, and receives the fragment's onPause, onHiddenChanged and onDestroy
     * calls.
     */
    private AccountLoginPresenterImpl presenter;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * One watcher instance, added to all three inputs in bindViews.
     */
    private WeakTextWatcher textWatcher = new WeakTextWatcher(this);

    @Override
    protected BindCallback createBinding() {
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_first_login_fragment;
    }

    /**
     * Typed as FirstLoginPresenter because each getBinding() use in this class casts to it, so an
     * override has to keep returning that type.
     */
    protected FirstLoginPresenter createPresenter() {
        return new FirstLoginPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears any previous binding and switches to master mode each time the fragment is
        // created, before the ePassport presenter exists.
        MasterSlaveHelper.clearBind();
        MasterSlaveHelper.switchToMasterPos();

        presenter = new AccountLoginPresenterImpl(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.unsubscribe();
    }

    private void bindViews(View view) {
        tenantIdInput = view.findViewById(R.id.tenant_id_ict);
        accountIdInput = view.findViewById(R.id.account_id_ict);
        passwordInput = view.findViewById(R.id.password_ppit);
        passwordInput.setChecked(true);
        passwordInput.setCheckListener(new BindYoungPasswordEditText.PasswordCheckListener() {
            @Override
            public void onCheckChanged(boolean checked) {
                // Reports a statistic only when the password toggle becomes unchecked.
                if (!checked) {
                    StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_t6qx8teh");
                }
            }
        });
        // Clicks on this button are throttled below with throttleFirst of 2 seconds. A click at 0
        // s starts a login, a second at 1.5 s is dropped, and one at 2.5 s goes through.
        commitButton = view.findViewById(R.id.commit_btn);

        // 文本修改监听
        tenantIdInput.addTextChangedListener(textWatcher);
        accountIdInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(tenantIdInput);
            keyboardUtil.bindEditTexts(tenantIdInput, accountIdInput, passwordInput);
        }

        // 登录按钮
        RxView.clicks(commitButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A click that arrives after the fragment is no longer usable is logged
                        // and ignored.
                        if (isUnavailable()) {
                            BindLog.notice(TAG, "isFragmentOver");
                            return;
                        }
                        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_s6ukuaez");
                        showLoading();

                        // Marks this device as master and turns on the SDK's keep-password display
                        // before any login request.
                        MasterSlaveHelper.setMasterPos(true);
                        //设置ePassport记住密码的显示
                        EPassportSDK.getInstance().showKeepPassword(true);

                        ((FirstLoginPresenter) getBinding()).setAccountLoginInfo(getAccountLoginInfo());

                        //登录
                        AccountBrandManager.switchBrand(textOf(tenantIdInput), null, new AccountBrandManager.BrandSwitchCallback() {
                            @Override
                            public void onSwitchComplete() {
                                // The inputs are read again when the brand switch completes, so
                                // this login uses the text at that moment, while
                                // setAccountLoginInfo above captured it at click time.
                                presenter.login(textOf(tenantIdInput), textOf(accountIdInput),
                                        textOf(passwordInput), getRememberPasswordFlag() == 1);
                            }
                        });
                    }
                });

        // 忘记密码
        forgotView = view.findViewById(R.id.forgot_tv);
        RxView.clicks(forgotView)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_03x4xn3t");
                        if (getListener() != null) {
                            // Passes this class's canonical name to the listener. A ForgotBean
                            // later delivered to onForgotBeanReady refills tenant and account.
                            getListener().showForgotDialog(FirstLoginFragment.class.getCanonicalName());
                        }
                    }
                });


        //添加切换环境
        RxView.longClicks(view.findViewById(R.id.login_title_tv))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (getListener() != null) {
                            getListener().changeEPassport();
                        }
                    }
                });

        // The title carries two subscriptions: the one from RxView.longClicks calls changeEPassport, and
        // this one from RxView.clicks calls changeEnv.
        RxView.clicks(view.findViewById(R.id.login_title_tv))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (getListener() != null) {
                            getListener().changeEnv();
                        }
                    }
                });

        //记住密码
        rememberPwdCheckBox = view.findViewById(R.id.remember_password_cb);
        view.findViewById(R.id.remember_password_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rememberPwdCheckBox != null) {
                    // Tapping the label flips the box, which then fires onCheckedChanged once the
                    // listener below is attached.
                    rememberPwdCheckBox.setChecked(!rememberPwdCheckBox.isChecked());
                }
            }
        });
        // Without a context the checked-change listener is never attached, so toggling the box
        // then reports no statistic.
        if (getContext() == null) {
            return;
        }
        rememberPwdCheckBox.setOnCheckedChangeListener(new WeakCheckedChangeListener(this));
    }

    private boolean isFormFilled() {
        // A null input counts as empty, so the form is filled only when all three inputs exist and
        // hold text.
        return !isEmptyInput(tenantIdInput) && !isEmptyInput(accountIdInput) && !isEmptyInput(passwordInput);
    }

    private boolean isEmptyInput(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * 提供登录接口层需要的参数
     */
    @Override
    public AccountLoginInfo getAccountLoginInfo() {

        AccountLoginInfo accountLoginInfo = new AccountLoginInfo();
        // Part type is 0 when the current login type has no part type; otherwise it comes from the
        // global account params.
        if (LoginTypeConfig.isWithoutPartType(LoginTypeConfig.getLoginType())) {
            accountLoginInfo.setPartType(0);
        } else {
            accountLoginInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().getPartType());
        }
        //店号
        accountLoginInfo.setPartKey(textOf(tenantIdInput));
        accountLoginInfo.setLogin(textOf(accountIdInput));
        accountLoginInfo.setPassword(textOf(passwordInput));

        // Maps the checkbox to the flag: checked gives 1 and so true, while unchecked or missing
        // gives false.
        accountLoginInfo.setRememberPwd(getRememberPasswordFlag() == 1);
        //bind统一记住密码
        EPassportSDK.getInstance().showKeepPassword(true);
        return accountLoginInfo;
    }

    @NonNull
    private String textOf(EditText editText) {
        // A null input yields an empty string, so the values passed to login and AccountLoginInfo
        // from here are not null.
        return editText != null ? editText.getText().toString() : "";
    }

    private int getRememberPasswordFlag() {
        return rememberPwdCheckBox != null && rememberPwdCheckBox.isChecked() ? 1 : 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the same click statistic whether the box was checked or unchecked.
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_3woqqv6p");
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (commitButton != null) {
            // Recomputes from all three inputs rather than only the edited one.
            commitButton.setEnabled(isFormFilled());
        }
    }

    @Override
    public String getCid() {
        // Page id passed to each StatisticsUtil.reportClick call in this class.
        return "c_6954o8ou";
    }

    @Override
    public void setPresenter(@NonNull Releasable presenter) {

    }

    @Override
    public void showBindError(String msg) {
        if (isUnavailable()) {
            return;
        }
        // Confirming forces a bind to the presenter's selected store with isForceBind true.
        // Declining only closes the dialog, and the dialog is built non-cancelable.
        MessageDialog.builder()
                .setTitle("")
                .setMessage(msg)
                .setLeftText("确认绑定")
                .setRightText("暂不绑定")
                .setCanceledOnTouchOutside(false)
                .showLeftButton(true)
                .showRightButton(true)
                .setCancelable(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ((FirstLoginPresenter) getBinding()).bindPoi(((FirstLoginPresenter) getBinding()).getSelectedPoi(), true);
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showErrorDialog(String errMsg) {
        if (isUnavailable()) {
            return;
        }
        // A single acknowledge button that only closes the dialog.
        MessageDialog.builder()
                .setTitle("")
                .setMessage(errMsg)
                .setLeftText("我知道了")
                .showRightButton(false)
                .showLeftButton(true)
                .setCanceledOnTouchOutside(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showUnsupportedDeviceDialog(String url) {
        if (isUnavailable()) {
            return;
        }
        ErrorDeviceTipsDialog dialog = new ErrorDeviceTipsDialog(getContext());
        dialog.setUrl(url);
        dialog.show();
    }

    @Override
    public void onStaffReady() {
        if (isUnavailable()) {
            return;
        }
        // What happens after staff data is ready is left to the listener's onLoginSuccess.
        if (getListener() != null) {
            getListener().onLoginSuccess();
        }
    }

    @Override
    public void resetView() {
        if (getListener() != null) {
            // Moves to the restaurant info screen through the listener.
            getListener().toRestaurantInfo();
        }
    }

    @Override
    public void showToast(String msg) {
        if (isUnavailable()) {
            return;
        }
        // Shows a non-cancelable dialog rather than a toast, and its only button closes it without
        // sending a request.
        MessageDialog.builder()
                .setTitle("")
                .setMessage(msg)
                .setRightText("重试")
                .setCanceledOnTouchOutside(false)
                .showLeftButton(false)
                .showRightButton(true)
                .setCancelable(false)
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showPoiList(List<PoiInfo> poiInfos) {
        // A null or empty list changes nothing.
        if (poiInfos == null || poiInfos.isEmpty()) {
            return;
        }
        // A single store is bound at once without asking, and this branch leaves the loading
        // indicator as it is. Two or more stores close the loading indicator and hand the list to
        // the listener.
        if (poiInfos.size() == 1) {
            handlePoiInfo(poiInfos.get(0));
        } else if (getListener() != null){
            dismissLoading();
            getListener().toPoiList(poiInfos);
        }
    }

    public void handlePoiInfo(PoiInfo poiInfo){
        if (poiInfo == null){
            BindLog.notice(TAG, "poiInfo is null");
            // Without store info, a toast asks the user to log in again.
            ToastUtils.show("未获取门店信息，请重新登录");
            return;
        }
        selectPoi(poiInfo, false);
    }

    /**
     * Called with isForceBind false from handlePoiInfo, while the confirm path of showBindError
     * repeats the bind with true.
     */
    private void selectPoi(PoiInfo poi, boolean isForceBind) {
        ((FirstLoginPresenter) getBinding()).bindPoi(poi, isForceBind);
    }

    @Override
    public void onForgotBeanReady(ForgotBean bean) {
        if (bean == null) {
            return;
        }
        // Only tenant and account are refilled; the password input is left as it is.
        if (tenantIdInput != null) {
            tenantIdInput.setText(bean.tenantId);
        }
        if (accountIdInput != null) {
            accountIdInput.setText(bean.login);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onSendSmsSuccess() {

    }

    @Override
    public void onSendSmsFailed(Throwable err) {

    }

    /**
     * Both login outcomes go to the FirstLoginPresenter, which decides what the view shows next.
     */
    @Override
    public void onLoginSuccess(User user) {
        ((FirstLoginPresenter) getBinding()).onLoginSuccess(user);
    }

    @Override
    public void onLoginFailed(Throwable err) {
        ((FirstLoginPresenter) getBinding()).onLoginFailure(err);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ePassport presenter, detaches the binding presenter, then unbinds the three
        // inputs from the keyboard helper and drops it.
        if (null != presenter) {
            presenter.onDestroy();
        }
        if (getBinding() != null) {
            ((FirstLoginPresenter) getBinding()).detach();
        }
        unbindEditTexts(keyboardUtil,tenantIdInput,accountIdInput,passwordInput);
        keyboardUtil = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != presenter) {
            presenter.onHiddenChanged(hidden);
        }
    }
}
