/*
 * Contract that AbsPresenter relies on: a liveness check, adding and removing a lifecycle
 * observer, and user feedback through toasts, messages, refresh and hiding loading.
 */
package com.sankuai.erp.cashier.print.mvpbase;

import android.arch.lifecycle.LifecycleObserver;
import android.support.annotation.NonNull;

public interface MvpView {
    boolean isViewActive();

    void attachPresenter(@NonNull LifecycleObserver lifecycleObserver);

    void detachPresenter(@NonNull LifecycleObserver lifecycleObserver);

    void showToast(String message);

    void showMessage(String msg, boolean isOk);

    void refresh();

    void hideLoading();
}
