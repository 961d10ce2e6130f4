/*
 * Carries channel name, trade number and amount, stored as JSON in a message's data payload.
 */
package com.sankuai.erp.onlinepay.component.notice;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class TaiKaMessage {

    //支付类型名称
    public String payTypeName;

    //流水号
    public String tradeNo;

    //支付金额
    public long payAmount;
}
