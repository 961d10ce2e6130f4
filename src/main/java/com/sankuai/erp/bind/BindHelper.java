/*
 * Abstract helper that gives binding code resource strings and a way to run network requests.
 * Strings come from the Application held by the BindSdk singleton, so BindSdk must be initialised
 * first. A request is a BaseRequest subclass that supplies an rx Observable and a BaseSubscriber2,
 * and execute subscribes the one to the other.
 */
package com.sankuai.erp.bind;

import android.app.Application;
import android.support.annotation.StringRes;

import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;

/**
 * 绑定组件帮助类
 */
public abstract class BindHelper {

    public String getString(@StringRes int resId) {
        return BindSdk.getInstance().getApplication().getResources().getString(resId);
    }

    /**
     * Resources.getString fills the format string's placeholders from args; like getString, this
     * needs BindSdk's store to exist.
     */
    public String getFormattedString(@StringRes int resId, Object... args) {
        Application application = BindSdk.getInstance().getApplication();
        return application.getResources().getString(resId, args);
    }

    /**
     * The Subscription returned by subscribe is not kept, so this method gives callers no handle
     * to unsubscribe.
     */
    public <T> void execute(BaseRequest<T> baseRequestSpec) {
        rx.Observable<T> observable = baseRequestSpec.observable();
        BaseSubscriber2<T> subscriber = baseRequestSpec.callback();
        observable.subscribe(subscriber);
    }

    /**
     * 处理错误消息
     *
     * @param e 错误
     * @return 消息
     */
    public String handleError(Throwable e, String msg) {
        // Ignores e and returns msg unchanged; subclasses can override this to build text from the
        // error.
        return msg;
    }

    public interface RequestSpec<T> {
        RequestSpec<T> self();

        rx.Observable<T> observable();

        BaseSubscriber2<T> callback();
    }

    /**
     * 基础请求对象
     */
    public static abstract class BaseRequest<T> implements RequestSpec<T> {

        @Override
        public RequestSpec<T> self() {
            return this;
        }
    }
}
