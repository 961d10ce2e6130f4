/*
 * Pairs the balance screen's view and presenter. BalanceFragment calls loadBalancePage when it is
 * created and on retry, and calls reloadHistory when the time interval changes. The presenter
 * answers through the show methods. The interval is the long array from
 * BossHdTimeOptionCustomView.getTimeInterval.
 */
package com.sankuai.erp.component.bosshd.statement.balance;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalanceHistoryBean;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalancePageBean;

import java.util.List;

public class BalanceContract {

    interface BalanceView extends MvpView {

        void showNetworkError();

        void showDataError();

        void showBalancePage(BalancePageBean balancePageBean);

        void showHistory(List<BalanceHistoryBean> balanceHistoryList);

        void showNoBankCard();
    }

    interface BalancePresenter extends Presenter {

        void loadBalancePage(long[] interval);

        void reloadHistory(long[] interval);
    }
}
