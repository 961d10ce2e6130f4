/*
 * Callbacks a recharge screen implements so results can be pushed to it. One group shows the
 * loaded data: the member, level change, bill, prepay, recharge rules, pay types and the pay
 * result. The other group shows errors, messages and warnings, some of which carry a numeric code.
 */
package com.sankuai.erp.module.vip2.client.recharge.viewinterface;

import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;

import java.util.ArrayList;

public interface RechargeView {

    /**
     * The code comes before the message here, while showMessageWithCode and showWarningWithCode
     * take the text first.
     */
    void showError(int code, String msg);

    void showMemberData(MemberDataBean memberData);

    void showLevelChange(ResultGetLevelChangeInfo data);

    void showBill(VIPBillBean data);

    void showPrePay(VipPrePayBean data);

    void showRechargeRule(VipRechargeRuleBean data);

    void showPayResult(String orderId, int payType);

    void showPayTypes(ArrayList<PayTypeBean> payTypeBeen);

    void showMessage(String msg);

    void showMessageWithCode(String msg, int code);

    void showWarning(String warning);

    void showWarningWithCode(String warning, int code);
}
