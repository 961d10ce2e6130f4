/*
 * Loads settlement details for a day range and reports them to a weakly held view. Each call
 * cancels the prior subscription, converts both millisecond bounds into eight-digit day integers
 * and subscribes through ApiResponseSubscriber. Results reach the view only while it is alive. An
 * empty settles list is shown as a data error, and any failure as a network error.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SettleDetailListBean;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscription;

public class SettleDetailPresenter implements SettleDetailContract.Presenter {
    private WeakReference<SettleDetailContract.View2> viewRef;
    private Subscription subscription;
    /**
     * Static, so every presenter instance shares this one formatter. It uses the JVM default time
     * zone, so the day a timestamp maps to follows that setting.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public SettleDetailPresenter(SettleDetailContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadSettleDetails(long start, long end) {
        // Cancelling first lets only the newest range's response reach the view.
        cancelRequest();
        SettleDetailContract.View2 view = viewRef.get();
        // No loading state is shown here, and nothing is requested when the view is gone.
        if (view != null && view.isAlive()) {
            // Each bound is formatted as yyyyMMdd and then parsed, so a timestamp becomes the
            // integer made of its year, month and day digits; the time of day is dropped.
            subscription = ApiClient.INSTANCE.getBossApi()
                    .getSettleDetailList(Integer.parseInt(dateFormat.format(new Date(start))), Integer.parseInt(dateFormat.format(new Date(end))))
                    .compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(new ApiResponseSubscriber<BossApiResponse<SettleDetailListBean>>(viewRef.get()) {
                        @Override
                        protected void onSuccess(BossApiResponse<SettleDetailListBean> result) {
                            SettleDetailContract.View2 view = viewRef.get();
                            if (view != null && view.isAlive()) {
                                // An empty settles list goes to showDataError instead of showing
                                // an empty list.
                                if (AppUtils.isEmpty(result.getData().settles)) {
                                    view.showDataError();
                                } else {
                                    view.showItems(result.getData().settles);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(BossApiResponse result) {
                            SettleDetailContract.View2 view = viewRef.get();
                            if (view != null && view.isAlive()) {
                                view.showNetworkError();
                            }
                        }
                    });
        }
    }

    /**
     * Unsubscribes only a live subscription and always clears the field, so repeated calls do
     * nothing further.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
