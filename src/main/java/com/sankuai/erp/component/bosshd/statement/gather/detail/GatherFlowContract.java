/*
 * Declares the presenter and view sides of the paged cash flow screen, which GatherFlowPresenter
 * and its view implement.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.statement.gather.bean.GatherFlowBean;

/**
 * Description: 资金流水
 */
public interface GatherFlowContract {
    interface Presenter extends com.sankuai.erp.component.bosshd.mvpbase.Presenter {
        void loadFlow(int pageIndex, int pageSize);
    }

    interface View2 extends MvpView {
        /**
         * Receives the response code and error text of a failed request.
         */
        void showError(int e, String msg);

        void showFlow(GatherFlowBean bean);

        void showDataError();
    }
}
