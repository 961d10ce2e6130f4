/*
 * Keeps one popup on screen at a time through a single shared instance. show dismisses the current
 * popup, displays the new one and starts a two-second timer. When the timer fires or errors, it
 * calls dismiss on the main thread. The popup's own dismiss listener cancels the timer if the
 * window closes some other way.
 */
package com.sankuai.erp.cashier.host.view;

import android.app.Activity;
import android.widget.PopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * Shows one popup at a time and dismisses it automatically after a delay.
 */
public class PopupManager {

    public static final int DISMISS_DELAY_SECONDS = 2;
    private AbsPopupWindow popup;
    private DisposableObserver<Long> dismissTimer;

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void show(AbsPopupWindow popup, Activity activity) {
        if (popup == null) {
            return;
        }
        // Clears the previous popup and its timer first, so only the new popup is tracked.
        dismiss();
        popup.show(activity);
        // Registered after show because the popup's window exists only once show has created it.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cancelTimer();
            }
        });
        scheduleAutoDismiss();
        this.popup = popup;
    }

    public void dismiss() {
        cancelTimer();
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    private void scheduleAutoDismiss() {
        // Cancels any pending timer, so repeated calls leave just one countdown running.
        cancelTimer();
        dismissTimer = Observable.timer(DISMISS_DELAY_SECONDS, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        onTimeout(aLong);
                    }

                    public void onTimeout(Long aLong) {
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }
                });
    }

    private void cancelTimer() {
        if (dismissTimer != null && !dismissTimer.isDisposed()) {
            dismissTimer.dispose();
        }
    }

    public static final class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first call to
         * getInstance.
         */
        static final PopupManager INSTANCE = new PopupManager();
    }
}
