/*
 * Static helpers for campaign calculation: finding rule objects either by exact class in a given
 * list or by campaign id through CampaignMatcher, converting dish parameters into OrderDishTO
 * objects, and producing random ids without dashes. The id lookups return null when nothing
 * suitable is found, and the converters skip null input instead of failing.
 */
package com.sankuai.erp.framework.service.calculate;

import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractOrderMatcherRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

class CampaignRuleHelper {

    static AbstractCampaignRule findRuleByClass(Class clazz, List<AbstractCampaignRule> rules) {
        for (AbstractCampaignRule rule : rules) {
            // Exact class comparison, so a subclass of clazz does not match; the first equal-class
            // rule in list order is returned, and null if none is found.
            if (rule.getClass() == clazz) {
                return rule;
            }
        }
        return null;
    }

    static AbstractDishMatcherRule findDishRule(int campaignId) {
        // Takes the first dish campaign listed for the id, with null passed as the fallback for an
        // empty listing, and casts it to a dish matcher rule.
        return (AbstractDishMatcherRule) CollectionUtils.firstOrDefault(CampaignMatcher.listDishCampaigns(Integer.valueOf(campaignId)), null);
    }

    @org.jetbrains.annotations.Nullable
    static AbstractOrderMatcherRule findOrderRuleByCampaignId(long campaignId) {
        AbstractCampaignRule orderCampaignByCampaignId = CampaignMatcher.getOrderCampaignByCampaignId(campaignId);
        // Yields null both when no order campaign exists for the id and when the found rule is not
        // an order matcher rule.
        return  (orderCampaignByCampaignId != null && orderCampaignByCampaignId instanceof AbstractOrderMatcherRule) ? (AbstractOrderMatcherRule)orderCampaignByCampaignId : null;
    }

    static OrderDishTO toOrderDishTO(DishCampaignParam param) {
        // A null param gives a null result; only dish number, SKU, price, count, actual price and
        // category are copied.
        OrderDishTO dishTO = param != null ? new OrderDishTO() : null;
        if (dishTO != null) {
            dishTO.setDishNo(param.getDishNo());
            dishTO.setSkuId(param.getSkuId());
            dishTO.setPrice(param.getPrice());
            dishTO.setCount(param.getCount());
            dishTO.setActualPrice(param.getActualPrice());
            dishTO.setCateId(param.getCateId());
        }
        return dishTO;
    }

    static List<OrderDishTO> toOrderDishTOs(List<DishCampaignParam> list) {
        // Empty input returns the shared immutable Collections.emptyList, so callers must not add
        // to the result in that case; otherwise a new ArrayList is built.
        if (CollectionUtils.isEmpty((Collection) list)) {
            return Collections.emptyList();
        }
        List<OrderDishTO> dishTOs = new ArrayList<>();
        for (DishCampaignParam param : list) {
            OrderDishTO dishTO = toOrderDishTO(param);
            // Null params are dropped, so the result can be shorter than the input.
            if (dishTO == null) {
                continue;
            }
            dishTOs.add(dishTO);
        }
        return dishTOs;
    }

    static String generateRandomId() {
        String uuid = UUID.randomUUID().toString();
        if (StringUtils2.isEmpty(uuid)) {
            return "";
        }
        // Removes the four dashes of the standard 36-character UUID text, leaving 32 hex
        // characters.
        return uuid.replace("-","");
    }
}
