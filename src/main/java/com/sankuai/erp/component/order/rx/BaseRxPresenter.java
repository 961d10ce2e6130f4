/*
 * Base for presenters that run RxJava requests. Its helpers read strings from application
 * resources, pick error texts, and subscribe an RxRequest's observable to its own subscriber.
 */
package com.sankuai.erp.component.order.rx;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.platform.BaseApplication;

import io.reactivex.Observable;

/**
 * <p>抽象的封装Presenter
 *
 */

public abstract class BaseRxPresenter {
    /**
     * 使用ApplicationContent获取String
     */
    public String getString(@StringRes int id) {
        return BaseApplication.getInstance().getResources().getString(id);
    }

    /**
     * 使用ApplicationContent获取格式化String
     */
    public String getFormattedString(@StringRes int id, Object... args) {
        return BaseApplication.getInstance().getResources().getString(id, args);
    }

    public <T> void subscribeRequest(RxRequest<T> rxRequest){
        // The subscribe call runs on the caller's thread; any thread switching must come from the
        // observable itself, for example through RxTransformers.
        rxRequest.getObservable().subscribe(rxRequest.getSubscriber());
    }

    protected String getErrorMessage(ApiException e, String defaultMessage) {
        String errorMessage = e.getErrorMsg();
        // A null or empty server message falls back to defaultMessage.
        return TextUtils.isEmpty(errorMessage) ? defaultMessage : errorMessage;
    }

    public String getThrowableMessage(Throwable e, String defaultMessage) {
        return defaultMessage;
    }


    /**
     * Implements self() as this, so subclasses only supply the observable and its subscriber.
     */
    public abstract static class RxRequest<T> implements RxRequestable<T> {
        @Override
        public RxRequestable<T> self() {
            return this;
        }
    }

    public interface RxRequestable<T> {
        Observable<T> getObservable();

        RxSubscriber<T> getSubscriber();

        RxRequestable<T> self();
    }

}
