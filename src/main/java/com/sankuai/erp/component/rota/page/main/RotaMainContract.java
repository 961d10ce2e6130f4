/*
 * Defines the two-way contract for the handover home page. The view forwards user actions (load
 * the overview, check unsettled orders, begin the handover, open history) to a presenter. The
 * presenter answers through view callbacks that show the summary, the unsettled-order prompt or
 * the missing-order notice.
 */
package com.sankuai.erp.component.rota.page.main;

import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.page.RotaPageContracts;

/**
 * 交班首页的契约
 */

public interface RotaMainContract {

    interface RotaMainPresenterContract extends RotaPageContracts.RotaPageLifecycle {

        /**
         * 交班总览
         * @param freezeTime
         * @param type
         */
        void loadOverview(long freezeTime, String type);

        /**
         * 查询是否有未关闭的订单
         * @param freezeTime
         */
        void queryUnCheckOrder(long freezeTime);

        /**
         * 开始交班
         * @param freezeTime
         */
        void beginRota(long freezeTime);

        /**
         * 查看历史交班.
         */
        void queryHistory();
    }

    /**
     * Implemented by the page fragment; these calls arrive from presenter callbacks after
     * asynchronous loads finish.
     */
    interface RotaMainViewContract extends RotaPageContracts.RotaPageView {


        /**
         * 显示明细统计
         * @param summaryVO
         */
        void showSummary(CommonVO.RotaMainSummaryViewVO summaryVO);

        /**
         * 展示弹窗.
         * @param unCheckoutOrderSize 未结算的订单数.
         */
        void showUnCheckoutOrderDialog(int unCheckoutOrderSize);

        /**
         * 展示被动通知缺单弹窗
         */
        void showNotifyLackOrderDialog();
    }

}
