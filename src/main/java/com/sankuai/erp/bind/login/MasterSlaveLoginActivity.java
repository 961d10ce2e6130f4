/*
 * Runs the login screen for a master or slave POS. It wires the login pager controller, the
 * on-screen keyboard binder and a LoginContract presenter, and renders the dialogs the presenter
 * asks for. Login clicks reach the presenter through the controller; onLoginSuccess then calls
 * either verifyPoiMembership or loginWithCurrentMode. Lifecycle callbacks start and stop device
 * search, refresh the stored poi name and toggle the master-only unbind entry. A pending
 * master-POS poi name is held in mSavedPoiName while state is saved, and is shown on resume or
 * after recreation.
 */
package com.sankuai.erp.bind.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.controller.extra.LoginTypeConfig;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.CheckMasterPosActivity;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.bind.InputIpAddressDialog;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.advertisement.LoginAppDownloadActivity;
import com.sankuai.erp.bind.bean.DeviceInfo;
import com.sankuai.erp.bind.bindflow.BindFlowActivity;
import com.sankuai.erp.bind.bindflow.controller.BindHintDialogs;
import com.sankuai.erp.bind.login.controller.LoginKeyboardBinder;
import com.sankuai.erp.bind.login.controller.LoginPagerController;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.questionpage.LoginQuestionActivity;
import com.sankuai.erp.bind.unbind.UnBindPoiActivity;
import com.sankuai.erp.bind.widget.RetryDialog;
import com.sankuai.erp.bind.widget.TextWithArrowView;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.KeyboardVisibilityObserver;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.text.MessageFormat;

public class MasterSlaveLoginActivity extends BaseBindActivity implements View.OnClickListener,
        com.meituan.epassport.core.basis.BasisView<BizApiResponse<User>>, LoginContract.LoginView, KeyboardVisibilityObserver.OnVisibilityChangedListener {
    private static final String LOGIN_FRAGMENT_TAG = "login_fragment_tag";
    /**
     * Request code for UnBindPoiActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_FINISH_CODE = 0X01;
    /**
     * Bundle key that holds the poi name of a master-POS dialog deferred while state was saved.
     */
    private static final String KEY_SAVE_STATE_ALREADY_HAS_MASTER_POS_DIALOG_TAG = "current_fragment_tag";
    private static final String TAG = "MasterSlaveLoginActivity";
    SharedPreferences mPreferences;
    ViewGroup loginContainer;
    LoginKeyboardBinder loginHook;
    TextView mLoginSetMainOrVoicePos;
    TextView mLoginVersionName;
    PosKeyboardView myKeyboardView;
    View login_unbind_poi;
    private LoginContract.LoginPresenter mPresenter;
    private LoginPagerController nonFirstLoginController;
    /**
     * True for 2000 ms after the first back press; a second press inside that window exits.
     */
    private boolean mDoubleBackToExitPressedOnce;
    /**
     * Set once state is saved and cleared at the start of onResume; while it is true, the
     * DeviceInfo dialog request is deferred into mSavedPoiName.
     */
    private boolean mIsStateAlreadySaved = false;
    /**
     * Poi name of a deferred master-POS dialog; empty means nothing is pending.
     */
    private String mSavedPoiName = "";
    /**
     * Set when a master-POS dialog is shown and never cleared in this class, so each activity
     * instance shows that dialog at most once.
     */
    private boolean mIsMultiPosShowed = false;
    private TextView twavBossQrcodeView;
    private TextWithArrowView twavServiceQrcodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has no initComponent hook, so it is called here first.
        initComponent();
        // Full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_login_content);
        getWindow().setBackgroundDrawable(null);
        initView();
        // 这里先放在这里初始化,防止找不到nonFirstLoginController控制器
        nonFirstLoginController = new LoginPagerController(this, loginContainer, mode());
        // The presenter is created after the controller, and release() is called on it before
        // initViewAndListener hands it to the controller.
        mPresenter = new MasterSlaveLoginPresenter(this);
        mPresenter.release();
        initViewAndListener();
        // Sends bind_update with body false at startup; the update button sends the same path with
        // body true.
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.bind_update")
                .setBody(false)
                .build());
        // 处理遗留的任务:显示多台POS的问题
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SAVE_STATE_ALREADY_HAS_MASTER_POS_DIALOG_TAG)) {
            // On recreation with a deferred name, the name is shown at once on the fresh instance,
            // whose mIsMultiPosShowed is still false. It is then cleared so onResume does not show
            // it again.
            mSavedPoiName = savedInstanceState.getString(KEY_SAVE_STATE_ALREADY_HAS_MASTER_POS_DIALOG_TAG);
            showAlreadyHasMasterPosDialog(mSavedPoiName);
            mSavedPoiName = "";
        }
        EPassportSDK.getInstance().showKeepPassword(true);
        // loginHook is still null in a fresh onCreate, so the binder is built here, after initView
        // has found myKeyboardView.
        if (loginHook == null) {
            loginHook = new LoginKeyboardBinder(this.myKeyboardView);
        }
        nonFirstLoginController.setInputListener(loginHook);
        // 关掉在绑定流程的时候进入登录页面
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("KILLBindFlowActivity"));
    }

    private void initView() {
        mLoginSetMainOrVoicePos = findViewById(R.id.login_set_main_or_voice_pos);
        mLoginVersionName = findViewById(R.id.login_version_name);
        loginContainer = findViewById(R.id.ll_login_container);
        myKeyboardView = findViewById(R.id.keyboard_view);
        login_unbind_poi = findViewById(R.id.login_unbind_poi);
        findViewById(R.id.bind_login_twav_show_bossqrcode).setOnClickListener(this);
        findViewById(R.id.tv_bind_regest_now).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        // Visible by default; onWindowFocusChanged later hides it on a slave POS.
        login_unbind_poi.setVisibility(View.VISIBLE);
        login_unbind_poi.setOnClickListener(this);
        findViewById(R.id.tv_question).setOnClickListener(this);
        findViewById(R.id.login_update).setOnClickListener(this);
        mLoginSetMainOrVoicePos.setOnClickListener(this);
        findViewById(R.id.login_xml_root).setOnClickListener(this);
        // The boss QR view opens a download page on click. The service QR view also gets an
        // ArrowPopupHelper for its popup, and it is hidden for brands that SnackBrandChecker
        // supports.
        twavBossQrcodeView = findViewById(R.id.bind_login_twav_show_bossqrcode);
        twavServiceQrcodeView = findViewById(R.id.bind_login_twav_show_serviceqrcode);
        twavServiceQrcodeView.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE : View.VISIBLE);
        twavBossQrcodeView.setOnClickListener(this);
        twavServiceQrcodeView.setOnClickListener(this);
        twavServiceQrcodeView.setRelativeClickListener(new ArrowPopupHelper(twavServiceQrcodeView, ArrowPopupHelper.POPUP_TYPE_TWO));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Work runs only when the window gains focus, for example after a dialog or another
        // activity closes.
        if (!hasFocus) {
            return;
        }

        PosDefaultLoginAdapter adapter = nonFirstLoginController.getPosAdapter();

        if (adapter != null) {
            // Set the input listener for the controller when it re-focus.
            if (!adapter.isInputBound()) {
                adapter.bindInputListener(loginHook);
            }
            // Reads the preference key current_poiname, falling back to an empty string when it is
            // absent.
            adapter.showPoiName(mPreferences.getString("current_poiname", ""));
        }
        // 只有主收银台显示解绑入口
        if (PosPreferences.isMasterPos(this)) {
            login_unbind_poi.setVisibility(View.VISIBLE);
        } else {
            login_unbind_poi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume so that dialog requests arriving during resume are shown
        // rather than deferred.
        mIsStateAlreadySaved = false;
        super.onResume();
        // Poi name and the role button label are refreshed on every resume so they follow
        // PosPreferences after returning from other pages.
        switchMainOrVoice();
        initLoginFragment();
        // Only in test mode is an unbound device sent to the bind flow.
        if (AppEnvironment.isTestMode()) {
            forDebug();
            checkBindPOIInfo();
        }
        // 显示遗留的多台POS的提示
        if (!TextUtils.isEmpty(mSavedPoiName)) {
            showAlreadyHasMasterPosDialog(mSavedPoiName);
            mSavedPoiName = "";
        }
    }

    private void checkBindPOIInfo() {
        // finish is called before startActivity; both take effect, leaving BindFlowActivity in
        // front.
        if (!MasterSlaveHelper.isBound()) {
            finish();
            startActivity(new Intent(this, BindFlowActivity.class));
        }
    }

    private void initLoginFragment() {
        // Called from both initViewAndListener and onResume, so the listener is set twice on
        // first start and must tolerate repeated calls.
        nonFirstLoginController.setLoginClickListener(mPresenter);
    }

    /**
     * Must run before switchMainOrVoice and onWindowFocusChanged, which read mPreferences.
     */
    protected void initComponent() {
        mPreferences = BindSdk.getInstance().getPreferences();
    }

    private void initViewAndListener() {
        // Observe the keyboard visibility.
        final KeyboardVisibilityObserver keyboardVisibilityObserver = new KeyboardVisibilityObserver();
        // This activity is registered for keyboard visibility changes through onVisibilityChanged.
        keyboardVisibilityObserver.observeActivity(this);
        keyboardVisibilityObserver.setListener(this);
        initLoginFragment();
        switchMainOrVoice();
        // Prefixes BaseConfig.versionName with V.
        mLoginVersionName.setText(MessageFormat.format("V{0}", BaseConfig.versionName));
    }

    private void switchMainOrVoice() {
        //更新当前的门店信息
        nonFirstLoginController.getPosAdapter().showPoiName(mPreferences.getString("current_poiname", ""));
        // The label offers the opposite role: a master POS sees the set-to-slave text and a slave
        // sees the set-to-master text. onClick uses the same check to choose the action.
        if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
            mLoginSetMainOrVoicePos.setText(getString(R.string.bind_set_to_slave_pos));
        } else {
            mLoginSetMainOrVoicePos.setText(getString(R.string.bind_set_to_main_pos));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The platform calls this overload only for activities that persist across reboots; it
        // marks state as saved just like the one-argument overload.
        super.onSaveInstanceState(outState, outPersistentState);
        mIsStateAlreadySaved = true;
        outState.putString(KEY_SAVE_STATE_ALREADY_HAS_MASTER_POS_DIALOG_TAG, mSavedPoiName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After this point, dialogs requested by other pages are deferred to onResume. A pending
        // name is stored so onCreate can show it after recreation.
        mIsStateAlreadySaved = true;
        if (!TextUtils.isEmpty(mSavedPoiName)) {
            outState.putString(KEY_SAVE_STATE_ALREADY_HAS_MASTER_POS_DIALOG_TAG, mSavedPoiName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing this instance for a new intent only refreshes the displayed poi name; the intent
        // itself is not read.
        nonFirstLoginController.getPosAdapter().showPoiName(mPreferences.getString("current_poiname", ""));
    }

    @Override
    public void showErrorPrompt(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void doLogin() {
        // Login starts through the presenter, then pre_login is sent with its own path string as
        // the body.
        mPresenter.loginWithNetworkCheck();
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.pre_login")
                .setBody("com.sankuai.erp.binding.pre_login")
                .build());
    }

    @Override
    public void showAlreadyHasMasterPosDialog(DeviceInfo deviceInfo) {
        // The request is deferred when state is already saved or a dialog was already shown. For
        // example, a call after onSaveInstanceState stores the poi name, and onResume later passes
        // it to the String overload.
        if (mIsStateAlreadySaved || mIsMultiPosShowed) {
            // Here, we will store the messages from other page and show them at onResume.
            mSavedPoiName = deviceInfo.poiName;
            return;
        }

        // Marked before building, so a second request arriving while this dialog is open is
        // deferred instead of stacking.
        mIsMultiPosShowed = true;
        MessageDialog.builder().setTitle("温馨提示")
                .setMessage(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", deviceInfo.poiName))
                .setCanceledOnTouchOutside(false).setCancelable(true)
                .setLeftText("我知道了")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 关闭对话框
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    @Override
    public void showAlreadyHasMasterPosDialog(String poiName) {
        // Unlike the DeviceInfo overload, this one ignores mIsStateAlreadySaved and never defers;
        // it serves names restored in onCreate or replayed in onResume.
        if (mIsMultiPosShowed) {
            return;
        }

        mIsMultiPosShowed = true;
        MessageDialog.builder().setTitle("温馨提示")
                .setMessage(MessageFormat.format("当前局域网内已存在门店【{0}】的主收银台", poiName))
                .setCanceledOnTouchOutside(false).setCancelable(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 关闭对话框
                        dialog.dismiss();
                    }
                }).build(this).show();
    }


    @Override
    public void showConnectFailDialog(String message, final String masterPos) {
        // Retry verifies the same masterPos again through the presenter, and the other button
        // opens the manual IP dialog. Both buttons dismiss with dismissAllowingStateLoss, so a
        // dismissal after state is saved does not throw.
        RetryDialog.newInstance().setMessage(message).setGotoIpListener(new RetryDialog.GotoIpListener() {
            @Override
            public void onGotoIpClick(DialogFragment dialog) {
                showInputIpDialog();
                dialog.dismissAllowingStateLoss();
            }
        }).setRetryListener(new RetryDialog.RetryListener() {
            @Override
            public void onRetry(DialogFragment dialog) {
                mPresenter.verifyMasterPos(masterPos);
                dialog.dismissAllowingStateLoss();
            }
        }).show(getSupportFragmentManager(), "重试");
    }

    @Override
    public void jumpToSelfCheckPage() {
        // Passes this activity as the body of a bind_complete message; this method starts no
        // activity itself.
        ComponentCenter.send(new CcpData.CcpDataBuilder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.bind_complete")
                .setBody(this)
                .build());
    }

    @Override
    public void showChangePosDialog(final DeviceInfo deviceInfo, final String masterPos) {
        // Confirming saves the new device and shows its poi name before verifying masterPos again,
        // so the label changes whatever the verification result.
        MessageDialog.builder().setTitle("温馨提示")
                .setMessage(MessageFormat.format("绑定的主收银信息变更\n是否连接此门店【{0}】", deviceInfo.poiName))
                .setRightText("连接").setLeftText("取消")
                .setRightVisible(true)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                // 取消功能
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                // 确定功能
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 保存数据并显示最新的一条
                        MasterSlaveHelper.saveBindDevice(deviceInfo);
                        nonFirstLoginController.getPosAdapter().showPoiName(deviceInfo.poiName);
                        // 验证新的Master
                        mPresenter.verifyMasterPos(masterPos);
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    @Override
    public void showForceBind(final String message) {
        // Skipped while finishing, and checked again inside each button because a click can arrive
        // after finish was called.
        if (isFinishing()) {
            return;
        }
        MessageDialog.builder().setTitle("")
                .setMessage(message)
                .setLeftText("确认绑定").setRightText("暂不绑定")
                .setRightVisible(true)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setLeftVisible(true)
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        mPresenter.bindDevice(true);
                    }
                })
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        // Declining leaves for the bind flow and closes this page.
                        startActivity(new Intent(getThisActivity(), BindFlowActivity.class));
                        finish();
                    }
                }).build(this).show();
    }

    @Override
    public void showErrorDialog(String message) {
        if (isFinishing()) {
            return;
        }
        // Single-button notice, built so that an outside touch does not close it but cancel does.
        MessageDialog.builder().setTitle("")
                .setMessage(message)
                .setLeftText("我知道了").setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setRightVisible(false)
                .setLeftClickListener(new com.sankuai.erp.widget.dialog.LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    @Override
    public void showErrorDeviceDialog(String errorMessage) {
        if (isFinishing()) {
            return;
        }

        ErrorDeviceTipsDialog tipsDialog = new ErrorDeviceTipsDialog(this);
        // The error text is handed to the tips dialog through setUrl.
        tipsDialog.setUrl(errorMessage);
        tipsDialog.show();
    }

    @Override
    public void onLoginSuccess(boolean success) {
        // true moves on to verifyPoiMembership; false falls back to loginWithCurrentMode on the
        // presenter.
        if (success) {
            mPresenter.verifyPoiMembership();
        } else {
            mPresenter.loginWithCurrentMode();
        }
    }

    @Override
    public void addControllerView(View controllerView) {
        // Inserted at index 1, right after the container's first child, so loginContainer must
        // already hold at least one child.
        this.loginContainer.addView(controllerView, 1);
    }

    //显示输入ip的地址的Dialog
    private void showInputIpDialog() {
        InputIpAddressDialog ipAddressDialog = new InputIpAddressDialog();
        // Not cancelable, so back or an outside touch cannot close it.
        ipAddressDialog.setCancelable(false);
        ipAddressDialog.show(getSupportFragmentManager(), "RetryTag");
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void setPresenter(@NonNull LoginContract.LoginPresenter presenter) {
        // Replaces the presenter built in onCreate; doLogin, the dialogs and the lifecycle hooks
        // then use the new one.
        mPresenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_set_main_or_voice_pos) {
            // Same role check as switchMainOrVoice: a master goes through a confirm dialog to
            // become a slave, while a slave switches to master directly.
            if (PosPreferences.isMasterPos(BindSdk.getInstance().getApplication())) {
                setPosMasterToSlave();
            } else {
                setPosSlaveToMaster();
            }

        } else if (view.getId() == R.id.login_unbind_poi) {
            // The result is handled in onActivityResult under REQUEST_FINISH_CODE.
            startActivityForResult(new Intent(this, UnBindPoiActivity.class), REQUEST_FINISH_CODE);
        } else if (view.getId() == R.id.login_update) {
            // The update check runs only on the app network and sends body true, whereas onCreate
            // sends false.
            if (NetworkUtils.isConnectedToAppNetwork()) {
                ComponentCenter.send(new CcpData.CcpDataBuilder()
                        .setComponentGroup("group_component_binding")
                        .setPath("com.sankuai.erp.binding.bind_update")
                        .setBody(true)
                        .build());
            } else {
                ToastUtils.show("POS已离线,无法检测最新版本,请在线后重试");
            }
        } else if (view.getId() == R.id.tv_question) {
            startActivity(new Intent(this, LoginQuestionActivity.class));
        } else if (view.getId() == R.id.tv_bind_regest_now) {
            BindHintDialogs.showRegisterSellerHint(getThisActivity());
        } else if (view.getId() == R.id.tv_forget_password) {
            BindHintDialogs.showFindPasswordDialog(getThisActivity());
        } else if (view.getId() == R.id.login_xml_root) {
            // Tapping the empty root area hides the custom keyboard.
            loginHook.getKeyboardUtil().hide();
        } else if (view.getId() == R.id.bind_login_twav_show_bossqrcode) {
            startActivity(new Intent(this, LoginAppDownloadActivity.class));
        } else if (view.getId() == R.id.bind_login_twav_show_serviceqrcode) {
            // Toggles the arrow; the ArrowPopupHelper registered in initView is its relative click
            // listener.
            twavServiceQrcodeView.toggle();
        }
    }

    private void setPosSlaveToMaster() {
        // Switching to master needs no confirmation: the flag is stored, and the bind flow
        // replaces this page.
        MasterSlaveHelper.setSlaveToMasterFlag(true);
        startActivity(new Intent(this, BindFlowActivity.class));
        finish();
    }

    private void setPosMasterToSlave() {
        MessageDialog.builder()
                .setMessage(getString(R.string.bind_login_set_master_to_slave_confirm_text))
                .setRightText(getString(R.string.bind_go_to_connect)).setLeftText(getString(R.string.bind_cancel_connect))
                .setCancelable(true).setCanceledOnTouchOutside(true)
                // 设置取消按钮的行为
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // 关闭对话框
                        dialog.dismiss();
                    }
                }).setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                jumpToCheckPage();
            }
        }).build(this).show();
    }

    private void jumpToCheckPage() {
        Intent intent = new Intent(this, CheckMasterPosActivity.class);
        // Passes source=true to CheckMasterPosActivity; this page is not finished and stays
        // underneath.
        intent.putExtra("source", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (isFinishing()) {
            return;
        }
        // A second press inside the window finishes the page and sends exit_app; a first press
        // only arms the flag and shows a toast.
        if (mDoubleBackToExitPressedOnce) {
            finish();
            ComponentCenter.send(new CcpData.CcpDataBuilder()
                    .setComponentGroup("group_component_binding")
                    .setPath("com.sankuai.erp.binding.exit_app")
                    .setBody("com.sankuai.erp.binding.exit_app")
                    .build());
            return;
        }

        this.mDoubleBackToExitPressedOnce = true;
        ToastUtils.show("再按一次 退出POS收银");

        // Disarms after 2000 ms. For example, presses at 0 ms and 1500 ms exit, while presses at 0
        // ms and 2500 ms just show the toast twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // Device search runs only while the page is started, paired with stopDeviceSearch in
            // onStop.
            mPresenter.startDeviceSearch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.stopDeviceSearch();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Errors from the controller's onPause are only logged, so the pause continues.
        try {
            nonFirstLoginController.onPause();
        } catch (Exception e) {
            BindLog.verbose(TAG, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Presenter subscriptions are cleared first, then the controller is destroyed with
            // errors only logged, and finally the EPassport login hook is unregistered.
            mPresenter.clearSubscriptions();
        }

        try {
            nonFirstLoginController.onDestroy();
        } catch (Exception e) {
            BindLog.verbose(TAG, e);
        }

        //注销钩子
        EPassportSDK.getInstance().unregisterEpassportAccountLoginHook();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }

    @Override
    public void onPostSuccess(BizApiResponse<User> userBizApiResponse) {

    }

    @Override
    public void onPostFailure(EpassportException e) {

    }

    @Override
    public int mode() {
        // Returns the current LoginTypeConfig type; onCreate uses it to build the
        // LoginPagerController.
        return LoginTypeConfig.getLoginType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From UnBindPoiActivity, RESULT_OK with data fills tenant and login into the form, and
        // RESULT_OK without data goes to the bind flow and closes this page. Any other result is
        // ignored.
        if (requestCode == REQUEST_FINISH_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String login = data.getStringExtra("login");
            String tenant = data.getStringExtra("tenant");
            nonFirstLoginController.getPosAdapter().fillAccount(tenant, login);
        } else if (requestCode == REQUEST_FINISH_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, BindFlowActivity.class));
            finish();
        }
    }

    @Override
    public void forDebug() {
    }

    @Override
    public void onLoginFailure(String errorMsg, boolean loginFailure) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
