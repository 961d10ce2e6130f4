/*
 * Base fragment for MVP screens built on PrintBaseFragment: presenters become lifecycle observers,
 * isViewActive needs a context and an added fragment, toasts are shown on the root view, and
 * refresh shows a cancelable loading message through showMessage.
 */
package com.sankuai.erp.cashier.print.base;

import android.arch.lifecycle.LifecycleObserver;
import android.support.annotation.NonNull;

import com.sankuai.erp.cashier.print.mvpbase.MvpView;
import com.sankuai.erp.platform.util.ToastUtils;

/**
 * className: BaseMvpFragment
 */

public abstract class BaseMvpFragment extends PrintBaseFragment implements MvpView {

    @Override
    public boolean isViewActive() {
        return getContext() != null && isAdded();
    }

    @Override
    public void attachPresenter(@NonNull LifecycleObserver lifecycle) {
        getLifecycle().addObserver(lifecycle);
    }

    @Override
    public void detachPresenter(@NonNull LifecycleObserver lifecycle) {
        getLifecycle().removeObserver(lifecycle);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showInView(getView(), message);
    }

    @Override
    public void refresh() {
        showMessage("加载中...", true);
    }

}
