/*
 * Loads the paged operation analysis rows for the presenter's start and end dates. Before the
 * first page it fetches a settlement time from the view's observeCount, converts milliseconds to
 * seconds, caches it, and then runs the base paging, which goes through requestPage. Later loads
 * reuse the cached value without fetching it again.
 */
package com.sankuai.erp.component.bosshd.statement.operation_analysis;

import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiPageResponse;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedListPresenter;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 运营分析的Presenter
 */
public class OperationAnalysisPresenter extends PagedListPresenter<OperationAnalysisBean> {
    public static final String TAG = "OperationAnalysisPresenter";
    /**
     * Dates go to the API as yyyyMMdd, so the time of day in the start and end values is dropped.
     */
    private static final SimpleDateFormat DATE_FORMAT = DateUtils.createFormatter("yyyyMMdd");
    /**
     * -1 means not fetched yet. A failed fetch leaves it at -1, so the next loadPage tries again.
     */
    private long settlementTime = -1L;

    public OperationAnalysisPresenter(PagedDetailContract.View2<OperationAnalysisBean> dataView, long startTime, long endTime) {
        super(dataView, startTime, endTime);
    }


    @Override
    protected Observable<BossApiPageResponse<List<OperationAnalysisBean>>> requestPage(int pageNo, int pageSize) {
        Date beginTime = new Date(getStartTime());
        Date endTime = new Date(getEndTime());

        // The cached settlementTime in seconds goes with every page request.
        return ApiClient.INSTANCE.getBossApi().getOperationAnalysisList(
                DATE_FORMAT.format(beginTime), DATE_FORMAT.format(endTime), settlementTime, pageNo, pageSize);
    }

    @Override
    public void loadPage(final int pageNo, final int pageSize) {
        // Without an attached view there is nothing to fetch the settlement time from or to report
        // to.
        if (!isViewAttached()) {
            return;
        }
        if (settlementTime == -1L) {
            //先获取结算时间，成功后再加载数据
            viewRef.get().observeCount()
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            //结算时间，秒级时间戳
                            settlementTime = aLong / 1000;
                            OperationAnalysisPresenter.super.loadPage(pageNo, pageSize);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            SdkLog.debug(TAG, "获取结算时间失败");
                            // The view may have detached while the request was running.
                            if (isViewAttached()) {
                                viewRef.get().showError(0, "获取结算时间失败");
                            }
                        }
                    });
        } else {
            super.loadPage(pageNo, pageSize);
        }
    }
}
