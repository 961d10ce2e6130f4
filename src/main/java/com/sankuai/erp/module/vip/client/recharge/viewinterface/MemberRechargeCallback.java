/*
 * Lists the results a member recharge screen receives: a prepay result, a failure message, the
 * loaded member data, the loaded bill, and one warning message that covers both bill and balance
 * problems.
 */
package com.sankuai.erp.module.vip.client.recharge.viewinterface;

import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;

public interface MemberRechargeCallback {
    /**
     *  充值成功，拿到结果
     */
    void onPrePaySuccess(VipPrePayBean result);

    /**
     *  获取信息失败(单类型，充值套餐)
     */
    void onFailed(String errorMsg);

    /**
     *  获取会员信息成功
     */

    void onMemberLoaded(MemberDataBean memberData);

    /**
     *  获取会员账单成功
     */
    void onBillLoaded(VIPBillBean billList);

    /**
     *  获取会员账单或者会员余额异常
     */
    void onWarning(String errorMsg);
}
