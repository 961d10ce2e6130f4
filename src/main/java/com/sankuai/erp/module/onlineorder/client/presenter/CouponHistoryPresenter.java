/*
 * Loads one page of coupon consumption history for the filter's begin date, 15 items per page. It
 * drives a CouponListView through loading, list, empty and error states. The view is held strongly
 * and used without null checks.
 */
package com.sankuai.erp.module.onlineorder.client.presenter;

import com.sankuai.erp.module.onlineorder.client.bean.CouponBean;
import com.sankuai.erp.module.onlineorder.client.bean.OrderFilter;
import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.module.onlineorder.client.http.ResponseObserver;
import com.sankuai.erp.module.onlineorder.client.view.CouponListView;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

public class CouponHistoryPresenter extends BasePresenter2 {

    /**
     * Tag for this class's own log lines, used instead of the inherited TAG.
     */
    private final String TAG52 = CouponHistoryPresenter.class.getSimpleName();

    private CouponListView view;

    @Inject
    public CouponHistoryPresenter(CouponListView view) {
        super();
        this.view = view;
    }

    public void loadCouponHistory(final OrderFilter filter, boolean showLoading) {
        if(isServiceNull()) {
            Logger2.trace(TAG52,"mOnlineGroupPayService is null");
            return;
        }
        // When showLoading is false no spinner is shown, but both callbacks still call
        // dismissLoading.
        if (showLoading) {
            view.showLoading();
        }
        Observable<OnlinepayApiResponse<ArrayList<CouponBean>>> observable = groupPayService.getCouponCousumeHistory(DateUtil.format(filter.getBeginTime()), filter.getPage(), 15);
        subscribe(observable, new ResponseObserver<ArrayList<CouponBean>>() {
            // Overrides the paged hook because the total count is needed. A total count of 0
            // clears the list area and sets 0 pages. Otherwise, for example with 40 results and
            // filter page 1, the page total is set before showList. Any exception thrown here is
            // caught by ResponseObserver and routed to onApiError.
            @Override
            public void onSuccessWithPage(ArrayList<CouponBean> list, OnlinepayApiResponse.PageInfo pageInfo) {
                view.dismissLoading();
                if (pageInfo.getTotalCount() == 0) {
                    //显示空页面
                    view.showEmptyView();
                    view.setListTotalPages(0);
                } else {
                    // Total pages reach the view only when the filter page is 1. Other pages leave
                    // the count from the earlier load.
                    if (filter.getPage() == 1) {
                        view.setListTotalPages(pageInfo.getTotalPageSize());
                    }
                    view.showList(list);
                }
            }

            @Override
            public void onApiError(int code, String errorMsg) {
                view.dismissLoading();

                Logger2.error(TAG52,"onUiError: " + errorMsg);
                ToastUtils.show(errorMsg);
                view.showEmptyView();
            }
        });
    }
}
