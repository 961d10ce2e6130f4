/*
 * Loads one page of cash flow records and reports the outcome to a weakly held view. Each loadFlow
 * call first cancels the previous subscription, so only the latest request can reach the view.
 * Callbacks recheck that the view still exists and is alive before touching it. A response whose
 * flat list is empty is shown as a data error rather than as an empty flow.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.statement.gather.bean.GatherFlowBean;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class GatherFlowPresenter implements GatherFlowContract.Presenter {
    /**
     * Held weakly so a pending request does not keep the view in memory.
     */
    private WeakReference<GatherFlowContract.View2> viewRef;
    /**
     * Holds the current request only, and is null after cancelRequest.
     */
    private Subscription subscription;

    public GatherFlowPresenter(GatherFlowContract.View2 view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadFlow(int pageIndex, int pageSize) {
        // Cancelling first keeps an older, slower response from overwriting the newer page.
        cancelRequest();
        GatherFlowContract.View2 view = viewRef.get();
        // When the view is gone or not alive, no request is started.
        if (view != null && view.isAlive()) {
            view.showLoading();
            subscription = ApiClient.INSTANCE.getBossApi().getGatherFlow(pageIndex, pageSize)
                    .compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(new ApiResponseSubscriber<BossApiResponse<GatherFlowBean>>(viewRef.get()) {
                        @Override
                        protected void onSuccess(BossApiResponse<GatherFlowBean> result) {
                            GatherFlowContract.View2 view = viewRef.get();
                            if (view != null && view.isAlive()) {
                                // The check is on the flat list, not the whole bean, so a bean
                                // with other content but an empty flat list still ends in
                                // showDataError.
                                if (AppUtils.isEmpty(result.getData().getFlatList())) {
                                    view.showDataError();
                                } else {
                                    view.showFlow(result.getData());
                                }
                            }
                        }

                        @Override
                        protected void onFailure(BossApiResponse result) {
                            GatherFlowContract.View2 view = viewRef.get();
                            if (view != null && view.isAlive()) {
                                // Passes the server code and error text through unchanged.
                                view.showError(result.getCode(), result.getError());
                            }
                        }
                    });
        }
    }

    /**
     * Can be called repeatedly: it unsubscribes only a live subscription and always clears the
     * field.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
