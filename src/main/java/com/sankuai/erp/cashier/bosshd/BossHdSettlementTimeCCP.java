/*
 * Component callable through the component center that answers each call with the clearing time
 * from the business config service. The ccpData and formatter2 arguments are ignored.
 */
package com.sankuai.erp.cashier.bosshd;

import android.content.Context;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

/**
 * 获取日结的起始时间：返回门店日结时间（当天零点起的秒数）
 */
public class BossHdSettlementTimeCCP implements CallableComponent {

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter2) {
        // With no callback there is no one to answer, so the config is not read at all.
        if (resultCallback == null) {
            return;
        }
        resultCallback.onSuccess(ConfigCenter.getBusinessConfigService().getClearingTime());
    }
}
