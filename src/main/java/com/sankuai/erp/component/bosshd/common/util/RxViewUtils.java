/*
 * Turns clicks on a View into an RxJava 1 Observable and passes only the first click in each 500
 * ms window to the given listener. Subscribing installs a click listener on the view, which is
 * reached through a weak reference. Errors are logged under TAG. The returned Subscription lets
 * the caller stop delivery.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.view.View;

import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.annotations.NonNull;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class RxViewUtils {
    public static final String TAG = "RxUtils";

    public static Subscription throttleClick(@NonNull final View view, final View.OnClickListener listener) {
        // throttleFirst forwards a click and then drops the clicks in the next 500 ms. Clicks at
        // 0, 200 and 600 ms deliver those at 0 and 600. A null listener means clicks are consumed
        // and nothing happens.
        return Observable.create(new ViewClickOnSubscribe(view)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                SdkLog.d(TAG, throwable.getMessage() == null ? "call click err" : throwable.getMessage());
            }
        });
    }

    /**
     * Each subscription replaces whatever click listener the view already had. If the view has
     * been garbage-collected before subscribe, no listener is installed and no events are emitted.
     */
    private static class ViewClickOnSubscribe implements Observable.OnSubscribe<View> {
        private WeakReference<View> viewRef;

        public ViewClickOnSubscribe(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void call(final Subscriber<? super View> subscriber) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After unsubscription the listener remains on the view, but the
                    // isUnsubscribed check drops its clicks.
                    if (!subscriber.isUnsubscribed() && v != null) subscriber.onNext(v);
                }
            };

            if (viewRef.get() != null) {
                viewRef.get().setOnClickListener(listener);
            }
        }
    }
}
