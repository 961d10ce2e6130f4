/*
 * Extends RxSubscriber so that a view's loading indicator is shown when the subscription starts
 * and dismissed on each value or on an error. The view is held weakly, and once it has been
 * collected, onStart, onNext and onError return without calling the superclass, so those events
 * are dropped. Loading is toggled only when the view is also a BaseView, and subclasses can turn
 * it off through isLoadingSuppressed.
 */
package com.sankuai.erp.cashier.component.net.rx;

import android.text.TextUtils;

import com.sankuai.erp.domain.component.net.rx.RxSubscriber;
import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;

import java.lang.ref.WeakReference;

/**
 * 带AlertDialog的异步操作订阅者
 *
 */

public abstract class ActivityLoadingSubscriber<T> extends RxSubscriber<T> {
    /**
     * Weak so that a pending request does not keep the view reachable.
     */
    private WeakReference<BaseView2> activityRef;
    private String loadingMessage;

    public ActivityLoadingSubscriber(BaseView2 dialog) {
        this(dialog, null);
    }

    public ActivityLoadingSubscriber(BaseView2 dialog, String loadingMessage) {
        activityRef = new WeakReference<>(dialog);
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onStart() {
        BaseView2 baseView = getActivity();
        if (null != baseView) {
            super.onStart();
            if(baseView instanceof BaseView && !isLoadingSuppressed()) {
                // An empty or null message falls back to the default loading display.
                if (TextUtils.isEmpty(loadingMessage)) {
                    ((BaseView)baseView).showLoading();
                } else {
                    ((BaseView)baseView).showLoading(loadingMessage);
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        BaseView2 baseView = getActivity();
        if (null != baseView) {
            if(baseView instanceof BaseView && !isLoadingSuppressed()) {
                ((BaseView)baseView).dismissLoading();
            }
            super.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        BaseView2 baseView = getActivity();
        if (null != baseView) {
            if (baseView instanceof BaseView && !isLoadingSuppressed()) {
                ((BaseView)baseView).dismissLoading();
            }
            super.onError(e);
        }
    }

    private BaseView2 getActivity() {
        return null != activityRef && null != activityRef.get() ? activityRef.get() : null;
    }

    /**
     * Override to return true to keep the superclass callbacks but skip showing and dismissing
     * loading.
     */
    protected boolean isLoadingSuppressed() {
        return false;
    }
}
