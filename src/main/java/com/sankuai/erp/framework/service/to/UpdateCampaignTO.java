/*
 * Request to replace an order's campaigns at a given version, together with four member rule
 * values.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 更新订单优惠（含会员优惠规则）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UpdateCampaignTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private List<OrderCampaignTO> orderCampaigns;

    /**
     * The four rule fields are typed as Object, so any value fits and readers must cast to the
     * type they expect.
     */
    private Object vipOrderDiscountRule;

    private Object vipFullCouponRule;

    private Object vipDishCouponRules;

    private Object vipPointRule;
}
