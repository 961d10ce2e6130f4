/*
 * Turns a view's clicks into an RxJava stream that passes at most one click per 500 ms window on
 * to a plain click listener.
 */
package com.sankuai.erp.setting.utils;

import android.view.View;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ViewClickUtils {

    public static final String TAG = "RxUtils";

    /**
     * throttleFirst passes the first click and drops the rest until 500 ms have passed: clicks at
     * 0, 200 and 600 ms reach the listener at 0 and 600. Unsubscribing the returned Subscription
     * stops forwarding, but the click listener stays installed on the view.
     */
    public static Subscription debounceClicks(@io.reactivex.annotations.NonNull final View view, final View.OnClickListener listener) {
        return Observable.create(new ClickSource(view))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object view) {
                        if (listener != null) {
                            listener.onClick((View) view);
                        }
                    }
                }, new Action1(){
                    @Override
                    public void call(final Object throwable) {
                        // Logs the error message, or fixed text when the throwable carries none.
                        SdkLog.error(TAG, (((Throwable)throwable).getMessage() == null ? "call click err" : ((Throwable)throwable).getMessage()));
                    }
                });
    }

    /**
     * Holds the view weakly, so the subscription alone doesn't keep it alive. If the view is
     * already gone at subscription, no listener is set and the stream never emits. Installing the
     * listener replaces any click listener the view had.
     */
    private static class ClickSource implements Observable.OnSubscribe<View> {
        private WeakReference<View> viewRef;
        public ClickSource(View view) {
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public void call(final Subscriber<? super View> subscriber) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!subscriber.isUnsubscribed() && v != null) {
                        subscriber.onNext(v);
                    }
                }
            };
            if(viewRef.get() != null) {
                viewRef.get().setOnClickListener(onClickListener);
            }

        }
    }
}
