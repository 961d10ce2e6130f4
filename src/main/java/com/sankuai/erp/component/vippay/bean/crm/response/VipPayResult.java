/*
 * Lombok-generated holder for the result of a member payment, carrying trade number,
 * SMS-verification need, deposit code, bill id, status, message and bill details.
 */
package com.sankuai.erp.component.vippay.bean.crm.response;

import com.sankuai.erp.component.vippay.bean.erp.response.BillInfo;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
@NoProGuard
public class VipPayResult {
    /**
     * A primitive, so an unset builder field leaves 0, while boxed tradeNo and payNeedSms stay
     * null.
     */
    private int operator;
    /**
     * 交易号
     */
    private Long tradeNo;
    /**
     * 支付时是否需要输入短信验证码
     */
    private Boolean payNeedSms;
    /**
     * 消费凭证码
     */
    private String depositCode;
    /**
     * 账单id
     */
    private long billId;
    /**
     * 本次订单的状态
     */
    private int payStatus;
    /**
     * 信息
     */
    private String message;
    /**
     * 账单信息
     */
    private BillInfo billInfo;
}
