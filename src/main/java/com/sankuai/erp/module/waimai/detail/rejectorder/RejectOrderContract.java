/*
 * Declares the view and presenter pair for the dialog that rejects or cancels an order. Unlike the
 * cancellation-rejection contract, submitRejection receives the whole order, so the presenter can
 * read both its business type and its status.
 */
package com.sankuai.erp.module.waimai.detail.rejectorder;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;

import java.util.List;

public interface RejectOrderContract {

    interface RejectOrderView extends MvpView<IRejectOrderPresenter> {

        void updateButtons();

        void showReasons(List<ReasonTO> reasons);

        void showError(String errorMsg);
    }

    interface IRejectOrderPresenter extends IPresenter<RejectOrderView> {

        void submitRejection(RejectReasonTO reasonTO, OrderDetailTO order);

        void loadReasons(int businessType, String type);
    }
}
