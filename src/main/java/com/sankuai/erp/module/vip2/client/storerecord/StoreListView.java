/*
 * Callbacks StoreListPresenter uses to drive the stored-value list screen. They cover bill pages
 * with paging info, summary totals or their placeholder and error states, loading, and row clicks.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;

import java.util.List;

public interface StoreListView {

    void showSummaryPlaceholder();

    void showError(int errorCode, String msg);

    void showSummary(StoreSumBean summary);

    void onBillClick(VIPBillBean bean);

    /**
     * The page info may be null, in which case StoreListFragment hides paging and shows a count of
     * 0.
     */
    void showBills(List<VIPBillBean> bean, ApiResponse.PageInfo pageInfo);

    void showLoading();

    void showSummaryError(int errCode, String msg);

    void hideLoading();
}
