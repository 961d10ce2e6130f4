/*
 * Implements MvpView on top of DefaultWaimaiDialog. Presenters observe the fragment's lifecycle,
 * and their calls are forwarded only while isViewActive holds. The presenter can drive a loading
 * dialog, created on first use, and toasts.
 */
package com.sankuai.erp.waimai.platform.base.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.waimai.platform.base.DefaultWaimaiDialog;
import com.sankuai.erp.waimai.platform.widget.WaimaiLoadingDialog;

public class BaseMvpDialogFragment<P extends IPresenter> extends DefaultWaimaiDialog implements MvpView<P> {

    private WaimaiLoadingDialog loadingDialog;

    @Override
    public boolean isViewActive() {
        // All three must hold. For example, a removed fragment gives isAdded() false, so a
        // presenter's proxy stops forwarding calls to it.
        return isAdded() && getActivity() != null && getContext() != null;
    }

    @Override
    public void bindLifecycle(@NonNull LifecycleObserver observer) {
        getLifecycle().addObserver(observer);
    }

    @Override
    public void unbindLifecycle(@NonNull LifecycleObserver observer) {
        getLifecycle().removeObserver(observer);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String message) {
        if (getContext() == null) {
            return;
        }
        // A dialog that is already showing keeps its current message, and the new one is ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new WaimaiLoadingDialog(getContext());
        }
        loadingDialog.setMessage(message);

        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showToastRes(@StringRes int message) {
        ToastUtils.show(this, message);
    }

    @Override
    public P getPresenter() {
        // Returns null unless a subclass overrides it. The presenter's proxy passes that null
        // through unchanged.
        return null;
    }
}
