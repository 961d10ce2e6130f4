/*
 * Receives the two results a recharge rule screen loads, the deduction rule and the list of pay
 * types. Each has its own failure method carrying an error message, so either can fail on its own.
 */
package com.sankuai.erp.module.vip.client.recharge.viewinterface;

import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;

import java.util.ArrayList;

public interface RechargeRuleCallback {
    /**
     * 返回抵扣规则
     *
     * @param result 抵扣规则
     */
    void onRuleLoaded(VipRechargeRuleBean result);

    /**
     * 返回支付类型和判断开关
     */
    void onPayTypesLoaded(ArrayList<ResultPayType> apiResultList);

    /**
     *  获取支付类型失败
     */
    void onPayTypesFailed(String errorMsg);

    /**
     *   获取抵扣规则失败
     */
    void onRuleFailed(String errorMsg);
}
