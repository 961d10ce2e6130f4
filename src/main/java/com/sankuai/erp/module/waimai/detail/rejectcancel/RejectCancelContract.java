/*
 * Declares the view and presenter pair for the dialog in which a merchant rejects an order's
 * cancellation request. The presenter loads reasons and submits the rejection, and the view shows
 * reasons and errors and closes itself.
 */
package com.sankuai.erp.module.waimai.detail.rejectcancel;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;

import java.util.List;

/**
 * 商家拒绝取消订单弹框
 */

public interface RejectCancelContract {

    interface RejectCancelView extends MvpView<IRejectCancelPresenter> {

        void updateButtons();

        void showReasons(List<ReasonTO> reasons);

        void showError(String errorMsg);
    }

    interface IRejectCancelPresenter extends IPresenter<RejectCancelView> {

        void submitRejection(int businessType, RejectReasonTO reason);

        void loadReasons(int businessType, String type);
    }
}
