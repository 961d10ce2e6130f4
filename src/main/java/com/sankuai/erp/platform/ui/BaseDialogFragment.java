/*
 * Inflates the subclass layout from getLayoutId without attaching it and binds ButterKnife views
 * to it. It then runs readArguments and initViews in that order before returning the view, and
 * releases the binding in onDestroyView.
 */
package com.sankuai.erp.platform.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述: DialogFragment 基类：加载 getLayoutId 布局并绑定控件，读取参数后初始化控件
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks, so readArguments and initViews can already use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference stops a second onDestroyView from unbinding again.
            unbinder = null;
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 读取 getArguments 中的参数
     */
    protected void readArguments() {
    }

    protected void initViews(View view) {
    }
}
