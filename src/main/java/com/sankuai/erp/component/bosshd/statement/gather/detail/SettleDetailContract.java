/*
 * Declares the presenter and view of the settlement detail list that SettleDetailPresenter drives.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SettleDetailItemBean;

import java.util.ArrayList;

/**
 * Description: 结算单明细
 */
public interface SettleDetailContract {
    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        /**
         * Takes the range as millisecond timestamps, and the presenter turns each one into a
         * yyyyMMdd day number.
         */
        void loadSettleDetails(long start, long end);
    }

    interface View2 extends MvpView {
        /**
         * Used for any failed response, whatever its code.
         */
        void showNetworkError();

        void showDataError();

        void showItems(ArrayList<SettleDetailItemBean> items);
    }
}
