/*
 * Cancels, in one call, the Rx subscriptions started through subscribe. subscribe applies the
 * scheduler transformer, subscribes the observer and records the result weakly. unsubscribeAll
 * then cancels each subscription still reachable and empties the list.
 */
package com.sankuai.erp.vippay.common;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.net.VipPayResponseObserver;
import com.sankuai.erp.component.vippay.net.VipPayRxTransformers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;

public class SubscriptionManager {
    /**
     * Created on first subscribe. Entries are weak, so one already collected is skipped in
     * unsubscribeAll.
     */
    LinkedList<WeakReference<Subscription>> subscriptions;

    protected <T> void subscribe(Observable<ApiResponse<T>> observable, VipPayResponseObserver observer) {
        if (subscriptions == null) {
            subscriptions = new LinkedList<>();
        }
        // The request starts here, before it is recorded. The list does not keep the subscription
        // alive.
        Subscription subscription = observable
                .compose(VipPayRxTransformers.schedulerTransformer())
                .subscribe(observer);
        subscriptions.add(new WeakReference<>(subscription));
    }

    public void unsubscribeAll() {
        if (subscriptions == null) {
            // No subscribe call has happened yet, so there is nothing to cancel.
            return;
        }
        for (WeakReference<Subscription> reference : subscriptions) {
            Subscription subscription = reference.get();
            // A null here means the subscription was already collected and needs no unsubscribe.
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        // Cleared afterwards, so the manager can take new subscriptions.
        subscriptions.clear();
    }
}
