/*
 * Operations a presenter calls on its view. isViewActive decides whether BasePresenter's proxy
 * forwards the other calls.
 */
package com.sankuai.erp.waimai.platform.base.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.support.annotation.NonNull;

public interface MvpView<P extends IPresenter> {

    P getPresenter();

    boolean isViewActive();

    void bindLifecycle(@NonNull LifecycleObserver observer);

    void unbindLifecycle(@NonNull LifecycleObserver observer);

    void showLoading();

    void showToast(String message);

    void hideLoading();
}
