/*
 * Pairs a presenter and a view for adding a pay type. The presenter takes a PayTypeAddReq and
 * sends it, and the view reports success or failure and shows toasts by string resource id.
 */
package com.sankuai.erp.component.bosshd.pay.add;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;

/**
 * 新增支付方式的MVP协议
 */
public interface AddPayTypeContract {

    interface AddPayTypePresenter extends Presenter {

        /**
         * 增加支付方式
         * @param req 请求参数
         */
        void addPayType2(PayTypeAddReq req);
    }

    /**
     * showLoading and dismissLoading, which the presenter calls around the request, come from
     * MvpView.
     */
    interface AddPayTypeView extends MvpView {

        /**
         * 增加支付方式成功
         */
        void onAddSucceeded();

        /**
         * 增加支付方式失败
         */
        void onAddFailed();

        /**
         * 显示提示信息
         * @param resId 提示文字资源id
         */
        void showToast(int resId);
    }
}
