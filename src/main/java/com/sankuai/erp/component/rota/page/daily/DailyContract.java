/*
 * Declares the view and presenter contracts for a daily page. The presenter loads data for a
 * single time or a time range and tracks a loading flag. The view receives cache, CRM and three
 * kinds of order info, a date string, and loading or empty states.
 */
package com.sankuai.erp.component.rota.page.daily;

import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.component.rota.page.RotaPageContracts;

public interface DailyContract {

    /**
     * Adds daily-specific display calls on top of the shared page view contract.
     */
    interface DailyView extends RotaPageContracts.RotaPageView {

        void showCache(RotaCacheBO rotaCache);

        void showCrm(RotaCrmInfo crmInfo);

        void showOrders(RotaWaiMaiInfo waiMaiInfo, RotaPreferentialPayInfo preferentialPayInfo, RotaGroupPurchaseInfo groupPurchaseInfo);

        void showDate(String date);

        void showLoading();

        void hideLoading();

        void showEmpty();
    }

    interface DailyPresenter extends RotaPageContracts.RotaPageLifecycle {

        void loadOrder(long opTime);

        void loadRange(long fromTime, long toTime);

        void setLoading(boolean isLoading);

        void loadDiff(long startTime, long endTime);

        String getDate();

        void refresh();

        void onStart();

        boolean isSingle();

        boolean isLoading();
    }
}
