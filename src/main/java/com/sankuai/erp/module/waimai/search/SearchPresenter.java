/*
 * Runs an order search on the shared OrdersDataSourceRemote and reports back to the SearchView.
 * Loading is shown before the request and hidden on either outcome. A success passes the wrapper
 * and page info through unchanged to showResult, and an error is shown only as a toast with its
 * message.
 */
package com.sankuai.erp.module.waimai.search;

import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.base.mvp.BasePresenter;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;

class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.ISearchPresenter {
    SearchPresenter(@NonNull SearchContract.SearchView view) {
        super(view);
    }

    @Override
    public void search(SearchConditionTO condition) {
        getView().showLoading();
        OrdersDataSourceRemote.getInstance().searchOrderList(condition, new ApiResponseCallback<OrderListWrapperTO>() {
            @Override
            public void onSuccessPage(OrderListWrapperTO orderListWrapperTO, ApiResponse.PageInfo pageInfo) {
                getView().hideLoading();
                getView().showResult(orderListWrapperTO, pageInfo);
            }

            @Override
            public void onError(ApiException error) {
                getView().hideLoading();
                // Unlike success, an error leaves the current list, pager and detail pane as they
                // were.
                getView().showToast(error.getErrorMsg());
            }
        });
    }
}
