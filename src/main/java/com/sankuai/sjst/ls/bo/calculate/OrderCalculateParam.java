/*
 * Carries the input of one order calculation: dishes, applied campaigns, payments, the chosen
 * order-level rules, member info and the rounding and reduction settings. Lombok generates the
 * accessors, equals, hashCode, toString, a builder and both constructors. With the builder, unset
 * lists, rules and maps stay null and unset int fields stay 0.
 */
package com.sankuai.sjst.ls.bo.calculate;

import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单计算入参
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OrderCalculateParam {
    /**
     * The all-arguments constructor takes its parameters in field declaration order. Reordering or
     * inserting fields changes its signature for every caller that uses it.
     */
    private String orderId;
    /**
     * Lists are stored as given, so changes the caller makes later are visible to the calculation.
     */
    private List<OrderDishTO> orderDishes;
    private List<OrderCampaignTO> orderCampaigns;
    private List<OrderPayTO> orderPays;
    /**
     * 订单选择的整单优惠规则
     */
    private AbstractOrderMatcherRule orderDiscountRule;
    /**
     * 订单选择的满减规则
     */
    private FullReduceOrderRule fullReduceOrderRule;
    /**
     * May be left null by the builder; whether a null member info is allowed depends on the code
     * that reads it.
     */
    private VipInfo vipInfo;
    /**
     * 避讳数字策略：应收金额中的数字 -> 替换为的数字（如 4 -> 3）
     */
    private Map<Integer, Integer> ominousStrategy;
    /**
     * 自动抹零方式：OddmentEnum
     */
    private int autoOddmentType;
    /**
     * 手动减免（分）
     */
    private int reductionPrice;
}
