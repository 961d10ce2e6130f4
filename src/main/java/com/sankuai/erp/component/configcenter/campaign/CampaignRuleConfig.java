/*
 * Converts one preference rule into an immutable rule. It holds the condition scope and count, the
 * preference scope, value and count, and four maps from dish id to preferential price, split into
 * condition versus preference dishes and SKU versus SPU. CampaignConfig builds one instance per
 * rule and uses contains to match condition SKU dishes.
 */
package com.sankuai.erp.component.configcenter.campaign;

import com.google.gson.annotations.Expose;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.enums.CampaignPreferenceDishTypeEnum;
import com.sankuai.erp.framework.enums.CampaignRuleScopeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignRuleConfig {

    @Expose
    private final CampaignRuleScopeEnum conditionScope; // 条件值的来源,场景
    @Expose
    private final int conditionValue; // 条件约束值

    @Expose
    private final Map<Integer, Integer> conditionSkuDishMap; // 条件SKU菜品和优惠价
    @Expose
    private final Map<Integer, Integer> conditionSpuDishMap; // 条件SPU菜品和优惠价

    @Expose
    private final CampaignRuleScopeEnum preferenceScope; // 优惠的作用范围
    @Expose
    private final int preferenceValue; // 优惠值
    @Expose
    private final int preferenceCount; // 优惠的量

    @Expose
    private final Map<Integer, Integer> preferenceSkuDishMap; // 优惠SKU菜品和优惠价
    @Expose
    private final Map<Integer, Integer> preferenceSpuDishMap; // 优惠SPU菜品和优惠价

    /**
     * Each dish list is scanned twice, once for SKU dishes and once for SPU dishes. Dishes whose
     * type is neither are dropped from every map.
     */
    public CampaignRuleConfig(CampaignConfigTO.PreferenceRule preferenceRule) {
        // 条件参数
        this.conditionScope = CampaignRuleScopeEnum.getScope(preferenceRule.getConditionScope());
        this.conditionValue = preferenceRule.getConditionCount();
        this.conditionSkuDishMap = buildPreferenceDishMap(preferenceRule.getConditionDishes(),
                CampaignPreferenceDishTypeEnum.SKU);
        this.conditionSpuDishMap = buildPreferenceDishMap(preferenceRule.getConditionDishes(),
                CampaignPreferenceDishTypeEnum.SPU);

        // 优惠参数
        this.preferenceScope = CampaignRuleScopeEnum.getScope(preferenceRule.getPreferenceScope());
        this.preferenceValue = preferenceRule.getPreferenceValue();
        this.preferenceCount = preferenceRule.getPreferenceCount();
        this.preferenceSkuDishMap = buildPreferenceDishMap(preferenceRule.getPreferenceDishes(),
                CampaignPreferenceDishTypeEnum.SKU);
        this.preferenceSpuDishMap = buildPreferenceDishMap(preferenceRule.getPreferenceDishes(),
                CampaignPreferenceDishTypeEnum.SPU);
    }

    /**
     * 根据类型获取对应的菜品map
     *
     * @param dishes   菜品列表
     * @param dishType 菜品类型
     * @return 菜品id到优惠价的map
     */
    private Map<Integer, Integer> buildPreferenceDishMap(List<CampaignConfigTO.PreferenceRuleDish> dishes,
                                                         CampaignPreferenceDishTypeEnum dishType) {
        // An empty or null list gives the shared immutable empty map.
        if (CollectionUtils.isEmpty(dishes)) {
            return Collections.emptyMap();
        }
        Map<Integer, Integer> dishMap = null;
        for (int indexOfDishes = 0; indexOfDishes < dishes.size(); indexOfDishes++) {
            CampaignConfigTO.PreferenceRuleDish dish = dishes.get(indexOfDishes);
            if (dishType == CampaignPreferenceDishTypeEnum.getType(dish.getDishType())) {
                // The map is created only when the first matching dish appears. If no dish
                // matches, the result is the immutable empty map.
                if (dishMap == null) {
                    dishMap = new HashMap<Integer, Integer>();
                }
                // If a dish id appears twice, the later entry's price replaces the earlier one.
                dishMap.put(dish.getDishId(), dish.getPreferencePrice());
            }
        }
        return null == dishMap ? Collections.<Integer, Integer>emptyMap() : dishMap;
    }

    /**
     * 条件SKU菜品中是否包含指定的菜品id
     */
    public boolean contains(int conditionDishId) {
        // Checks only the condition SKU map; SPU condition dishes and preference dishes are not
        // consulted. The map is never null, because buildPreferenceDishMap always returns a map.
        return !CollectionUtils.isEmpty(conditionSkuDishMap.keySet()) && conditionSkuDishMap.keySet().contains(conditionDishId);
    }
}
