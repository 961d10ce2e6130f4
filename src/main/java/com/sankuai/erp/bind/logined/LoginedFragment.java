/*
 * Shows a remembered staff account (avatar, name, masked account id) and lets the user type or
 * recall its password and log in again, then drives the bind steps that follow. UI events and
 * lifecycle calls go to a LoginedContract.LoginPresenter made by createLoginedPresenter. The
 * presenter answers through the LoginView callbacks here: setOnlineLogin, onMasterPosDetected,
 * showAccountLogin, onBindSuccess, onStaffLoaded and the dialog methods. The actual credential
 * login runs through a separate AccountLoginPresenter, whose onLoginSuccess and onLoginFailed
 * callbacks feed back into the bind presenter. The fields pendingMessage, stateSaved and
 * dialogShown are shared between the lifecycle methods and the dialog methods, so a master-POS
 * notice is deferred while the fragment is saved or a dialog is already up.
 */
package com.sankuai.erp.bind.logined;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.meituan.epassport.modules.login.model.AccountSavingInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountSavingUtils;
import com.sankuai.erp.bind.BaseBindFragment;
import com.sankuai.erp.bind.BindCallback;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.InputIpAddressDialog;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bean.ForgotBean;
import com.sankuai.erp.bind.forgot.OnForgotBeanListener;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.navigation.NavigationLabel;
import com.sankuai.erp.bind.navigation.NavigationState;
import com.sankuai.erp.bind.navigation.NavigationText;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.WeakCheckedChangeListener;
import com.sankuai.erp.bind.widget.BindYoungPasswordEditText;
import com.sankuai.erp.bind.widget.CircleTransform;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.bind.widget.RetryDialog;
import com.sankuai.erp.component.posruntime.PosPreferences;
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

public class LoginedFragment extends BaseBindFragment implements CompoundButton.OnCheckedChangeListener,
        AccountLoginView, OnForgotBeanListener, LoginedContract.LoginView {
    private static final String LOG_TAG = "Bind_LoginedFragment";
    private static final String FRAGMENT_TAG_KEY = "current_fragment_tag";
    /**
     * Account ids of this length or longer are masked; maskId adds one extra asterisk for each
     * character past this length.
     */
    private static final int MASK_THRESHOLD = 11;
    private static final String EMPTY = "";
    private static final String ELLIPSIS = "...";
    private static final String MASK = "****";
    private static final String ASTERISK = "*";
    /**
     * Limit on name length plus id length; a name whose sum with the id reaches this is shortened
     * by truncateName.
     */
    private static final int MAX_NAME_LENGTH = 30;

    /**
     * Created in onCreate, so it exists before any view callback can reach showAccountLogin;
     * released in onPause and onDestroy.
     */
    private AccountLoginPresenter loginHelper;
    private ImageView avatarView;
    private TextView nameView;
    private View nameIdSeparator;
    private TextView idView;
    private TextView changeIdView;
    private BindYoungPasswordEditText passwordEdit;
    private TextView loginButton;
    private LinearLayout rememberLayout;
    private CheckBox rememberCheckBox;
    private TextView forgetPasswordView;

    private PosKeyboardHelper keyboardUtil;

    /**
     * Store name of a master-POS notice that could not be shown yet; saved in onSaveInstanceState
     * and shown later by onFragmentShow or restoreState.
     */
    private String pendingMessage = EMPTY;
    /**
     * True between onSaveInstanceState and the next onFragmentShow; while true, showDeviceInfo
     * stores its message instead of opening a dialog.
     */
    private boolean stateSaved = false;
    /**
     * Set when a notice dialog is opened and not cleared in this class, so after the first notice
     * showErrorMessage opens nothing more and showDeviceInfo only records pendingMessage.
     */
    private boolean dialogShown = false;

    @Override
    protected BindCallback createBinding() {
        // The base class keeps this object, and every getBinding() cast below to
        // LoginedContract.LoginPresenter relies on this return type.
        return createLoginedPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_logined_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupListeners attaches to them, and restoreState runs last
        // because it may open a dialog and calls the presenter's init.
        bindViews(view);
        setupListeners();
        restoreState(savedInstanceState);
    }

    protected LoginedContract.LoginPresenter createLoginedPresenter() {
        return new LoginedPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginHelper = new AccountLoginPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BindLog.verbose(LOG_TAG, "onResume");
    }

    @Override
    protected void onFragmentShow() {
        // Each time the page is shown, the navigation bar and account details are rebuilt from the
        // current user in BindSettings.
        super.onFragmentShow();
        BindLog.verbose(LOG_TAG, "onFragmentShow");
        showInitState();
        final AccountManagerBean bean = BindSettings.INSTANCE.getCurrentUser();
        // Without a staff record there is nothing to render, so the views keep whatever they held
        // before.
        if (bean != null && bean.getStaffTO() != null) {
            showAccountInfo(bean);
        }

        // The fragment is visible again, so a notice deferred while state was saved can now be
        // shown and cleared.
        stateSaved = false;
        if (!TextUtils.isEmpty(pendingMessage)) {
            showErrorMessage(pendingMessage);
            pendingMessage = EMPTY;
        }
    }

    @Override
    public void onStart() {
        BindLog.verbose(LOG_TAG, "onStart");
        super.onStart();
        ((LoginedContract.LoginPresenter) getBinding()).startDeviceSearch();
    }

    @Override
    public void onStop() {
        BindLog.verbose(LOG_TAG, "onStop");
        super.onStop();
        ((LoginedContract.LoginPresenter) getBinding()).stopDeviceSearch();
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
        BindLog.verbose(LOG_TAG, "onDestroy");
        super.onDestroy();
        ((LoginedContract.LoginPresenter) getBinding()).unsubscribe();
        if (loginHelper != null) {
            loginHelper.onDestroy();
        }

        unbindEditTexts(keyboardUtil, passwordEdit);
        keyboardUtil = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
        // Only the pending notice is saved; restoreState reads it back under the same key.
        outState.putString(FRAGMENT_TAG_KEY, pendingMessage);
    }

    @Override
    public void showInitState() {
        // The navigation state goes to the host listener, so without a host there is nothing to
        // update.
        if (getListener() == null) {
            return;
        }
        NavigationState state = new NavigationState.Builder()
                .setText(new NavigationText(BindSettings.INSTANCE.getPoiName()))
                .setLabelInfo(new NavigationLabel(
                        getString(R.string.bind_navigation_more_option),
                        PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())
                                ? NavigationLabel.DEFAULT_WIDTH : NavigationLabel.DEFAULT_HEIGHT,
                        0))
                .build();
        // The canonical class name is the tag the host uses to find this page's navigation bar.
        getListener().setNavigationByTag(LoginedFragment.class.getCanonicalName(), state);
    }

    @Override
    public void showAccountInfo(AccountManagerBean bndAccountBean) {
        final String avatar = bndAccountBean.getStaffTO().getAvatar();
        String name = bndAccountBean.getStaffTO().getName();
        // id is masked for display below, while accountId keeps the unmasked value for the
        // saved-password lookup.
        String id = String.valueOf(bndAccountBean.getStaffTO().getBizAcctLogin());
        final String accountId = String.valueOf(bndAccountBean.getStaffTO().getBizAcctLogin());

        //加载头像
        Integer defaultIcon;
        // An admin gets the admin placeholder and a fixed admin label instead of the staff name.
        // An account with no store ids, no name and no role name also gets the admin placeholder
        // but keeps its empty name. Everyone else gets a placeholder by gender, with value 1
        // giving the male picture.
        if (isAdmin(bndAccountBean)) {
            defaultIcon = R.mipmap.bind_admin_logo_placeholder;
            name = "管理员";
        } else if (bndAccountBean.getStaffTO().getPoiId() == null &&
                TextUtils.isEmpty(bndAccountBean.getStaffTO().getName()) &&
                TextUtils.isEmpty(bndAccountBean.getStaffTO().getRoleName())) {
            defaultIcon = R.mipmap.bind_admin_logo_placeholder;
        } else {
            defaultIcon = bndAccountBean.getStaffTO().getGender() == 1
                    ? R.mipmap.bind_ic_login_male_placeholder
                    : R.mipmap.bind_ic_login_female_placeholder;
        }
        if (getContext() != null) {
            // A circle-cropped copy of the placeholder serves as the thumbnail while the real
            // avatar loads; both use the same 2-pixel border in the divider colour.
            DrawableRequestBuilder<Integer> placeDrawable =
                    Glide.with(this).load(defaultIcon).transform(new BitmapTransformation[]{new CircleTransform(getContext(),
                            2f,
                            ContextCompat.getColor(getContext(), R.color.widgetDivideLineColor))});

            Glide.with(this).load(avatar).dontAnimate().placeholder(defaultIcon).transform(new BitmapTransformation[]{new CircleTransform(getContext(),
                    2f,
                    ContextCompat.getColor(getContext(), R.color.widgetDivideLineColor))}).thumbnail(placeDrawable).into(avatarView);

        }

        name = TextUtils.isEmpty(name) ? EMPTY : name;

        // Example: an 11-character id and a 20-character name sum to 31, which reaches the limit,
        // so the name becomes its first 15 characters plus "..." and the total drops to 29.
        if (!TextUtils.equals(name, EMPTY) && name.length() + id.length() >= MAX_NAME_LENGTH) {
            name = truncateName(name, id.length());
        }

        if (!TextUtils.isEmpty(id)) {
            id = maskId(id);
        }
        // With no name, both the name view and the separator are hidden, so only the id is
        // displayed.
        if (TextUtils.equals(name, EMPTY)) {
            nameView.setVisibility(View.GONE);
            nameIdSeparator.setVisibility(View.GONE);
        } else {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
            nameIdSeparator.setVisibility(View.VISIBLE);
        }
        idView.setText(id);

        // Context is needed for the saved-password lookup; without it the password and checkbox
        // keep their previous state.
        if (getContext() == null) {
            return;
        }

        //显示具体登录密码
        rememberCheckBox.setOnCheckedChangeListener(null);

        AccountSavingInfo accountSavingInfo = null;
        try {
            // A failed lookup is logged and treated the same as no saved password.
            accountSavingInfo = AccountSavingUtils.getAccountSavingInfo(getContext(), accountId);
        } catch (Exception e) {
            BindLog.notice(LOG_TAG, "getPasswordOfUser error:", e);
        }
        // With no stored password the field is cleared and remember is unchecked; with one, the
        // field is filled and remember is checked.
        if (accountSavingInfo == null || TextUtils.isEmpty(accountSavingInfo.getPassword())) {
            passwordEdit.setText("");
            passwordEdit.setChecked(true);
            rememberCheckBox.setChecked(false);
        } else {
            passwordEdit.setText(accountSavingInfo.getPassword());
            passwordEdit.setChecked(false);
            rememberCheckBox.setChecked(true);
        }
        // The listener is wrapped in WeakCheckedChangeListener rather than passing the fragment
        // itself.
        rememberCheckBox.setOnCheckedChangeListener(new WeakCheckedChangeListener(this));
    }

    /**
     * 门店ID为0且角色为超级管理员时，视为管理员
     */
    private boolean isAdmin(AccountManagerBean bndAccountBean) {
        // A missing or empty store-id array is never an admin.
        if (bndAccountBean.getStaffTO().getPoiId() == null
                || bndAccountBean.getStaffTO().getPoiId().length == 0) {
            return false;
        }
        // Only the first store id is read.
        int poiId = bndAccountBean.getStaffTO().getPoiId()[0];
        String roleName = bndAccountBean.getStaffTO().getRoleName();
        // Both conditions must hold: store id 0 and the super-admin role name.
        if (poiId == 0 && "超级管理员".equals(roleName)) {
            return true;
        }
        return false;
    }

    /**
     * 处理员工名称显示问题
     */
    private String truncateName(String name, int idLength) {
        StringBuilder str = new StringBuilder(name);
        // Keeps the first MAX_NAME_LENGTH - 4 - idLength characters and replaces the rest with the
        // ellipsis. With idLength 11 the cut starts at index 15, so "ABCDEFGHIJKLMNOPQRST" becomes
        // "ABCDEFGHIJKLMNO...".
        str.replace(MAX_NAME_LENGTH - 1 - idLength - 3, name.length(), ELLIPSIS); //省略号

        return str.toString();
    }

    /**
     * 11位及以上的账号，保留前三位和后四位，中间替换为*
     */
    private String maskId(String id) {
        // Shorter ids are shown unchanged.
        if (id.length() >= 11) {
            StringBuilder str = new StringBuilder(id);
            StringBuilder regex = new StringBuilder(MASK);
            // The mask is "****" plus one asterisk per character beyond MASK_THRESHOLD, giving
            // length - 7 asterisks in all.
            for (int i = MASK_THRESHOLD; i < id.length(); i++) {
                regex.append(ASTERISK);
            }
            // Replaces indices 3 up to length - 4, keeping three leading and four trailing
            // characters. Example: "13812345678" becomes "138****5678", and a 13-character id
            // "1234567890123" becomes "123******0123".
            str.replace(3, id.length() - 3 - 1, regex.toString());
            return str.toString();
        }
        return id;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void setOnlineLogin(boolean isOnlineLogin) {
        // Online login first checks store permission; otherwise binding starts directly.
        if (isOnlineLogin) {
            ((LoginedContract.LoginPresenter) getBinding()).checkPoiPermission();
        } else {
            ((LoginedContract.LoginPresenter) getBinding()).startBinding();
        }
    }

    @Override
    public void onMasterPosDetected() {
        ((LoginedContract.LoginPresenter) getBinding()).startEpassportLogin();
        // Alongside starting the passport login, a pre-login message goes to the binding component
        // group through ComponentCenter.
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.pre_login")
                .setBody("com.sankuai.erp.binding.pre_login").build());
    }

    @Override
    public void showAccountLogin(final AccountLoginInfo loginInfo) {
        if (loginHelper == null || loginInfo == null) {
            return;
        }
        // The brand is switched to the login's part key first; the account login runs only once
        // the switch reports completion.
        AccountBrandManager.switchBrand(loginInfo.getPartKey(), null,
                new AccountBrandManager.BrandSwitchCallback() {
                    @Override
                    public void onSwitchComplete() {
                        loginHelper.login(loginInfo.getPartKey(), loginInfo.getLogin(), loginInfo.getPassword(), loginInfo.getRememberPwd());
                    }
                });
    }

    @Override
    public AccountLoginInfo getAccountLoginInfo() {
        final AccountLoginInfo accountLoginInfo = new AccountLoginInfo();

        // The part type comes from the passport account params unless the configured login type
        // has no part type, in which case it is 0.
        if (!LoginTypeConfig.isWithoutPartType(LoginTypeConfig.getLoginType())) {
            accountLoginInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().getPartType());
        } else {
            accountLoginInfo.setPartType(0);
        }
        accountLoginInfo.setPartKey(String.valueOf(BindSettings.INSTANCE.getCurrentTenantId()));

        // Assumes BindSettings still holds a current user with a staff record, the same record
        // showAccountInfo displayed.
        accountLoginInfo.setLogin(String.valueOf(BindSettings.INSTANCE.getCurrentUser().getStaffTO().getBizAcctLogin()));
        // The password field and checkbox are null-checked, so before the views are bound the
        // login carries an empty password and remember=false.
        accountLoginInfo.setPassword(passwordEdit != null ? passwordEdit.getText().toString() : "");
        accountLoginInfo.setRememberPwd(rememberCheckBox != null && rememberCheckBox.isChecked());
        // The keep-password option of the passport SDK is turned on each time the login info is
        // built.
        EPassportSDK.getInstance().showKeepPassword(true);
        return accountLoginInfo;
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showDeviceInfo(DeviceInfo info) {
        if (isUnavailable()) {
            return;
        }
        // While state is saved or a dialog is already up, only the store name is kept, and
        // onFragmentShow or restoreState show it later.
        if (stateSaved || dialogShown) {
            pendingMessage = info.poiName;
        } else {
            dialogShown = true;

            MessageDialog
                    .builder()
                    .setTitle("温馨提示")
                    .setMessage(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", info.poiName))
                    .setRightVisible(false)
                    .setLeftVisible(true)
                    .setLeftText("我知道了")
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (isUnavailable()) {
            return;
        }
        if (!dialogShown) {
            dialogShown = true;
            // Shows the same "master POS already exists" text as showDeviceInfo, with message used
            // as the store name; that is why pendingMessage holds a store name.
            MessageDialog
                    .builder()
                    .setTitle("温馨提示")
                    .setMessage(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", message))
                    .setRightVisible(false)
                    .setLeftVisible(true)
                    .setLeftText("我知道了")
                    .setLeftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext())
                    .show();
        }
    }

    @Override
    public void showMessageWithIp(String message, final String ipAddress) {
        if(isUnavailable()) {
            return;
        }
        // Retry reconnects to the same ipAddress this dialog was created with; the other button
        // opens the manual IP dialog. Both close the retry dialog with dismissAllowingStateLoss so
        // closing still works after state was saved.
        RetryDialog.newInstance()
                .setMessage(message)
                .setGotoIpListener(new RetryDialog.GotoIpListener() {
                    @Override
                    public void onGotoIpClick(DialogFragment dialogFragment) {
                        showInputIpDialog();
                        dialogFragment.dismissAllowingStateLoss();
                    }
                })
                .setRetryListener(new RetryDialog.RetryListener() {
                    @Override
                    public void onRetry(DialogFragment dialogFragment) {
                        ((LoginedContract.LoginPresenter) getBinding()).connectMasterPos(ipAddress);
                        dialogFragment.dismissAllowingStateLoss();
                    }
                }).show(getChildFragmentManager(), "重试");
    }

    private void showInputIpDialog() {
        final InputIpAddressDialog dialog = new InputIpAddressDialog();
        // Once the master POS is changed through manual IP entry, the host moves on to the
        // new-login/replace flow.
        dialog.setMasterChangedListener(new InputIpAddressDialog.MasterChangedListener() {

            @Override
            public void onMasterChanged(DialogFragment dialogFragment) {
                dialogFragment.dismissAllowingStateLoss();
                if (null != getListener()) {
                    getListener().toLoginNewReplace();
                }
            }
        });
        dialog.setDismissListener(new InputIpAddressDialog.DismissCallback() {
            @Override
            public void onDismiss(DialogFragment dialogFragment) {
                dialogFragment.dismissAllowingStateLoss();
                ToastUtils.show("连接成功，请重新登陆");
            }
        });
        // The dialog can only be left through its own callbacks, not by back or an outside tap.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "RetryTag");
    }

    @Override
    public void onBindSuccess() {
        ((LoginedContract.LoginPresenter) getBinding()).loadStaff();
    }

    @Override
    public void onStaffLoaded() {
        // The fragment may have gone away while staff was loading; in that case the host is not
        // told.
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
    public void onDeviceConnected(final DeviceInfo deviceInfo, String deviceMac) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog
                .builder()
                .setTitle("温馨提示")
                .setMessage(MessageFormat.format("绑定的主收银信息变更\n是否连接此门店【{0}】", deviceInfo.poiName))
                .setRightText("连接")
                .setLeftText("取消")
                .setCancelable(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        MasterSlaveHelper.saveBindDevice(deviceInfo);
                        dialog.dismiss();
                        if (null != getListener()) {
                            getListener().toLoginNewReplace();
                        }
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showErrorDialog(String message) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog
                .builder()
                .setTitle("")
                .setMessage(message)
                .setLeftText("确认绑定")
                .setRightText("暂不绑定")
                .setCancelable(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setCanceledOnTouchOutside(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (isUnavailable()) {
                            return;
                        }
                        dialog.dismiss();
                        ((LoginedContract.LoginPresenter) getBinding()).bindPos(true);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (isUnavailable()) {
                            return;
                        }
                        dialog.dismiss();
                        if (null != getListener()) {
                            getListener().toReplaceFirstLogin();
                        }
                    }
                })
                .build(getContext())
                .show();
    }

    @Override
    public void showFailure(String message) {
        if (isUnavailable()) {
            return;
        }
        MessageDialog
                .builder()
                .setTitle("")
                .setMessage(message)
                .setLeftText("我知道了")
                .setRightVisible(false)
                .setLeftVisible(true)
                .setCancelable(false)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build(getContext()).show();
    }

    @Override
    public void showUnsupportedDevice(String deviceModel) {
        if (isUnavailable()) {
            return;
        }
        ErrorDeviceTipsDialog cashierTipsDialog = new ErrorDeviceTipsDialog(getContext());
        // The device model string is handed to the dialog as its url.
        cashierTipsDialog.setUrl(deviceModel);
        cashierTipsDialog.show();
    }

    private void bindViews(View view) {
        avatarView = view.findViewById(R.id.iv_logined_photo);
        nameIdSeparator = view.findViewById(R.id.tv_name_id_space_mark);
        nameView = view.findViewById(R.id.tv_logined_name);
        idView = view.findViewById(R.id.tv_logined_id);
        changeIdView = view.findViewById(R.id.tv_logined_change_id);
        passwordEdit = view.findViewById(R.id.et_logined_password);
        loginButton = view.findViewById(R.id.tv_logined_login);
        rememberLayout = view.findViewById(R.id.ll_logined_remember);
        rememberCheckBox = view.findViewById(R.id.cb_logined_remember);
        forgetPasswordView = view.findViewById(R.id.tv_logined_forget_pw);

        passwordEdit.setChecked(true);
    }

    private void setupListeners() {
        // The custom keyboard is attached only when a host listener exists, so keyboardUtil stays
        // null without one.
        if (getListener() != null) {
            keyboardUtil = getListener().getKeyboardUtil(passwordEdit);
            keyboardUtil.attachEditTexts(new EditText[]{passwordEdit});
        }

        TextWatcher inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is flipped only when its enabled state differs from hasPassword, so
                // it ends up enabled exactly when the field has text.
                if (loginButton != null && loginButton.isEnabled() != hasPassword()) {
                    loginButton.setEnabled(!loginButton.isEnabled());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        passwordEdit.addTextChangedListener(inputTextWatcher);
        passwordEdit.setCheckListener(new BindYoungPasswordEditText.PasswordCheckListener() {
            @Override
            public void onCheckChanged(boolean showPassword) {
                // Only the change that hides the password is logged; showing it logs nothing.
                if (showPassword) {
                    return;
                }
                StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_9djzsmr8");
            }
        });

        rememberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindLog.verbose(LOG_TAG, "记住密码Layout onClick");
                // Tapping anywhere on the row toggles the checkbox, which reaches onCheckedChanged
                // the same as tapping the box.
                rememberCheckBox.setChecked(!rememberCheckBox.isChecked());
            }
        });

        RxView.clicks(changeIdView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        BindLog.verbose(LOG_TAG, "切换账号 onClick");
                        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_368m6n8s");
                        if (getListener() != null) {
                            getListener().toAccountManager();
                        }
                    }
                });
        RxView.clicks(loginButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        BindLog.verbose(LOG_TAG, "立即登陆 onClick");
                        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_mwfka150");
                        ((LoginedContract.LoginPresenter) getBinding()).login();
                    }
                });
        RxView.clicks(forgetPasswordView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        if (getListener() != null) {
                            BindLog.verbose(LOG_TAG, "忘记密码");
                            StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_7fw4smv8");
                            getListener().toForgotAccountAndPassword(LoginedFragment.class.getCanonicalName());
                        }
                    }
                });
        // Tapping the avatar asks the host to change the environment.
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().changeEnv();
                }
            }
        });
    }

    @Override
    public void onForgotBeanReady(ForgotBean forgotBean) {
        BindLog.verbose(LOG_TAG, "onForgot");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user toggles only, because showAccountInfo detaches this listener while it
        // sets the box itself.
        StatisticsUtil.logClick(getPageInfoKey(), getCid(), "b_t86r8i7f");
    }

    @Override
    public void onLoginSuccess(User user) {
        ((LoginedContract.LoginPresenter) getBinding()).loadUser(user);
    }

    @Override
    public void onLoginFailed(Throwable e) {
        EpassportException ex = EpassportErrorHandler.getInstance().parseException(e);
        // The generic failure text is replaced only when the parsed exception is marked for
        // display and has a non-empty message.
        String message = "登录失败";
        if (ex != null) {
            if (ex.isShow() && !TextUtils.isEmpty(ex.getShowMessage())) {
                message = ex.getShowMessage();
            }
        }
        ((LoginedContract.LoginPresenter) getBinding()).handleLoginFailure(message, false);
    }

    @Override
    public void onSendSmsFailed(Throwable e) {

    }

    @Override
    public void setLoadingState(String message, boolean isCancelable) {

    }

    @Override
    public void onSendSmsSuccess() {

    }

    @Override
    public void setPresenter(@NonNull Releasable presenter) {

    }

    private boolean hasPassword() {
        // Null or empty field both count as no password; see isEmpty.
        return !isEmpty(passwordEdit);
    }

    private boolean isEmpty(EditText text) {
        return text == null || TextUtils.isEmpty(text.getText().toString());
    }

    private void restoreState(Bundle savedState) {
        ((LoginedContract.LoginPresenter) getBinding()).init();
        if (savedState != null) {
            if (savedState.containsKey(FRAGMENT_TAG_KEY)) {
                // getString may return null; TextUtils.isEmpty treats that as empty, and the field
                // is reset to EMPTY afterwards either way.
                pendingMessage = savedState.getString(FRAGMENT_TAG_KEY);
                if (!TextUtils.isEmpty(pendingMessage)) {
                    showErrorMessage(pendingMessage);
                }
                pendingMessage = EMPTY;
            }
        }
    }

    @Override
    public String getCid() {
        // Page id passed with every StatisticsUtil.logClick call in this fragment.
        return "c_busy21eb";
    }
}
