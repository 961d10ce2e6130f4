/*
 * Subscriber that shows a loading indicator on a view when the request starts and hides it after
 * an item or an error arrives. It holds the view only through a WeakReference so a pending request
 * does not keep the view alive. Once the view has been collected, every callback returns early, so
 * onSuccess and onApiError are no longer called.
 */
package com.sankuai.erp.platform.component.net.rx;

import android.text.TextUtils;

import com.sankuai.erp.platform.BaseView;
import com.sankuai.erp.platform.BaseView2;

import java.lang.ref.WeakReference;

/**
 * 请求时在BaseView上显示并关闭加载框的Subscriber
 *
 */

public abstract class ProgressSubscriber<T> extends BaseSubscriber2<T> {

    private WeakReference<BaseView2> viewRef;
    private String loadingMessage;

    public ProgressSubscriber(BaseView2 context) {
        this(context, null);
    }

    public ProgressSubscriber(BaseView2 context, String loadingMessage) {
        this.viewRef = new WeakReference<>(context);
        this.loadingMessage = loadingMessage;
    }

    @Override
    public void onStart() {
        if (getView() == null) {
            return;
        }
        super.onStart();
        // The indicator is drawn only when the view is also a BaseView; a plain BaseView2 still
        // gets results but no indicator. A null or empty loadingMessage selects the no-argument
        // showLoading().
        if ((getView() instanceof BaseView) && !shouldSkipLoading()) {
            if (TextUtils.isEmpty(loadingMessage)) {
                ((BaseView) getView()).showLoading();
            } else {
                ((BaseView) getView()).showLoading(loadingMessage);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (getView() == null) {
            return;
        }
        // The subclass's onSuccess runs before the indicator is dismissed.
        super.onNext(t);
        if ((getView() instanceof BaseView) && !shouldSkipLoading()) {
            ((BaseView) getView()).dismissLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getView() == null) {
            return;
        }
        super.onError(e);
        if ((getView() instanceof BaseView) && !shouldSkipLoading()) {
            ((BaseView) getView()).dismissLoading();
        }
    }

    private BaseView2 getView() {
        if (viewRef == null || viewRef.get() == null) {
            return null;
        }
        return viewRef.get();
    }

    protected boolean shouldSkipLoading(){
        return false;
    }

}
