/*
 * Runs the POS binding flow on one full-screen screen, where a login form and a POI picker share
 * the root layout and are swapped by changing their visibility. Login clicks go to a
 * BindFlowPresenter, and its success callback moves the screen to the picker. A completed bind is
 * sent to the component center and announced by a local ACTION_FINISH broadcast. onCreate must
 * build the views before the controllers that wrap them, and must create the presenter and
 * keyboard binder before setListener hands them to the login controller. A local receiver for
 * BIND_FLOW_FINISH closes the activity and is unregistered in onDestroy.
 */
package com.sankuai.erp.bind.bindflow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.advertisement.LoginAppDownloadActivity;
import com.sankuai.erp.bind.bindflow.controller.BindHintDialogs;
import com.sankuai.erp.bind.bindflow.controller.LoginFlowController;
import com.sankuai.erp.bind.bindpoi.BindPoiFragment;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.login.ArrowPopupHelper;
import com.sankuai.erp.bind.login.controller.LoginKeyboardBinder;
import com.sankuai.erp.bind.login.controller.PosDefaultLoginAdapter;
import com.sankuai.erp.bind.questionpage.LoginQuestionActivity;
import com.sankuai.erp.bind.widget.TextWithArrowView;
import com.sankuai.erp.component.posruntime.SnackBrandChecker;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.util.KeyboardVisibilityObserver;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.text.MessageFormat;

public class BindFlowActivity extends BaseBindActivity implements View.OnClickListener,
        BindFlowContract.View2, KeyboardVisibilityObserver.OnVisibilityChangedListener {
    private static final String TAG = "BindFlowActivity";
    /**
     * Action broadcast locally when the bind flow completes; it differs from BIND_FLOW_FINISH, the
     * action this activity's own receiver finishes on.
     */
    public static final String ACTION_FINISH = "action_check_master_pos_finish";

    private TextWithArrowView twavServiceQrcodeView;
    private TextView twavBossQrcodeView;
    PosKeyboardView myKeyboardView;
    LinearLayout loginContainer;
    private LoginFlowController firstLoginOwner;
    private BindPoiFragment posBindPoiViewController;
    TextView mLoginVersionName;
    ViewGroup bindRoot;
    LoginKeyboardBinder loginHook;
    /**
     * Local broadcast action that makes the receiver built in registerReceiver call finish().
     */
    public static final String BIND_FLOW_FINISH = "KILLBindFlowActivity";
    private KeyboardVisibilityObserver mKeyboardDetector;
    private BindFlowContract.Presenter mPresenter;
    /**
     * Created on the first registerReceiver call and unregistered in onDestroy; it stays null if
     * registration never ran.
     */
    private BroadcastReceiver mFinishReceiver = null;

    /**
     * initView fills loginContainer and bindRoot before initFirstLoginOwner wraps them, and init
     * creates mPresenter and loginHook before setListener passes them on; calling setListener
     * earlier would hand a null presenter to the login controller, and mPresenter.release() also
     * needs init to have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bind_passport_main_pos_setting);

        initView();

        getWindow().setBackgroundDrawable(null);
        initFirstLoginOwner();
        init();
        setListener();//设置login回调
        mPresenter.release();
        MasterSlaveHelper.clearBind();
        registerReceiver();
    }

    private void initView() {
        bindRoot = findViewById(R.id.bind_root);
        myKeyboardView = findViewById(R.id.keyboard_view);
        mLoginVersionName = findViewById(R.id.login_version_name);
        loginContainer = findViewById(R.id.ll_login_container);
        findViewById(R.id.login_set_main_or_voice_pos).setOnClickListener(this);
        findViewById(R.id.tv_bind_register_now).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);

        twavBossQrcodeView = findViewById(R.id.bind_login_twav_show_bossqrcode);
        twavServiceQrcodeView = findViewById(R.id.bind_login_twav_show_serviceqrcode);
        twavBossQrcodeView.setVisibility(View.GONE);
        // The service QR-code entry is hidden for brands SnackBrandChecker supports and shown
        // otherwise, while the boss QR-code entry is set to GONE here regardless of brand.
        twavServiceQrcodeView.setVisibility(SnackBrandChecker.isSupportedBrand() ? View.GONE : View.VISIBLE);

        twavBossQrcodeView.setOnClickListener(this);
        twavServiceQrcodeView.setOnClickListener(this);

        twavServiceQrcodeView.setRelativeClickListener(new ArrowPopupHelper(twavServiceQrcodeView, 2));
        findViewById(R.id.tv_question).setOnClickListener(this);
        bindRoot.setOnClickListener(this);
    }

    /**
     * Both controllers take views that initView looked up, so this must run after it.
     */
    private void initFirstLoginOwner() {
        firstLoginOwner = new LoginFlowController(this, loginContainer);
        posBindPoiViewController = new BindPoiFragment(this, bindRoot);
    }

    private void setListener() {
        firstLoginOwner.setLoginClickListener(mPresenter);
        firstLoginOwner.setAdapterListener(loginHook);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Binds the keyboard hook to the login adapter on a focus gain where the adapter exists and is
     * not yet bound; losing focus does nothing, and later gains skip the bind once isInputBound
     * reports true.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        PosDefaultLoginAdapter adapter = firstLoginOwner.getLoginAdapter();
        if (adapter != null && !adapter.isInputBound()) {
            adapter.bindInputListener(loginHook);
        }
    }

    /**
     * Creates loginHook only when it is absent, so a repeat call keeps the same binder, and ends
     * by showing the login view.
     */
    private void init() {//这里绑定loginhook
        mPresenter = new BindFlowPresenter(this);//presenter建立
        mKeyboardDetector = new KeyboardVisibilityObserver();
        mKeyboardDetector.observeActivity(this);
        mKeyboardDetector.setListener(this);

        if (loginHook == null) {
            loginHook = new LoginKeyboardBinder(myKeyboardView);
        }
        // For a versionName of "5.2.0" the label reads "V5.2.0".
        mLoginVersionName.setText(MessageFormat.format("V{0}", BaseConfig.versionName));
        switchLoginView();
    }

    private void switchLoginView() {
        loginContainer.setVisibility(View.VISIBLE);
        posBindPoiViewController.hidePoiViews();
    }

    /**
     * Hides the keyboard before hiding the login container so it is not left open over the POI
     * picker, then reloads the POIs.
     */
    private void switchBindPoiView() {
        loginHook.getKeyboardUtil().hideKeyboard();
        loginContainer.setVisibility(View.GONE);
        posBindPoiViewController.reloadPois();
    }

    @Override
    public void showBindPoi() {
        BindLog.debug(TAG, "switch to bindpoi page");
        switchBindPoiView();
    }

    @Override
    public void showLogin() {
        BindLog.debug(TAG, "switch to login page");
        switchLoginView();
    }

    /**
     * There is no separate result page; reaching the result step completes the flow directly.
     */
    @Override
    public void showBindResult() {
        BindLog.debug(TAG, "switch to com.sankuai.erp.bind result page");
        onBindFlowCompleted();
    }



    /**
     * Sends the activity itself as the body of a bind_complete message to the binding component
     * group, then broadcasts ACTION_FINISH through LocalBroadcastManager, so only receivers in
     * this process get it.
     */
    @Override
    public void onBindFlowCompleted() {
        BindLog.debug(TAG, "com.sankuai.erp.bind flow completed");
        ComponentCenter.send(new CcpData.Builder()
                .setComponentGroup("group_component_binding")
                .setPath("com.sankuai.erp.binding.bind_complete")
                .setBody(this)
                .build());
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_FINISH));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        int loc[] = new int[2];
        int x = loc[0];
        int y = loc[1];
    }


    @Override
    public void onLoginFailure(String errMsg, boolean continueFlow) {

    }

    /**
     * Reached from the presenter once the user is ready; it moves straight to the POI picker.
     */
    @Override
    public void onLoginSuccess() {
        showBindPoi();
    }

    /**
     * Replaces mPresenter for later release and clear calls; setListener is not rerun here, so the
     * login controller is not handed the new presenter.
     */
    @Override
    public void setPresenter(@NonNull BindFlowContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * All teardown steps share one try block, so an exception in any step is logged and the steps
     * after it are skipped, including unregistering the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mPresenter.clear();
            firstLoginOwner.destroy();
            posBindPoiViewController.onDestroy();
            unRegisterReceiver();
        } catch (Exception e) {
            BindLog.debug(e);
        }
    }


    /**
     * Creates the receiver lazily but registers it with the local broadcast manager on every call.
     */
    public void registerReceiver() {
        if (mFinishReceiver == null) {
            mFinishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BindLog.debug(TAG + " finished");
                    finish();
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter(BIND_FLOW_FINISH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, intentFilter);
    }

    /**
     * Does nothing if registerReceiver never ran; the field is not set back to null afterwards.
     */
    public void unRegisterReceiver() {
        if (mFinishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
        }
    }

    /**
     * Dispatches on view id. A tap on the bare root hides the soft keyboard. The update check is
     * sent only when connected to the app network; otherwise a toast says the POS is offline and
     * the version cannot be checked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_root) {
            loginHook.getKeyboardUtil().hideKeyboard();
        } else if (v.getId() == R.id.tv_bind_register_now) {
            BindHintDialogs.showRegisterSellerHint(getThisActivity());
        } else if (v.getId() == R.id.tv_forget_password) {
            BindHintDialogs.showFindPasswordDialog(getThisActivity());
        } else if (v.getId() == R.id.tv_question) {
            startActivity(new Intent(this, LoginQuestionActivity.class));
        } else if (v.getId() == R.id.login_update) {
            if (NetworkUtils.isConnectedToAppNetwork()) {
                ComponentCenter.send(new CcpData.Builder() //获取CcpData传给ccgroup
                        .setComponentGroup("group_component_binding")
                        .setPath("com.sankuai.erp.binding.bind_update")
                        .setBody(true)
                        .build());
            } else {
                ToastUtils.show("POS已离线,无法检测最新版本,请在线后重试");
            }
        } else if (v.getId() == R.id.login_set_main_or_voice_pos) {
            BindHintDialogs.showSetMasterToSlaveDialog(this);
        } else if (v.getId() == R.id.bind_login_twav_show_bossqrcode) {
            startActivity(new Intent(this, LoginAppDownloadActivity.class));
        } else if (v.getId() == R.id.bind_login_twav_show_serviceqrcode) {
            twavServiceQrcodeView.toggle();
        }
    }


    /**
     * Acts only on request code 1 with RESULT_OK and non-null data; the "login" extra is read as
     * the mobile and "tenant" as the name, and they go to fillAccount in name, mobile order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String mobile = data.getStringExtra("login");
                String name = data.getStringExtra("tenant");
                firstLoginOwner.getLoginAdapter().fillAccount(name, mobile);
            }
        }
    }


    @Override
    public FragmentActivity getContext() {
        return this;
    }
}
