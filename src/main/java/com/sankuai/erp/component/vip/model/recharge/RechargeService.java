/*
 * Declares the member recharge calls: listing payment types, fetching a member's recharge rule, a
 * pre-payment step that takes the member id and a password, and the recharge itself. Results come
 * back only through each method's callback.
 */
package com.sankuai.erp.component.vip.model.recharge;

import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.util.ArrayList;

public interface RechargeService {
    void getPayTypes(ApiCallback<ArrayList<PayTypeBean>> callback);
    void getRechargeRule(int vipId, ApiCallback<VipRechargeRuleBean> callback);
    void prePay(long vipId, String password, ApiCallback<VipPrePayBean> callback);
    void recharge(ParameterVipRechage parameter, ApiCallback<VIPBillBean> callback);
}
