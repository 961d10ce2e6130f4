/*
 * Base for classes that run Rx requests: a request pairs an observable with the subscriber that
 * handles its result, and execute subscribes one to the other. getString reads string resources
 * through the application instance, so it needs no view or activity context.
 */
package com.sankuai.erp.module.buffet.orderreceiving.base;

import android.support.annotation.StringRes;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.net.rx.BaseSubscriber2;

import rx.Observable;

public abstract class BaseRequestHost {
    public String getString(@StringRes final int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    public <T> void execute(final BaseRequest<T> request) {
        // Subscribes request.callback() to the observable. The request object is not kept.
        request.observable().subscribe(request.callback());
    }

    public interface Request2<T> {
        Observable<T> observable();

        BaseSubscriber2<T> callback();

        Request2<T> self();
    }

    public abstract static class BaseRequest<T> implements Request2<T> {
        @Override
        public Request2<T> self() {
            return this;
        }
    }
}
