/*
 * Loads one page of maiton history for the filter's begin date, 15 items per page, and shows it on
 * a MaitonListView. Every view call here is guarded by a null check, so a null view silently drops
 * the results.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.MaitonBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.MaitonListView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

public class MaitonHistoryPresenter extends BasePresenter2 {
    private MaitonListView view;

    @Inject
    public MaitonHistoryPresenter(MaitonListView view) {
        super();
        this.view = view;
    }

    public void loadMaitonHistory(final OrderFilter filter, boolean showLoading) {
        if(isServiceNull()) {
            Logger2.trace(TAG,"mOnlineGroupPayService is null");
            return;
        }
        // A null view skips the spinner, but the request is still sent.
        if (showLoading && view != null) {
            view.showLoading();
        }
        Observable<OnlinepayApiResponse<ArrayList<MaitonBean>>> observable = groupPayService.getMaitonHistory(DateUtil.format(filter.getBeginTime()), filter.getPage(), 15);
        subscribe(observable, new ResponseObserver<ArrayList<MaitonBean>>() {
            // A total count of 0 shows the empty view and sets 0 pages. With a nonzero count, only
            // page 1 updates the page total, so a later page keeps the total set by page 1. The
            // list is shown in either case.
            @Override
            public void onSuccessWithPage(ArrayList<MaitonBean> list, OnlinepayApiResponse.PageInfo pageInfo) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (pageInfo.getTotalCount() == 0) {
                    //显示空页面
                    view.showEmptyView();
                    view.setListTotalPages(0);
                } else {
                    if (filter.getPage() == 1) {
                        view.setListTotalPages(pageInfo.getTotalPageSize());
                    }
                    view.showList(list);
                }
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                if (view == null) {
                    return;
                }
                Logger2.trace("PresenterMaitonList", errorMsg);
                view.showToast(errorMsg);

                view.dismissLoading();
                view.showEmptyView();
            }
        });
    }
}
