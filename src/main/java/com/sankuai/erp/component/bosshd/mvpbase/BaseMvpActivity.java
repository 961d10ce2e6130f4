/*
 * Base activity for MVP screens. onCreate checks permissions, makes the window full-screen without
 * a title, inflates the subclass layout into the shared base layout, creates the presenter, runs
 * init to set up the title bar, and then binds ButterKnife fields. onResume and onStop toggle a
 * visibility flag that gates the loading dialog, and the title setters forward to the shared title
 * bar. Subclasses supply the layout and the presenter, and may override the permission codes and
 * the toolbar visibility.
 */
package com.sankuai.erp.component.bosshd.mvpbase;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseActivity;
import com.sankuai.erp.component.bosshd.common.LoadingDialog;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.permission.PermissionCenter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public abstract class BaseMvpActivity<T extends Presenter> extends BaseActivity implements CommonPageTitleLayout.LeftBtnClickedCallback {

    private CommonPageTitleLayout commonPageTitleLayout;
    private LinearLayout toolbar;
    private LinearLayout mContentContainer;
    protected T mPresenter;
    /**
     * True from onResume until onStop; showLoading does nothing while it is false.
     */
    private boolean isVisible;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate. If it calls finish, the rest of onCreate still runs, so the
        // layout and presenter are built anyway.
        checkBossPermission();
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bosshd_activity_base);

        mContentContainer = findViewById(R.id.lv_base_root);
        // With attachToRoot set to true, the subclass layout is added as a child of the base
        // container.
        LayoutInflater.from(this).inflate(getLayoutRes(), mContentContainer, true);
        SdkLog.info("BossHd", "===Activity onCreate===" + " " + getClass().getName());
        // The presenter is created before init, so init overrides can use it.
        mPresenter = createPresenter();
        init();
        // Binding comes last, so fields bound by ButterKnife are still null inside init.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * 子类可以进行权限检查
     */
    protected void checkBossPermission() {
        if (!PermissionCenter.getInstance().hasPermission(getPermissionCode())) {
            SdkLog.info("PermissionCenter", "no permission " + getClass().getName());
            ToastUtils.showShortRes(R.string.bosshd_no_permission_hint);
            finish();
        }
    }

    private void initCommonBar() {
        commonPageTitleLayout = findViewById(R.id.common_title);
        setTitleMode(11);
        commonPageTitleLayout.setLeftBtnClickedCallback(this);
        if (isShowToolBar()) {
            commonPageTitleLayout.setVisibility(View.VISIBLE);
        } else {
            commonPageTitleLayout.setVisibility(View.GONE);
        }
    }

    protected void setTitleMode(int titleMode) {
        // Needs initCommonBar to have run, since that method assigns commonPageTitleLayout; the
        // title setters below have the same requirement.
        commonPageTitleLayout.setTitleMode(titleMode);
    }

    protected void setShowTitleCommonTopBar(boolean isShow) {
        commonPageTitleLayout.setShowCommonTopBar(isShow);
    }

    @Override
    public void setTitle(CharSequence title) {
        commonPageTitleLayout.setTitleString(title);
    }

    @Override
    public void setTitle(int titleId) {
        commonPageTitleLayout.setTitleString(titleId);
    }

    @CallSuper
    protected void init() {
        initCommonBar();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public boolean isShowToolBar() {
        return true;
    }

    @Override
    public boolean isAlive() {
        // Reports the activity as alive until finishing starts or it is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading() {
        if (!isVisible) {
            return;
        }
        SdkLog.info(getClass().getName(), "show load " + getClass().getName());
        // Only one dialog instance is kept, so repeated calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void dismissLoading() {
        SdkLog.info(getClass().getName(), "diss load " + getClass().getName());
        // Dismisses only when the dialog exists and is showing. The dismiss is posted to the UI
        // thread, so this method may be called from a background thread.
        if (loadingDialog != null && loadingDialog.getDialog() != null) {
            if (loadingDialog.getDialog().isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void showPerMissionDialog() {
        // Both buttons simply finish the activity, so either choice leaves the screen.
        CommonDialog.Builder.create(this)
                .setMessage(R.string.bosshd_no_permission_hint)
                .setRightButton(R.string.bosshd_ensure, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        finish();
                    }
                })
                .setLeftButton(R.string.bosshd_cancel, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, View view) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * 获取页面权限
     */
    protected String[] getPermissionCode() {
        // Defaults to no codes; subclasses override this to name the permissions their page needs.
        return new String[0];
    }

    /**
     * 初始化Presenter
     */
    protected abstract T createPresenter();

    /**
     * 设置背景色
     */
    protected void setBackgroundColor(@ColorInt int color) {
        mContentContainer.setBackgroundColor(color);
    }

    @Override
    public boolean onLeftBtnClicked(int leftBtnStatus) {
        // The title bar's left button behaves like the system back key.
        onBackPressed();
        return false;
    }
}
