/*
 * Holds the checkout's inputs for a member payment: the order, the member's id, card number and
 * mobile, cent amounts, chosen pay types and campaigns. @Data adds setters, so depositCode can be
 * filled in after the payment is started.
 */
package com.sankuai.erp.component.vippay.bean.crm.request;

import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 结账页发起会员支付的参数，金额单位分
 */
@Data
@Builder
@NoProGuard
public class VipPayParam {
    private String orderId;
    /**
     * 会员id(customerId)
     */
    private long vipId;
    /**
     * 会员卡号
     */
    private String vipNo;
    private String mobile;
    private String memo;
    /**
     * A field the builder never sets stays at its default; for example, a param built with only
     * orderId has amount 0 and payTypes null.
     */
    private int amount;
    /**
     * 菜品优惠
     */
    private int dishDiscountTotalPrice;
    /**
     * 整单活动优惠
     */
    private int orderDiscountTotalPrice;
    private int autoOddment;
    private int reductionPrice;
    private int receivable;
    private int payed;
    /**
     * 本次使用的储值金额
     */
    private int storePayAmount;
    private List<Integer> payTypes;
    private List<CrmCampaign> crmCampaigns;
    /**
     * 消费凭证码，发起支付后回填
     */
    private String depositCode;
}
