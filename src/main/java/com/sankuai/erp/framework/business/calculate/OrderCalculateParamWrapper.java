/*
 * Hand-written builder that gathers order calculation inputs and turns them into an
 * OrderCalculateParam through that class's own builder. Setters ending in "2" store values
 * unchanged. build2 passes the builder to toOrderCalculateParam. There, null lists and a null
 * strategy map become empty collections and a null oddment type becomes 0. The order id, rules and
 * VIP info are passed through even when null.
 */
package com.sankuai.erp.framework.business.calculate;

import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OrderCalculateParamWrapper {

    /**
     * 构建OrderCalculateParam
     */
    public static OrderCalculateParam toOrderCalculateParam(OrderCalculateParamWrapperBuilder builder) {
        // The order id is not checked and is passed on even when null.
        String orderId = builder.orderId;
        // Null dish, campaign and pay lists are replaced by Collections.emptyList, which is
        // immutable. Adding to these lists on the built param fails unless a new list is set
        // first.
        List<OrderDishTO> orderDishes = builder.orderDishes != null ? builder.orderDishes : Collections
                .emptyList();
        List<OrderCampaignTO> orderCampaigns = builder.orderCampaigns != null ? builder.orderCampaigns : Collections
                .emptyList();
        List<OrderPayTO> orderPays = builder.orderPays != null ? builder.orderPays : Collections
                .emptyList();
        // The discount rule, VIP info and full-reduction rule stay null when they were never set;
        // no default is substituted.
        AbstractOrderMatcherRule orderMatchRule = builder.orderDiscountRule != null ? builder.orderDiscountRule : null;

        VipInfo vipInfo = builder.vipInfo != null ? builder.vipInfo : null;
        FullReduceOrderRule fullRule = builder.fullReduceOrderRule != null ? builder.fullReduceOrderRule : null;
        // A null strategy map becomes an immutable empty map.
        Map<Integer, Integer> ominousStrategy = builder.ominousStrategy != null ? builder.ominousStrategy : Collections.emptyMap();
        // autoOddmentType is an Integer so that "not set" can be detected; it is unboxed here,
        // with null mapped to 0.
        int autoOddmentType = builder.autoOddmentType != null ? builder.autoOddmentType : 0;
        // The field is a primitive int, so a reduction price that was never set arrives as 0.
        int reductionPrice = builder.reductionPrice;
        return OrderCalculateParam.builder()
                .orderId(orderId)
                .vipInfo(vipInfo)
                .ominousStrategy(ominousStrategy)
                .autoOddmentType(autoOddmentType)
                .orderDishes(orderDishes)
                .orderCampaigns(orderCampaigns)
                .orderPays(orderPays)
                .reductionPrice(reductionPrice)
                .fullReduceOrderRule(fullRule)
                .orderDiscountRule(orderMatchRule)
                .build();
    }

    /**
     * Each call returns a fresh builder, and all its fields start unset.
     */
    public static OrderCalculateParamWrapperBuilder builder() {
        return new OrderCalculateParamWrapperBuilder();
    }

    /**
     * Fields are read directly by toOrderCalculateParam. build2 can be called more than once and
     * uses the field values at the time of the call.
     */
    public static class OrderCalculateParamWrapperBuilder {

        private String orderId;

        private List<OrderDishTO> orderDishes;

        private List<OrderCampaignTO> orderCampaigns;

        private List<OrderPayTO> orderPays;

        private AbstractOrderMatcherRule orderDiscountRule;

        private VipInfo vipInfo;

        private FullReduceOrderRule fullReduceOrderRule;

        private Map<Integer, Integer> ominousStrategy;

        private Integer autoOddmentType;

        private int reductionPrice;

        public OrderCalculateParamWrapperBuilder orderId2(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public OrderCalculateParamWrapperBuilder orderDishes2(List<OrderDishTO> orderDishes) {
            this.orderDishes = orderDishes;
            return this;
        }

        public OrderCalculateParamWrapperBuilder orderCampaigns2(List<OrderCampaignTO> orderCampaigns) {
            this.orderCampaigns = orderCampaigns;
            return this;
        }

        public OrderCalculateParamWrapperBuilder orderPays2(List<OrderPayTO> orderPays) {
            this.orderPays = orderPays;
            return this;
        }

        public OrderCalculateParamWrapperBuilder orderDiscountRule2(AbstractOrderMatcherRule orderDiscountRule) {
            this.orderDiscountRule = orderDiscountRule;
            return this;
        }

        public OrderCalculateParamWrapperBuilder vipInfo2(VipInfo vipInfo) {
            this.vipInfo = vipInfo;
            return this;
        }

        public OrderCalculateParamWrapperBuilder fullReduceOrderRule2(FullReduceOrderRule fullReduceOrderRule) {
            this.fullReduceOrderRule = fullReduceOrderRule;
            return this;
        }

        public OrderCalculateParamWrapperBuilder ominousStrategy2(Map<Integer, Integer> ominousStrategy) {
            this.ominousStrategy = ominousStrategy;
            return this;
        }

        public OrderCalculateParamWrapperBuilder autoOddmentType2(Integer autoOddmentType) {
            this.autoOddmentType = autoOddmentType;
            return this;
        }

        public OrderCalculateParamWrapperBuilder reductionPrice2(int reductionPrice) {
            this.reductionPrice = reductionPrice;
            return this;
        }

        /**
         * Delegates to the outer static method so that defaults are applied in one place.
         */
        public OrderCalculateParam build2() {
            return OrderCalculateParamWrapper.toOrderCalculateParam(this);
        }

        @Override
        public String toString() {
            // Prints every field, with null printed for fields that were never set.
            return "OrderCalculateParamWrapper.Builder(orderId=" + orderId + ", orderDishes=" + orderDishes
                    + ", orderCampaigns=" + orderCampaigns + ", orderPays=" + orderPays + ", orderDiscountRule="
                    + orderDiscountRule + ", vipInfo=" + vipInfo + ", fullReduceOrderRule=" + fullReduceOrderRule
                    + ", ominousStrategy=" + ominousStrategy + ", autoOddmentType=" + autoOddmentType
                    + ", reductionPrice=" + reductionPrice + ")";
        }
    }

}
