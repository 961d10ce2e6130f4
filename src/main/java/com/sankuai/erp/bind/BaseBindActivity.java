/*
 * Base activity that gives subclasses one reusable loading dialog, an input method manager and a
 * weak reference to itself set on each resume. The dialog is built on the first showLoading call
 * and then reused, so the text passed on later calls is not applied. Both show and dismiss return
 * early once the activity is finishing or destroyed, and onDestroy dismisses and drops the dialog.
 */
package com.sankuai.erp.bind;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.sankuai.erp.bind.widget.LoadingDialog2;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * activity基类
 */

public class BaseBindActivity extends BaseActivity implements BaseView {
    /*---弹窗--*/
    private LoadingDialog2 mLoadingDialog;
    protected InputMethodManager manager;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched after super.onCreate; subclasses see null here until this method has run.
        manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume, so it follows the most recently resumed activity that sets
        // it; being weak, it does not keep this activity from being collected.
        ACTIVITY_WEAK_REFERENCE = new WeakReference<>(this);
    }

    /*---BaseView--*/
    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(this, text);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs after super.onStop() and only on API level 23 (M) and above.
            onStateNotSaved();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Cleared after dismissing so no dialog reference outlives the activity.
            mLoadingDialog = null;
        }
    }

    protected String getRenderKey() {
        // For example a subclass CheckMasterPosActivity yields "CheckMasterPosActivity";
        // subclasses may override.
        return getClass().getSimpleName();
    }

    protected LoadingDialog2 getLoadingDialog() {
        return mLoadingDialog;
    }

    protected BaseBindActivity getThisActivity() {
        return this;
    }
}
