/*
 * Pairs a presenter, which sends member info, loads a member's trade records and revokes one, with
 * a view that shows the records, loading state and toasts. The presenter drives the view only
 * through the calls declared here.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import com.sankuai.erp.common.http.ApiResponse.PageInfo;
import com.sankuai.erp.component.vip.bean.parameter.ParameterTradeFlow;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.base.LoadingController;
import com.sankuai.erp.module.vip2.client.bean.VipInfoBean;

import java.util.List;

/**
 * 交易流水相关操作契约类
 */
public interface TradeFlowContract {
    interface TradeFlowPresenter extends DialogConstants {
        void sendVipInfo(VipInfoBean vipInfo);
        /**
         * The implementation calls showLoading before the request and always answers with
         * showRecords, passing a null page on error.
         */
        void loadRecords(ParameterTradeFlow pageQueryParam);
        void onItemClick(int position);
        void revokeRecord(TradeRecordBean record);
    }

    interface TradeFlowView extends LoadingController {
        void showRecords(List<TradeRecordBean> records, PageInfo page);
        /**
         * Called after a successful revoke so the view can reload its list.
         */
        void refreshList();
        void showToast(String msg);
        /**
         * Takes a string resource id, while showToast takes text such as a server error message.
         */
        void showToastRes(int resId);
    }
}
