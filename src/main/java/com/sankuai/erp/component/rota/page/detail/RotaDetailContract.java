/*
 * Declares the two halves of the shift-detail screen. The presenter side extends the page
 * lifecycle, loads freeze or history data and pushes the results to the view side through its show
 * methods. The view side passes the user's actions back to the presenter.
 */
package com.sankuai.erp.component.rota.page.detail;

import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.page.RotaPageContracts;

import java.util.List;

/**
 * interface for rota detail
 */

public interface RotaDetailContract {

    interface RotaDetailViewContract extends RotaPageContracts.RotaPageView {

        void showCashiers(List<CommonVO.RotaDetailCashierViewVO> cashierViewVOS);

        void showSummary(CommonVO.RotaDetailSummaryViewVO summaryViewVO);

        void showIncomes(List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS);

        void showPrintContent(String printText);

        /**
         * The presenter passes a callback whose onCancelConfirmed leads back to the previous
         * fragment.
         */
        void showBackConfirm(RotaDetailFragment.CancelCallback cancelCallback);

    }

    interface RotaDetailPresenterContract extends RotaPageContracts.RotaPageLifecycle {

        /**
         * Each of these two setters picks the mode that loadRota, onBackPressed and
         * returnToFragment switch on, so one of them must run before those calls.
         */
        void setFreezeArgs(long closeRotaTime, List<Integer> userIds);

        void setHistoryArgs(String operateId);

        void savePrintConfig(boolean isPrintOnShift, boolean isPrintDish);

        RotaDetailFragment.RotaDetailTypeEnum getDetailType();

        void loadRota();
        void loadFreezeRota();
        void loadHistoryRota();

        void selectRota(int idx);

        boolean isPrintInfo();

        boolean isPrintDish();

        void openPrinterService();

        void recoverRota();

        void finishRota();

        void onBackPressed();

        void returnToFragment();

        void checkOrderStatus();

    }

}
