/*
 * Wraps a view's clicks in an rx Observable and throttles them, so a listener runs at most once
 * per 500 ms window.
 */
package com.sankuai.erp.cashier.print.util;

import android.view.View;

import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class RxUtils {
    public static final String TAG = "RxUtils";

    /**
     * Holds the view weakly; if the view has been collected by subscription time, no listener is
     * installed and nothing is emitted.
     */
    private static class ViewClickOnSubscribe implements Observable.OnSubscribe<View> {
        private WeakReference<View> viewRef;

        public ViewClickOnSubscribe(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void call(Subscriber<? super View> subscriber) {
            final Subscriber<? super View> finalSubscriber = subscriber;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!finalSubscriber.isUnsubscribed() && v != null) {
                        finalSubscriber.onNext(v);
                    }
                }
            };

            View view = viewRef.get();
            if (view != null) {
                // Replaces any click listener already set on the view; clicks are forwarded only
                // while the subscriber is still subscribed.
                view.setOnClickListener(listener);
            }
        }
    }

    public static Subscription throttleClick(@NonNull View view, final View.OnClickListener listener) {
        // throttleFirst passes the first click and drops the rest for 500 ms: clicks at 0, 200 and
        // 600 ms run the listener at 0 and 600. Unsubscribing the returned Subscription stops
        // forwarding but leaves the click listener on the view.
        return Observable.create(new ViewClickOnSubscribe(view)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleClick((View) o);
            }

            public void handleClick(final View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }

        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(final Throwable throwable) {
                SdkLog.error(TAG, throwable.getMessage() == null ? "call click err" : throwable.getMessage());
            }
        });
    }
}
