/*
 * Base dialog that sets its layout, binds views and builds its own loading dialog during
 * construction, and lets a canceled loading dialog suppress later shows. Each constructor centers
 * the window and, directly or through this(context), runs initDialog. When the user cancels the
 * loading dialog the private canceled flag turns true; show and dismissLoading(true) then do
 * nothing, while showDirectly ignores the flag. Nothing in this class sets the flag back to false
 * once the listener has run.
 */
package com.sankuai.erp.onlinepay.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.module.vip.widget.LoadingDialog2;
import com.sankuai.erp.widget.util.DialogUtils;

/**
 * Dialog基类，实现部分通用功能
 */

public abstract class BaseDialog2 extends Dialog {

    // 等待对话框
    private LoadingDialog2 loadingDialog;
    //标题
    protected String title;
    //是否取消展示 默认可展示
    private boolean canceled;

    /**
     * The title is assigned only after this(context) has already run initDialog, so initView
     * cannot see it.
     */
    public BaseDialog2(@NonNull Context context, String title) {
        this(context);
        DialogUtils.centerDialog(this);
        this.title = title;
    }

    public BaseDialog2(@NonNull Context context) {
        super(context, R.style.pay_record_VDialog_BaseDialog);
        DialogUtils.centerDialog(BaseDialog2.this);
        initDialog();
    }

    public BaseDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        DialogUtils.centerDialog(this);
        initDialog();
    }

    protected BaseDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        DialogUtils.centerDialog(this);
        initDialog();
    }

    /**
     * Runs from the constructors, so subclass fields are not yet initialized when initView and
     * getLayoutResID are called here.
     */
    protected void initDialog() {
        setContentView(getLayoutResID());
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // initView gets the window's decor view, which already holds the content set two lines
        // above.
        initView(getDecorView2());
        loadingDialog = new LoadingDialog2(getContext());
        canceled = false;
        loadingDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                canceled = true;
            }
        });
    }

    /**
     * 初始化view的方法
     *
     * @param view 主view
     */
    protected abstract void initView(View view);

    protected abstract int getLayoutResID();

    @Override
    public void show() {
        showIfNotCanceled();
    }

    private void showIfNotCanceled() {
        if (canceled) {
            return;
        }
        super.show();
    }

    public void showDirectly() {
        super.show();
    }

    /**
     * Skips show when the loading dialog is already showing, so repeated calls do not stack
     * requests.
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * With show true this also brings this dialog up, unless the loading dialog was canceled
     * earlier.
     */
    public void dismissLoading(boolean show) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (show) {
            showIfNotCanceled();
        }
    }

    @Override
    public void dismiss() {
        dismissDialog();
    }

    /**
     * Closing this dialog also closes a loading dialog that is still up, passing false so it is
     * not shown again.
     */
    private void dismissDialog() {
        super.dismiss();
        dismissLoading(false);
    }

    /**
     * 获取DecorView
     */
    public View getDecorView2() {
        return getWindow().getDecorView();
    }
}
