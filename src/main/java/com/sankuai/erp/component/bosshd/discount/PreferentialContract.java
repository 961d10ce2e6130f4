/*
 * Defines the contract between a promotion list tab and its presenter. The presenter loads pages,
 * stops and deletes promotions, and reports back through the view's show, append,
 * refresh-indicator, network-error and reload calls.
 */
package com.sankuai.erp.component.bosshd.discount;

import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.erp.component.bosshd.mvpbase.MvpView;

import java.util.List;

/**
 * 优惠活动列表 mvp
 */
public class PreferentialContract {
    interface View2 extends MvpView {

        void appendPromotions(List<Promotion> promotions, boolean hasMore);

        void showRefresh(boolean show);

        void showPromotions(List<Promotion> promotions, boolean hasMore);

        void showNetworkError(boolean show);

        void reloadPromotions();
    }

    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {

        void refresh();

        void stopPromotion2(long id);

        void loadMore();

        void deletePromotion(long id);
    }
}
