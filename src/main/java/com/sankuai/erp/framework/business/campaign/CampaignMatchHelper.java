/*
 * Collects matched campaigns for dishes and for checkout through the service from
 * CalculateServiceRegistry.getService() and the rules from CampaignMatcher. For dishes, each param
 * is first matched or previewed on its own. The whole batch is then matched against the existing
 * campaigns for multi-dish rules, and both result sets are concatenated. For orders, the list
 * holds an optional CRM VIP entry, then one entry per checkout rule, then an optional
 * full-reduction entry. No state is kept between calls.
 */
package com.sankuai.erp.framework.business.campaign;

import android.support.annotation.Nullable;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.CampaignService;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠匹配工具方法
 * <p>
 */
public class CampaignMatchHelper {
    private static final String LOG_TAG = "CampaignMatchHelper";

    /**
     * 匹配菜品优惠
     *
     * @param dishCampaignParamList 优惠活动参数列表
     * @param existCampaigns        已存在的优惠
     * @return 优惠列表
     */
    public static List<DishMatchedCampaign> matchDishCampaigns(List<DishCampaignParam> dishCampaignParamList,
                                                               List<Campaign> existCampaigns) {
        // Empty input returns an empty list, never null. Single-dish results come first, then
        // multi-dish results, and nothing is de-duplicated between the two.
        List<DishMatchedCampaign> dishMatchedCampaignList = new ArrayList<>(1);
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(dishCampaignParamList)) {
            SLog.e(LOG_TAG, "匹配菜品优惠传入null!");
            return dishMatchedCampaignList;
        }

        //同款菜品优惠匹配
        for (DishCampaignParam dishCampaignParam : dishCampaignParamList) {
            // A null result means neither a match nor a preview exists for that dish, and it is
            // skipped.
            DishMatchedCampaign dishMatchedCampaign = matchDishCampaign(dishCampaignParam);
            if (dishMatchedCampaign != null) {
                dishMatchedCampaignList.add(dishMatchedCampaign);
            }
        }

        //多款菜优惠规则
        List<DishMatchedCampaign> dishCampaignList = matchDishCampaignList(dishCampaignParamList, existCampaigns);
        if (!CollectionUtils.isEmpty(dishCampaignList)) {
            dishMatchedCampaignList.addAll(dishCampaignList);
        }

        return dishMatchedCampaignList;
    }

    /**
     * 同一款菜进行优惠匹配
     *
     * @param dishCampaignParam 菜品参数
     * @return 匹配的优惠或者预览优惠
     */
    public static DishMatchedCampaign matchDishCampaign(DishCampaignParam dishCampaignParam) {
        // A real match takes priority over a preview, and the preview is only requested when no
        // match exists. It returns null when the service gives neither.
        CampaignService campaignService = CalculateServiceRegistry.getService();
        DishMatchedCampaign dishMatchedCampaign = campaignService.matchDishCampaign(dishCampaignParam);
        if (dishMatchedCampaign != null) {
            return dishMatchedCampaign;
        }
        dishMatchedCampaign = campaignService.previewDishCampaign(dishCampaignParam);
        if (dishMatchedCampaign != null) {
            return dishMatchedCampaign;
        }
        return null;
    }

    /**
     * 多款菜品优惠匹配
     *
     * @param dishCampaignParamList 新增的菜品优惠参数
     * @param campaignList          所有的优惠
     * @return 匹配结果
     */
    public static List<DishMatchedCampaign> matchDishCampaignList(List<DishCampaignParam> dishCampaignParamList, List<Campaign> campaignList) {
        // An empty service result is turned into null, so direct callers must null-check.
        // matchDishCampaigns handles this through isEmpty.
        List<DishMatchedCampaign> dishMatchedCampaigns = CalculateServiceRegistry.getService()
                .matchDishCampaigns(dishCampaignParamList, campaignList);
        if (!CollectionUtils.isEmpty(dishMatchedCampaigns)) {
            return dishMatchedCampaigns;
        }
        return null;
    }

    /**
     * 列出结账时可用的整单优惠
     *
     * @param tradeNo 交易编号
     * @param status  交易状态
     * @return 优惠列表
     */
    /**
     * 订单可用的优惠（会员、整单规则、满减），同 listOrderMatchedCampaigns
     *
     * @param orderId 订单 id
     * @param amount  订单金额（分），满减按它匹配
     */
    public static List<OrderMatchedCampaign> matchOrderCampaigns(String orderId, int amount) {
        // orderId becomes the tradeNo argument and amount becomes the status argument. That second
        // value finally reaches getFullReduceItem as its source argument.
        return listOrderMatchedCampaigns(orderId, amount);
    }

    /**
     * 同 matchOrderCampaigns
     */
    public static List<OrderMatchedCampaign> matchCampaigns(String orderId, int amount) {
        return listOrderMatchedCampaigns(orderId, amount);
    }

    /**
     * Example: with CRM support on, two checkout rules and an existing full-reduction item, the
     * result holds 4 entries. These are the CRM entry with id -1, the two rule entries in rule
     * order, and the full-reduction entry last.
     */
    public static List<OrderMatchedCampaign> listOrderMatchedCampaigns(String tradeNo, int status) {
        List<OrderMatchedCampaign> orderMatchedCampaigns = new ArrayList<>();

        // 匹配当前可用的会员优惠 && CRM优惠
        if (ServiceLocator.getBusinessConfigService().isSupportCRM()) {
            Logger2.trace(LOG_TAG, "新增会员优惠Item");
            OrderMatchedCampaign matchItem = new OrderMatchedCampaign(CampaignTypeEnum.CRM_VIP, "会员优惠", -1L);
            orderMatchedCampaigns.add(matchItem);
        }

        // A null rule list is also replaced, so the toString log and the loop below never see
        // null.
        List<AbstractCampaignRule> abstractCampaignRules = CampaignMatcher.listOrderCampaigns4Checkout();
        if (CollectionUtils.isEmpty(abstractCampaignRules)) {
            Logger2.trace(LOG_TAG, "abstractCampaignRules is empty");
            // An empty rule list adds no rule entries; the full-reduction lookup below still runs.
            abstractCampaignRules = new ArrayList<>();
        }

        Logger2.trace(LOG_TAG, "abstractCampaignRules：" + abstractCampaignRules.toString());

        for (AbstractCampaignRule campaignRule : abstractCampaignRules) {
            // Each rule entry carries the type mapped from its preference type, its title and its
            // campaign id.
            CampaignTypeEnum campaignType = CampaignTypeEnum.getType(campaignRule.getPreferenceType());
            OrderMatchedCampaign matchedCampaign = new OrderMatchedCampaign(campaignType, campaignRule.getTitle(), campaignRule.getCampaignId());
            orderMatchedCampaigns.add(matchedCampaign);
        }

        // tradeNo and status are passed on as the uuid and source arguments.
        OrderMatchedCampaign orderMatchedCampaign = getFullReduceMatchedCampaign(tradeNo, status);
        if (orderMatchedCampaign != null) {
            Logger2.trace(LOG_TAG, orderMatchedCampaign.toString());
            orderMatchedCampaigns.add(orderMatchedCampaign);
        }

        return orderMatchedCampaigns;
    }

    /**
     * 获取满减活动
     *
     */
    public static @Nullable
    OrderMatchedCampaign getFullReduceMatchedCampaign(String uuid, int source) {
        // Returns null when the service has no full-reduction item for these arguments.
        FullReduceItem fullReduceItem = CalculateServiceRegistry.getService().getFullReduceItem(uuid, source);
        if (fullReduceItem != null) {
            return new OrderMatchedCampaign(CampaignTypeEnum.FULL_REDUCTION, fullReduceItem);
        }
        return null;
    }

    /**
     * 通过方法强制转换规则
     *
     */
    public static AbstractDishMatcherRule getDishMatcherRule(Integer targetType) {
        // Same lookup as CampaignManagerHelper.getDishMatcherRule. It gives null when no dish rule
        // is listed for the target type.
        return (AbstractDishMatcherRule) CollectionUtils.firstOrDefault(CampaignMatcher.listDishCampaigns(targetType),
                null);
    }
}
