/*
 * Base class for the online-pay presenters. It fetches the service once per instance and records
 * each request's Subscription, so a screen can cancel them all with unsubscribeAll. Subclasses
 * check isServiceNull before each use of groupPayService.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.http.ApiHelper;
import com.sankuai.erp.module.onlineorder.client.http.OnlineGroupPayService;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.http.helper.HttpHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;

/**
 * 线上支付接口Presenter基类，统一管理请求订阅
 */

public class BasePresenter2 {
    protected OnlineGroupPayService groupPayService;

    /**
     * Created on the first subscribe call. It holds weak references, so an entry whose
     * subscription was collected or was null returns null and is skipped.
     */
    LinkedList<WeakReference<Subscription>> subscriptions;

    protected static final String TAG = "OnlinePayBasePresenter";

    public BasePresenter2() {
        groupPayService = HttpHelper.getService(OnlineGroupPayService.class);
    }

    @SuppressWarnings("unchecked")
    protected void subscribe(Observable observable, ResponseObserver observer) {
        if (null == subscriptions) {
            subscriptions = new LinkedList<WeakReference<Subscription>>();
        }
        Subscription subscription = ApiHelper.execute(observable, observer);

        // A null subscription from ApiHelper is still wrapped here and skipped later.
        subscriptions.add(new WeakReference<Subscription>(subscription));
    }

    public void unsubscribeAll() {
        if (null == subscriptions) {
            return;
        }

        for (WeakReference<Subscription> weakReference : subscriptions) {
            Subscription subscription = weakReference.get();
            if (null != subscription) {
                subscription.unsubscribe();
            }
        }
        // After clearing, the same presenter can subscribe again into the emptied list.
        subscriptions.clear();
    }

    protected boolean isServiceNull() {
        return groupPayService == null;
    }

}
