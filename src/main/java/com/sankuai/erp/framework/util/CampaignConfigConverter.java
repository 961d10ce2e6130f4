/*
 * Converts a campaign configuration transfer object into a campaign business object tree: one base
 * object, its preference rules, and under each rule its condition and preference dishes.
 * toCampaignBaseBO fills the base first and passes it to toRuleBO for each rule. toRuleBO in turn
 * passes the finished rule to toRuleDishBO for each dish. Tenant, POI and campaign ids flow down
 * from the base to rules and from rules to dishes, and each dish also takes its rule's id, so
 * every parent must be filled before its children are built.
 */
package com.sankuai.erp.framework.util;

import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleDishBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignConfigConverter {
  /**
   * Dish type stamped on dishes taken from a rule's condition list; PREFERENCE_TYPE marks dishes
   * from its preference list.
   */
  private static final int CONDITION_TYPE = 1;
  private static final int PREFERENCE_TYPE = 2;

  /**
   * 将活动配置对象转化为 BO 对象
   *
   * @param campaignConfig  活动配置对象
   * @param initPreferenceId 优惠规则的起始 id
   */
  public static CampaignBaseBO toCampaignBaseBO(CampaignConfigTO campaignConfig, long initPreferenceId) {
    if (campaignConfig == null) return null;
    CampaignBaseBO campaignBase = new CampaignBaseBO();
    campaignBase.setTenantId(campaignConfig.getTenantId());
    campaignBase.setPoiId(campaignConfig.getPoiId());
    campaignBase.setCampaignId(campaignConfig.getId());
    campaignBase.setTitle(campaignConfig.getTitle());
    campaignBase.setTargetType(campaignConfig.getTargetType());
    campaignBase.setPreferenceType(campaignConfig.getPreferenceType());
    campaignBase.setIsTargetExclusion(campaignConfig.isTargetExclusion());
    campaignBase.setStartDate(campaignConfig.getStartDate());
    campaignBase.setEndDate(campaignConfig.getEndDate());
    campaignBase.setStartTime(campaignConfig.getStartTime());
    campaignBase.setEndTime(campaignConfig.getEndTime());
    campaignBase.setWeekdays(campaignConfig.getWeekdays());

    // A null or empty rule list becomes an immutable empty list, so a non-null result never has
    // null rules.
    if (CollectionUtils.isEmpty(campaignConfig.getPreferenceRules())) {
      campaignBase.setRules(Collections.emptyList());
    } else {
      List<CampaignPreferenceRuleBO> rules = new ArrayList<>(campaignConfig.getPreferenceRules().size() + 1);
      // Ids are taken in list order starting at initPreferenceId, and a null rule still uses up
      // its id: with 100 and rules [r0, null, r2], r0 gets 100 and r2 gets 102. The caller's
      // counter is not advanced, so the ids used run from initPreferenceId to initPreferenceId
      // plus the list size minus one.
      for (int i = 0; i < campaignConfig.getPreferenceRules().size(); i++) {
        CampaignConfigTO.PreferenceRule rule = campaignConfig.getPreferenceRules().get(i);

        // 依次递增使用 id
        long ruleId = initPreferenceId++;
        CampaignPreferenceRuleBO ruleBO = toRuleBO(rule, ruleId, campaignBase);

        if (ruleBO != null) {
          rules.add(ruleBO);
        }
      }

      campaignBase.setRules(rules);
    }

    return campaignBase;
  }

  /**
   * 将优惠规则对象转化为规则项对象
   *
   */
  private static CampaignPreferenceRuleBO toRuleBO(CampaignConfigTO.PreferenceRule ruleTO, long ruleId, CampaignBaseBO base) {
    // Null input yields null, which the calling loop leaves out of its list.
    if (ruleTO == null || base == null) return null;

    CampaignPreferenceRuleBO ruleBO = new CampaignPreferenceRuleBO();
    ruleBO.setTenantId(base.getTenantId());
    ruleBO.setPoiId(base.getPoiId());
    // The id must be set here, before the dish loops, because every dish copies it as its rule id.
    ruleBO.setId(ruleId);
    ruleBO.setCampaignId(base.getCampaignId());
    ruleBO.setConditionScope(ruleTO.getConditionScope());
    ruleBO.setConditionCount(ruleTO.getConditionCount());
    ruleBO.setPreferenceValue(ruleTO.getPreferenceValue());
    ruleBO.setPreferenceScope(ruleTO.getPreferenceScope());
    ruleBO.setPreferenceCount(ruleTO.getPreferenceCount());

    // Condition and preference dishes are built the same way and differ only by the type stamped
    // on each; a missing list becomes an immutable empty list.
    if (CollectionUtils.isEmpty(ruleTO.getConditionDishes())) {
      ruleBO.setConditionRules(Collections.emptyList());
    } else {
      List<CampaignPreferenceRuleDishBO> dishBO = new ArrayList<>(ruleTO.getConditionDishes().size() + 1);
      for (int i = 0; i < ruleTO.getConditionDishes().size(); i++) {
        CampaignPreferenceRuleDishBO ruleDishBO = toRuleDishBO(ruleTO.getConditionDishes().get(i), ruleBO, CONDITION_TYPE);

        if (ruleDishBO != null) {
          dishBO.add(ruleDishBO);
        }
      }

      ruleBO.setConditionRules(dishBO);
    }

    if (CollectionUtils.isEmpty(ruleTO.getPreferenceDishes())) {
      ruleBO.setPreferenceRules(Collections.emptyList());
    } else {
      List<CampaignPreferenceRuleDishBO> dishBO = new ArrayList<>(ruleTO.getPreferenceDishes().size() + 1);
      for (int i = 0; i < ruleTO.getPreferenceDishes().size(); i++) {
        CampaignPreferenceRuleDishBO ruleDishBO = toRuleDishBO(ruleTO.getPreferenceDishes().get(i), ruleBO, PREFERENCE_TYPE);

        if (ruleDishBO != null) {
          dishBO.add(ruleDishBO);
        }
      }

      ruleBO.setPreferenceRules(dishBO);
    }

    return ruleBO;
  }

  /**
   * 将优惠规则菜品对象转化为菜品项对象
   *
   */
  private static CampaignPreferenceRuleDishBO toRuleDishBO(CampaignConfigTO.PreferenceRuleDish dishTO, CampaignPreferenceRuleBO ruleBO, int type) {
    if (dishTO == null || ruleBO == null) return null;

    CampaignPreferenceRuleDishBO dishBO = new CampaignPreferenceRuleDishBO();
    dishBO.setCampaignId(ruleBO.getCampaignId());
    dishBO.setTenantId(ruleBO.getTenantId());
    dishBO.setPoiId(ruleBO.getPoiId());
    // Links the dish to its parent rule by the id assigned in toCampaignBaseBO.
    dishBO.setPreferenceRuleId(ruleBO.getId());
    dishBO.setType(type);
    dishBO.setDishId(dishTO.getDishId());
    dishBO.setPreferencePrice(dishTO.getPreferencePrice());
    dishBO.setPreferenceValue(dishTO.getPreferenceValue());

    return dishBO;
  }
}
