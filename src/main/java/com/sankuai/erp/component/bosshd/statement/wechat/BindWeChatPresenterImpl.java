/*
 * Drives the QR code's periodic refresh with RxJava timers, calling the view's refreshQrCode on
 * the main thread every five minutes until stopped.
 */
package com.sankuai.erp.component.bosshd.statement.wechat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BindWeChatPresenterImpl implements BindWeChatContract.BindWeChatPresenter {
    private BindWeChatContract.BindWeChatView view;
    /**
     * Every timer started and not yet stopped; stopRefresh cancels all of them and clears the
     * list.
     */
    private List<Subscription> subscriptions;

    public BindWeChatPresenterImpl(BindWeChatContract.BindWeChatView view) {
        this.view = view;

        subscriptions = new ArrayList<>();
    }

    @Override
    public void startRefresh() {
        //5分钟定时刷新二维码
        scheduleRefresh();
    }

    @Override
    public void stopRefresh() {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
    }

    private void scheduleRefresh() {
        // Observable.interval waits a full period before its first tick, so the first refresh
        // comes five minutes after start. Ticks are moved to the main thread because refreshQrCode
        // touches the WebView.
        final Subscription subscription = Observable.interval(5L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long o) {
                        onTick(o);
                    }

                    public void onTick(Long o) {
                        //刷新UI
                        view.refreshQrCode();
                    }
                });
        // Each call adds a new timer, so calling startRefresh twice without stopRefresh gives two
        // refreshes per period.
        subscriptions.add(subscription);
    }
}
