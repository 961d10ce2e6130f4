/*
 * Turns an Order into an OrderCalculateParam. It converts the order's dishes, campaigns and pays
 * to transfer objects, and looks up the whole-order discount rule and the full-reduction rule from
 * one campaign id taken from the order's campaigns. It builds VIP info from the converted
 * campaigns and reads the odd-amount settings from the business config service. Everything is then
 * passed to OrderCalculateParamWrapper's builder, which supplies defaults for missing values.
 */
package com.sankuai.erp.framework.business.calculate;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.OrderCampaignUtils;
import com.sankuai.erp.framework.business.campaign.VipRuleHelper;
import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.erp.framework.business.helper.DishConverter;
import com.sankuai.erp.framework.business.helper.PayConverter;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.FullReduceOrderRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

/**
 * 　POS实体托盘计算参数，供执行计算使用
 */
public class OrderCalculateParamConverter {

    /**
     * Returns null for a null order; the reduction price comes from the order's base info, or 0
     * when that is absent.
     */
    @Nullable
    public static OrderCalculateParam toCalculateParam(Order order) {
        if (order == null) {
            return null;
        }
        int reductionPrice = order.getOrderBaseInfo() != null ?
                order.getOrderBaseInfo().getReductionPrice() :
                0;
        return toCalculateParam(order, reductionPrice);
    }

    /**
     * 转换订单计算参数
     */
    public static OrderCalculateParam toCalculateParam(Order order, int reductionPrice) {
        // The order must not be null here; only the single-argument overload checks for that.
        String orderId = order.getOrderId();
        Map<String, Dish> dishMap = order.getDishes();
        List<Campaign> campaignList = order.getCampaigns();
        List<Pay> payList = order.getPays();
        // 转换菜品
        List<OrderDishTO> orderDishTOs = DishConverter.toOrderDishTOs(dishMap);
        // 转换优惠活动
        List<OrderCampaignTO> orderCampaignTOs = CampaignTransfer.toOrderCampaignTOList(campaignList);
        // 转换支付记录
        List<OrderPayTO> orderPayTOs = PayConverter.toPooledOrderPayTOList(payList);
        // 准备整单折扣规则
        long posOrderCampaignId = CampaignHelper.getPosOrderCampaignId(campaignList);
        // The order discount rule and the full-reduction rule are both looked up by the same
        // campaign id.
        AbstractOrderMatcherRule orderMatchRule = CampaignHelper.getOrderMatcherRuleByCampaignId(posOrderCampaignId);
        FullReduceOrderRule fullRule = CampaignMatcher.getFullReduceCampaignByCampaignId(posOrderCampaignId);
        // 准备会员信息
        VipInfo vipInfo = VipRuleHelper.buildVipInfo(OrderCampaignUtils.getVipDiscountCampaignId(orderCampaignTOs), orderId,
                OrderCampaignUtils.getVipCouponReduceRule(orderCampaignTOs),
                OrderCampaignUtils.getDishCouponReduceRules(orderCampaignTOs));

        // 准备参数
        OrderCalculateParamWrapper.OrderCalculateParamWrapperBuilder builder = OrderCalculateParamWrapper.builder();
        // The setters ending in "2" only store values. build2 substitutes empty lists, an empty
        // strategy map or 0 for any that are null.
        builder.orderId2(orderId)
                .reductionPrice2(reductionPrice)
                .vipInfo2(vipInfo)
                .ominousStrategy2(ServiceLocator.getBusinessConfigService().getOminousStrategy())
                .autoOddmentType2(ServiceLocator.getBusinessConfigService().getOddmentType().getType())
                .orderDishes2(orderDishTOs)
                .orderCampaigns2(orderCampaignTOs)
                .orderPays2(orderPayTOs)
                .orderDiscountRule2(orderMatchRule)
                .fullReduceOrderRule2(fullRule);
        return builder.build2();
    }

}
