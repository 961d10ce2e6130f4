/*
 * Hosts the screen where staff re-enter account credentials to unbind this device from its store.
 * The unbind button is enabled only while both fields hold text, and pressing it switches brand
 * through AccountBrandManager before logging in through EPassportLoginPresenter. On login success
 * the user is registered with UserCenter and UserInfoManager, and UnBindPresenter then performs
 * the unbind call, reporting back through unBindSuccess or unBindFailure. Success marks the unbind
 * in AccountUtils, returns RESULT_OK, broadcasts an unbind event through ComponentCenter and shows
 * a dialog whose button closes the screen.
 */
package com.sankuai.erp.bind.unbind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.error.EpassportErrorHandler;
import com.meituan.epassport.libcore.modules.login.EPassportLoginPresenter;
import com.meituan.epassport.libcore.modules.login.EPassportLoginView;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountUtils;
import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.init.AccountBrandManager;
import com.sankuai.erp.bind.login.LoginContract;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.widget.PosKeyboardHelper;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.platform.util.EncryptUtils;
import com.sankuai.erp.platform.util.KeyboardVisibilityObserver;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.view.PosKeyboardView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.FuncN;

public class UnBindPoiActivity extends BaseBindActivity implements View.OnClickListener, EPassportLoginView, UnBindContract.View2, KeyboardVisibilityObserver.OnVisibilityChangedListener {

    /**
     * Any result returned for this request code closes the screen; see onActivityResult.
     */
    public static final int REQUEST_FINISH_CODE = 1;

    ImageView mTvBack;
    TextView mPoiName;
    TextView mPoiTitle;
    TextView mTvUnbindPrompt;
    RelativeLayout mUnbindRoot;
    PosKeyboardView myKeyboardView;
    PosKeyboardHelper mKeyboardUtil;

    private Button mUnbindBtn;
    private EditText mUserNameEt;
    private EditText mPasswordEt;

    SharedPreferences mPreferences;
    private UnBindContract.Presenter mPresenter;

    private KeyboardVisibilityObserver mKeyboardStatusDetector;

    private static final String UNBIND_FRAGMENT_TAG = "UNBIND_FRAGMENT_TAG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has no initComponent hook, so it is called here first.
        initComponent();
        // The layout must be inflated before initView looks up its views, and initView also reads
        // mPreferences, which initComponent has just set.
        setContentView(R.layout.bind_unbind_poi_content);
        initView();

        // Drives onVisibilityChanged, which slides the form up while the soft keyboard is open.
        mKeyboardStatusDetector = new KeyboardVisibilityObserver();
        mKeyboardStatusDetector.observeActivity(this);
        mKeyboardStatusDetector.setListener(this);

        EPassportSDK.getInstance().showKeepPassword(false);

        //初始化业务逻辑
        mEPassportLoginPresenter = new EPassportLoginPresenter(this);
        // Must run after the login presenter is created above, because the unbind button's
        // listener logs in through mEPassportLoginPresenter.
        initLoginContainer();
    }

    protected void initComponent() {
        mPreferences = BindSdk.getInstance().getPreferences();
    }

    private void initView() {
        mTvBack = findViewById(R.id.tv_back);
        mPoiName = findViewById(R.id.login_poi_name);
        mPoiTitle = findViewById(R.id.tv_unbind_title);
        mTvUnbindPrompt = findViewById(R.id.tv_unbind_prompt);
        mUnbindRoot = findViewById(R.id.unbind_root);
        myKeyboardView = findViewById(R.id.keyboard_view);
        mTvBack.setOnClickListener(this);
        initLoginFragment();
        // Reads the key that BindSettings.setPoiName writes, and shows an empty name if none was
        // saved.
        mPoiName.setText(mPreferences.getString("current_poiname", ""));
    }

    private void initLoginFragment(){
        // The presenter keeps this activity as its view, so its results arrive in unBindSuccess
        // and unBindFailure.
        mPresenter = new UnBindPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void unBindSuccess() {
        // The unbind flag and RESULT_OK are set before the dialog appears, so they are in place
        // whenever the user later closes the screen.
        AccountUtils.setUnbindState(this, true);
        setResult(Activity.RESULT_OK);
        ComponentCenter.send(new CcpData.CcpDataBuilder().setComponentGroup("group_component_binding").setPath("com.sankuai.erp.binding.unbind_poi_success").setBody("com.sankuai.erp.binding.unbind_poi_success").build());
        // The dialog ignores back presses and outside touches, so its single left button, which
        // dismisses it and finishes the activity, is the only way out.
        MessageDialog.builder()
                .title("已成功解绑")
                .content("您可以重新绑定门店或连接其他收银台使用")
                .showLeftButton(true)
                .showRightButton(false)
                .cancelable(false)
                .canceledOnTouchOutside(false).leftText("我知道了")
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create(this.getContext())
                .show();
    }

    @Override
    public void unBindFailure(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        int[] location = new int[2];
        mPoiTitle.getLocationOnScreen(location);
        int unbodyX = location[0];
        int unbodyY = location[1];
        // Moves the whole form up by the title's screen y plus its height while the keyboard
        // shows. With the title at y 120 and a height of 40, the form moves by -160 px over 200
        // ms, and back to 0 when the keyboard hides.
        mUnbindRoot.animate()
                .translationY(isVisible ? -(unbodyY + mPoiTitle.getHeight()) : 0)
                .setDuration(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINISH_CODE) {
            finish();
        }
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }

    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void setPresenter(@NonNull LoginContract.LoginPresenter presenter) {

    }

    @Override
    public void onSendSmsSuccess() {

    }

    @Override
    public void onSendSmsFailed(Throwable throwable) {

    }

    @Override
    public void onLoginSuccess(User user) {

        UserInfo userInfo = UserCenter.INSTANCE.getUser();
        userInfo.setUserName(user.getLogin());
        // The validation value is built from the login name concatenated with the password as
        // currently typed.
        userInfo.setValidation(EncryptUtils.encrypt(user.getLogin()+mPasswordEt.getText().toString()));
        userInfo.setUserId(user.getBizAcctId());
        userInfo.setToken(user.getAccessToken());
        // parseInt requires partKey to be a decimal integer; any other text throws
        // NumberFormatException here, before the unbind starts.
        userInfo.setTenantId(Integer.parseInt(user.getPartKey()));
        UserCenter.INSTANCE.onLogin(userInfo);

        // Mirrors the token, tenant and user id into the SDK's UserInfoManager, with the tenant
        // kept as the raw partKey string.
        com.sankuai.erp.sdk.config.bean.UserInfoBean userInfoBean = com.sankuai.erp.sdk.config.UserInfoManager.getInstance().getUserInfo();
        userInfoBean.setLoginToken(user.getAccessToken());
        userInfoBean.setTenantId(user.getPartKey());
        userInfoBean.setUserId((long) user.getBizAcctId());
        com.sankuai.erp.sdk.config.UserInfoManager.getInstance().setUserInfo(userInfoBean);


        // Unbind is requested only after both user stores hold the new login.
        if (mPresenter != null) {
            mPresenter.unbind();
        }
    }

    @Override
    public void onLoginFailed(Throwable throwable) {
        String error = "解绑失败";
        // Uses the parsed EPassport message only when the exception is marked to show and carries
        // text; otherwise the default failure text is shown.
        if (throwable != null) {
            EpassportException epassportException = EpassportErrorHandler.getInstance().parseException(throwable);
            if (epassportException != null && epassportException.isShow() && !TextUtils.isEmpty(epassportException.getShowMessage())) {
                error = epassportException.getShowMessage();
            }
        }
        ToastUtils.show(error);
    }

    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the login presenter; onDestroy below does the same for teardown.
        if (mEPassportLoginPresenter != null) {
            mEPassportLoginPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mEPassportLoginPresenter != null) {
            mEPassportLoginPresenter.onDestroy();
        }
    }

    private EPassportLoginPresenter mEPassportLoginPresenter;

    private void initLoginContainer() {
        mUserNameEt = findViewById(R.id.username);
        mPasswordEt = findViewById(R.id.password);

        mUnbindBtn = findViewById(R.id.account_login_btn);

        // Both fields share one on-screen keyboard, and the username field is the initial target.
        mKeyboardUtil = new PosKeyboardHelper(myKeyboardView,this,mUserNameEt);
        mKeyboardUtil.bindInputFields(
                mUserNameEt);
        mKeyboardUtil.bindInputFields(
                mPasswordEt);


        Observable<CharSequence> userNameObservable = RxTextView.textChanges(mUserNameEt);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(mPasswordEt);

        List<Observable<CharSequence>> observables = new ArrayList<>();
        observables.add(userNameObservable);
        observables.add(passwordObservable);
        // combineLatest emits only after each field has produced a value, and RxBinding's
        // textChanges emits the current text on subscribe, so the button state is set right away.
        // For example, username "a" with an empty password gives false and disables the button.
        Observable.combineLatest(observables, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... objects) {
                for (Object item : objects) {
                    if (!(item instanceof CharSequence) || TextUtils.isEmpty((CharSequence) item)) {
                        return false;
                    }
                }
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mUnbindBtn.setEnabled(aBoolean);
            }
        });

        mUnbindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account name is read from the EPassport context at click time, and login
                // starts only after the brand switch reports completion.
                String accountName = AccountUtils.getAccountName(EPassportSDK.getInstance().getContext());
                AccountBrandManager.switchBrand(accountName, null, new AccountBrandManager.BrandSwitchCallback() {
                    @Override
                    public void onSwitchComplete() {
                        mEPassportLoginPresenter.login(
                                accountName,
                                mUserNameEt.getText().toString(),
                                mPasswordEt.getText().toString(),
                                0);
                    }
                });
            }
        });

        // Prefills the username from the saved current user, which may first be seeded by
        // BindSettings, and moves focus to the password.
        AccountManagerBean accountManagerBean = BindSettings.INSTANCE.getCurrentUser();
        if (null != accountManagerBean && null != accountManagerBean.getStaffTO()) {
            String bizAcctLogin = String.valueOf(accountManagerBean.getStaffTO().getBizAcctLogin());
            mUserNameEt.setText(bizAcctLogin);
            mPasswordEt.requestFocus();
        }
    }


}
