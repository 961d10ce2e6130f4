package com.sankuai.erp.module.waimai.search;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.erp.waimai.platform.bean.SearchConditionTO;

/**
 * Pairs the order search view with its presenter: the presenter takes a SearchConditionTO, and the
 * view receives the result wrapper together with page info, which SearchFragment accepts as null.
 */
public interface SearchContract {

    interface SearchView extends MvpView<ISearchPresenter> {
        /**
         * 显示结果
         */
        void showResult(OrderListWrapperTO wrapper, ApiResponse.PageInfo pageInfo);
    }

    interface ISearchPresenter extends IPresenter<SearchView> {
        /**
         * 搜索订单
         */
        void search(SearchConditionTO condition);
    }
}
