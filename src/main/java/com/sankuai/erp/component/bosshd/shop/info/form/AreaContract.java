/*
 * MVP contract for loading the full area list: the presenter's loadAreas ends in either showAreas
 * with the data or showNetError.
 */
package com.sankuai.erp.component.bosshd.shop.info.form;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.shop.bean.AllAdAreas;

public interface AreaContract {
    interface AreaView extends MvpView {
        void showNetError();
        void showAreas(AllAdAreas areas);
    }
    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void loadAreas();
    }
}
