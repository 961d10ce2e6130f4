/*
 * Declares the two sides of the pay type screen. The presenter loads, toggles and reorders pay
 * types, and reports each outcome back through the matching view callback. Status changes carry
 * the row position and the requested state through the whole round trip, so the view can find that
 * row and revert it on failure.
 */
package com.sankuai.erp.component.bosshd.pay.main;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayTypeStatusModReq;
import com.sankuai.erp.component.bosshd.pay.bean.sort.PayTypeSortReq;

import java.util.List;

/**
 * 支付方式Contract接口
 */
public interface PayTypeContract {

    interface PayTypeView extends MvpView {

        void showMessageRes(int resId);

        void onStatusModSuccess(int payTypeId, int position, boolean isOpen);

        /**
         * error may carry a server message, which the fragment shows in place of its own text when
         * the message is non-empty.
         */
        void onStatusModFailure(int payTypeId, int position, boolean isOpen, BossApiResponse<String> error);

        void showPayTypes(List<PayTypeBean> payTypes);

        void showLoadError();

        void onSortSuccess();

        void onSortFailure();

        void showToast(String toast);
    }

    interface PayTypePresenter extends Presenter {
        void loadPayTypes();

        void modifyStatus(PayTypeStatusModReq req, int position, boolean isOpen);

        void sortPayTypes(PayTypeSortReq sortReq);
    }
}
