/*
 * Presenter for the restaurant-type screen that holds its view and a CompositeSubscription for
 * cancellation.
 */
package com.sankuai.erp.bind.registerinfo;

import rx.subscriptions.CompositeSubscription;

/**
 * 门店管理
 */
public class RestaurantTypePresenter implements RestaurantTypeContract.Presenter {
    private static final String TAG = "RestaurantTypePresenter";
    private RestaurantTypeContract.View2 view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RestaurantTypePresenter(RestaurantTypeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void updateBusinessType(final String businessTypeName, final int businessType, String poiId) {
        // Reports the update to the view right away and synchronously; with a null view nothing
        // happens.
        if (view != null) {
            view.onBusinessTypeUpdated();
        }
    }

    @Override
    public void unsubscribe() {
        // Cancels everything in the composite; in RxJava 1, anything added afterwards is
        // unsubscribed at once.
        this.subscriptions.unsubscribe();
    }
}
