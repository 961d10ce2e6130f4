/*
 * Base for call-for-meal fragments that owns a lazily created presenter, a reusable loading dialog
 * and the hidden state. The presenter is built on the first onCreateView or getPresenter and
 * detached in onDestroy. The dialog is created on the first showLoading, reused afterwards and
 * released in onDestroyView. onHiddenChanged records the hidden flag and forwards to the onShown
 * or onHidden hook, and isUnavailable combines that flag with attachment and visibility to gate
 * showLoading.
 */
package com.sankuai.erp.component.callformeal.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.widget.dialog.LoadingDialog2;

/**
 * Fragment基类
 *
 */
public abstract class CallForMealBaseFragment<T extends BasePresenter2> extends Fragment implements LoadingView2 {
    private T presenter;
    private LoadingDialog2 loadingDialog;
    private LoadingTextListener loadingListener;
    /**
     * Updated only by onHiddenChanged; subclasses read it, and isUnavailable treats true as
     * unavailable.
     */
    protected boolean hidden;
    private CallForMealSetTo setting;

    /**
     * 布局文件资源ID
     *
     * @return 布局资源ID
     */
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected void initView(View view) {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // getPresenter may already have built it before the view is created, so it is built here
        // only when still null.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            onShown();
        } else {
            onHidden();
        }
    }

    protected void onShown() {
    }

    protected void onHidden() {

    }

    @Override
    public void showDefaultLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String message) {
        if (isUnavailable()) {
            return;
        }
        // Reuses the existing dialog and only swaps its text, so repeated calls never stack
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), message);
        } else {
            loadingDialog.setMessage(message);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Checks only the activity, not visibility or hidden, so a dialog shown earlier can still
        // be closed after the fragment is hidden.
        if (isActivityGone()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropped so the next showLoading creates a new dialog for the new view.
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            // Cleared so a later getPresenter builds a fresh presenter instead of returning a
            // detached one.
            presenter = null;
        }
    }

    /**
     * True when detached, not visible, hidden or without a context. showLoading does nothing in
     * that state.
     */
    public boolean isUnavailable() {
        return isActivityGone() || !isVisible() || hidden || getContext() == null;
    }

    public boolean isActivityGone() {
        return getActivity() == null || isDetached();
    }

    public T getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    public void setSetting(CallForMealSetTo setting) {
        this.setting = setting;
    }

    public LoadingTextListener getLoadingListener() {
        return loadingListener;
    }

    public void setLoadingListener(LoadingTextListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public CallForMealSetTo getSetting() {
        return setting;
    }

    public interface LoadingTextListener {
        void onLoadingText(String text);
    }
}
