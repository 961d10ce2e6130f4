package com.sankuai.erp.platform.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述: DialogFragment 基类，由 getLayoutId 加载布局后调用 initView
 */
public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * 弹窗显示时对 Dialog 的设置（如窗口大小、位置）
     */
    public interface DialogOptions {
        void apply(Dialog dialog);
    }

    protected DialogOptions options;

    /**
     * 弹窗关闭时的回调
     */
    protected DialogCallback vipParameter;

    private boolean destroyed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (options != null && getDialog() != null) {
            options.apply(getDialog());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (vipParameter != null) {
            vipParameter.onDismiss(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 是否以弹窗方式显示
     */
    public void setDialogEnabled(boolean enabled) {
        setShowsDialog(enabled);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 布局加载后初始化控件
     */
    protected void initView(View view) {
    }

    public void setOptions(DialogOptions options) {
        this.options = options;
    }

    public void setDialogOptions(DialogOptions options) {
        setOptions(options);
    }

    public BaseFragmentDialog withDialogCallback(DialogCallback dialogCallback) {
        this.vipParameter = dialogCallback;
        return this;
    }
}
