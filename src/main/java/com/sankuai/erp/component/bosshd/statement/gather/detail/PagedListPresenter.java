/*
 * Base presenter for paged detail tables over a fixed time range. Subclasses supply only
 * requestPage. loadPage cancels any earlier request, shows loading, subscribes on the schedulers
 * from ApiResponseSubscriber and routes the result to the weakly held view. On success it needs
 * both a live view and page info; an empty data list becomes showDataError, otherwise the rows and
 * paging numbers go to showData.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Description: 图表明细分页显示请求
 */
public abstract class PagedListPresenter<T> implements PagedDetailContract.Presenter {
    /**
     * Weak so pending requests do not pin the view; subclasses can also read it.
     */
    protected final WeakReference<PagedDetailContract.View2<T>> viewRef;
    /**
     * Holds only the latest request.
     */
    private Subscription subscription;
    private long startTime;
    private long endTime;

    public PagedListPresenter(PagedDetailContract.View2<T> view, long startTime, long endTime) {
        this.viewRef = new WeakReference<>(view);
        // Goes through the same check as later updates, so constructing with a start after the end
        // throws.
        setTimeRange(startTime, endTime);
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        cancelRequest();
        PagedDetailContract.View2<T> view = viewRef.get();
        if (view != null && view.isAlive()) {
            // Loading is shown only for a live view, but the request below still runs either way.
            view.showLoading();
        }
        Observable<BossApiPageResponse<List<T>>> eList = requestPage(pageIndex, pageSize);
        // A subclass may return null from requestPage to skip the request.
        if (eList != null) {
            subscription = eList.compose(ApiResponseSubscriber.applySchedulers())
                    .subscribe(new ApiResponseSubscriber<BossApiPageResponse<List<T>>>(view) {
                        @Override
                        protected void onSuccess(BossApiPageResponse<List<T>> result) {
                            PagedDetailContract.View2<T> view = viewRef.get();
                            BossApiPageResponse.PageInfo pageInfo = result.getPage();
                            // Without page info nothing is shown at all, even when data is
                            // present.
                            if (view != null && view.isAlive() && pageInfo != null) {
                                if (AppUtils.isEmpty(result.getData())) {
                                    view.showDataError();
                                } else {
                                    // The view gets the server's page numbers, not the pageIndex
                                    // and pageSize that were requested.
                                    view.showData(result.getData(), pageInfo.pageNo, pageInfo.pageSize, pageInfo.totalPageSize);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(BossApiResponse result) {
                            PagedDetailContract.View2<T> view = viewRef.get();
                            if (view != null && view.isAlive()) {
                                // a failure callback carrying code 200 is shown as no data
                                if (result.getCode() == 200) {
                                    view.showDataError();
                                } else {
                                    view.showError(result.getCode(), result.getError());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void cancelRequest() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
    }

    /**
     * Returns the call for one page; the time range comes from getStartTime and getEndTime.
     */
    protected abstract Observable<BossApiPageResponse<List<T>>> requestPage(int pageIndex, int pageSize);

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setTimeRange(long start, long end) {
        // Equal times pass, and only a start later than the end is rejected. In that case the
        // stored range is left unchanged.
        if (start > end) throw new IllegalArgumentException("start must be littler than end");
        this.startTime = start;
        this.endTime = end;
    }

    public boolean isViewAttached() {
        // True while the view object is still referenced, without the isAlive check that loadPage
        // uses.
        return viewRef != null && viewRef.get() != null;
    }
}
