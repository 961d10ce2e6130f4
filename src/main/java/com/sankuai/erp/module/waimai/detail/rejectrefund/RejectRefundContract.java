/*
 * Declares the view and presenter pair for rejecting a refund on a delivery order. The presenter
 * fetches reject reasons and submits the rejection. The view shows the reasons and messages, and
 * its updateButtons is the hook called once a submission has finished.
 */
package com.sankuai.erp.module.waimai.detail.rejectrefund;

import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.base.mvp.MvpView;
import com.sankuai.erp.waimai.platform.bean.ReasonTO;
import com.sankuai.erp.waimai.platform.bean.RejectReasonTO;

import java.util.List;

/**
 * 外卖订单拒绝退款 contract
 */
public interface RejectRefundContract {

    interface RejectRefundView extends MvpView<RejectRefundContract.IRejectRefundPresenter> {
        /**
         * 显示退款拒绝原因
         */
        void showReasons(List<ReasonTO> reasons);

        void showMessage(String msg);

        /**
         * Called once a rejection request has finished, whatever the outcome.
         */
        void updateButtons();
    }

    interface IRejectRefundPresenter extends IPresenter<RejectRefundContract.RejectRefundView> {
        /**
         * 获取拒绝原因
         */
        void loadReasons(int businessType, String refundType);

        /**
         * 拒绝退款
         */
        void rejectRefund(int businessType, RejectReasonTO role);
    }
}
