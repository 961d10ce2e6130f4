/*
 * Lists the results a recharge view receives from its requests: a prepay result or its failure,
 * the list of member levels or a load failure, and the loaded bill. Only the bill has no matching
 * failure method here.
 */
package com.sankuai.erp.module.vip.client.recharge.viewinterface;

import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;

import java.util.ArrayList;

public interface RechargeCallback {
    /**
     *  充值成功，拿到结果
     */
    void onPrePaySuccess(VipPrePayBean result);

    /**
     *  获取信息失败(单类型，充值套餐)
     */
    void onPrePayFailed(String errorMsg);


    /**
     *  获取会员套餐类型成功
     */
    void onLevelsLoaded(ArrayList<VipLevelBean> levels);

    /**
     *  获取会员套餐类型失败
     */
    void onLoadFailed(String errorMsg);


    /**
     *  获取会员账单成功
     */
    void onBillLoaded(VIPBillBean billList);

}
