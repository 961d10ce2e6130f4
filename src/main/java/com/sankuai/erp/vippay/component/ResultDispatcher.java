/*
 * Adapts the untyped ResultCallback into typed hooks. onSuccess checks the runtime class of the
 * result and calls the matching handler, so subclasses override only the hooks they need, while
 * onFailure stays abstract and must be implemented.
 */
package com.sankuai.erp.vippay.component;

import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaignResponse;
import com.sankuai.erp.component.vippay.bean.crm.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;

/**
 * 类描述：扩展结果回调。简化ResultCallback的创建。
 */
public abstract class ResultDispatcher implements ResultCallback {
    /**
     * Final so that subclasses cannot bypass the dispatch. The checks run in order and the first
     * match wins. Anything unmatched goes to onUnknown, including null and the empty string passed
     * by RefundManager and CrmPayCenter.showVipAsset; for example, onSuccess("") ends in
     * onUnknown.
     */
    @Override
    public final void onSuccess(Object result) {

        if (result instanceof ResultVipPayDetail) {
            onPayDetail((ResultVipPayDetail) result);
        } else if (result instanceof VipAddRecharge) {
            onRecharge((VipAddRecharge) result);
        } else if (result instanceof VipQuickPayResult) {
            onQuickPayResult((VipQuickPayResult) result);
        } else if (result instanceof VipPayResult) {
            onPayResult((VipPayResult) result);
        } else if (result instanceof CrmCampaignResponse) {
            onCampaignResponse((CrmCampaignResponse) result);
        } else {
            onUnknown();
        }
    }

    @Override
    public abstract void onFailure(int code, String error);

    /**
     * Every hook has an empty default body, so result types without an override are dropped
     * silently.
     */
    public void onRecharge(VipAddRecharge rechargeResult) {

    }

    public void onCampaignResponse(CrmCampaignResponse campaignResponse) {

    }

    public void onPayResult(VipPayResult payStatus) {

    }

    public void onPayDetail(ResultVipPayDetail resultVipPayDetail) {

    }

    public void onQuickPayResult(VipQuickPayResult quickPayResult) {

    }

    public void onUnknown() {

    }
}
