/*
 * Loads the statement overview for a page type and time range and passes the outcome to the view
 * as showOverview or showError. The view is held weakly and checked before each call, so a
 * collected or no longer alive view receives nothing. Only the latest request is kept in
 * subscription, and loadOverview cancels any earlier one before starting.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;

import java.lang.ref.WeakReference;

import rx.Subscription;

/**
 * 汇总页面的Presenter
 */

public class StatementOverviewPresenter implements StatementContract.StatementPresenter {
    /**
     * Weak so that a pending request does not keep a finished view reachable.
     */
    private WeakReference<StatementContract.StatementView> viewRef;
    private Subscription subscription;

    public StatementOverviewPresenter(StatementContract.StatementView view) {
        this.viewRef = new WeakReference<StatementContract.StatementView>(view);
    }

    @Override
    public void loadOverview(int pageType, long beginTime, long endTime) {
        if (isViewAlive()) {
            viewRef.get().showLoading();
        }
        // Cancels the previous request so that a slower, older response cannot overwrite the
        // overview for the newer range.
        cancelRequest();
        // Times go out as whole seconds, so 3,600,500 ms becomes "3600". The poi id must parse as
        // an int, or parseInt throws before any request starts.
        subscription = ApiClient.INSTANCE.getBossApi()
                .getStatementOverview(pageType,
                        Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId()), String.valueOf
                                (beginTime / 1000), String.valueOf(endTime / 1000))
                .compose(ApiResponseSubscriber.<BossApiResponse<StatementOverViewBean>>applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<StatementOverViewBean>>(viewRef.get()) {
                    @Override
                    protected void onSuccess(BossApiResponse<StatementOverViewBean> response) {
                        if (isViewAlive()) {
                            viewRef.get().showOverview(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(BossApiResponse result) {
                        if (isViewAlive()) {
                            viewRef.get().showError(result.getCode(), result.getError());
                        }
                    }
                });
    }

    /**
     * get is called twice, and either call can return null once the view is collected, so both
     * checks are needed before each use.
     */
    private boolean isViewAlive() {
        return viewRef.get() != null && viewRef.get().isAlive();
    }

    /**
     * Can be called with nothing pending, and always leaves subscription null.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
