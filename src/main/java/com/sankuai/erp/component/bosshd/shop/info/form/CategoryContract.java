/*
 * Package-private MVP contract for loading the shop's category list: loadCategories ends in
 * showCategories with the response data or in showError.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.PoiCategoryListQueryResp;

interface CategoryContract {
    interface CategoryView extends MvpView {
        void showError();
        void showCategories(PoiCategoryListQueryResp categories);
    }
    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void loadCategories();
    }
}
