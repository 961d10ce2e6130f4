/*
 * Contract between the statement overview screen and its presenter: the view asks for an overview
 * of a page type over a begin-to-end range, and gets back either the report or an error code and
 * message.
 */
package com.sankuai.erp.component.bosshd.statement.gather;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;

/**
 * 汇总页面
 */

public interface StatementContract {

    interface StatementPresenter extends Presenter {
        void loadOverview(int pageType, long beginTime, long endTime);
    }

    interface StatementView extends MvpView {
        void showOverview(StatementOverViewBean results);

        void showError(int code, String msg);
    }
}
