/*
 * Flattens campaign config transfer objects into three lists and hands them to
 * CampaignMatcher.initCampaignConfig in one call. Each config becomes a CampaignBaseBO; the rules
 * of each base object are collected, and each rule's condition and preference dish entries go into
 * a third list. A running ruleId counter is threaded through the conversion so that each campaign
 * is converted with a starting value placed after the rules of the campaigns before it. A null or
 * empty input is logged and no initialization happens.
 */
package com.sankuai.erp.framework.business.campaign;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.util.CampaignConfigConverter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.ls.DateInterface;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleBO;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignPreferenceRuleDishBO;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠规则配置初始化
 */
public class CampaignConfigInitHelper {

    private static String logTag = "CampaignConfigInitHelper";

    public static void initCampaignConfigs(List<CampaignConfigTO> configTOs) {
        if (CollectionUtils.isEmpty(configTOs)) {
            SLog.e(logTag, "优惠初始化配置入参空！");
            return;
        }

        // The capacities are only initial sizes; the rule and dish lists can grow past them
        // because one config may yield many rules.
        List<CampaignBaseBO> campaigConfigs = new ArrayList<>(configTOs.size() + 1);
        List<CampaignPreferenceRuleBO> campaignPreferenceRules = new ArrayList<>(configTOs.size() + 1);
        List<CampaignPreferenceRuleDishBO> campaignPreferenceRuleDishs = new
                ArrayList<>(configTOs.size() + 1);

        // Starting value passed to the converter for each campaign; it advances only by the number
        // of rules a campaign yields. For example, with 3 rules in the first campaign, the second
        // is converted with ruleId 4.
        long ruleId = 1;
        for (int i = 0; i < configTOs.size(); i++) {
            CampaignBaseBO baseBO = CampaignConfigConverter.toCampaignBaseBO(configTOs.get(i), ruleId);
            campaigConfigs.add(baseBO);

            // A campaign without rules is still kept in campaigConfigs, but ruleId does not move,
            // so the next campaign gets the same starting value.
            if (CollectionUtils.isEmpty(baseBO.getRules())) {
                continue;
            }

            ruleId += baseBO.getRules().size();
            campaignPreferenceRules.addAll(baseBO.getRules());

            for (int j = 0; j < baseBO.getRules().size(); j++) {
                // add conditionRules
                List<CampaignPreferenceRuleDishBO> campaignPreferenceRuleDished = baseBO.getRules().get(j)
                        .getConditionRules();
                if (!CollectionUtils.isEmpty(campaignPreferenceRuleDished)) {
                    campaignPreferenceRuleDishs.addAll(campaignPreferenceRuleDished);
                }

                // add preferenceRules
                campaignPreferenceRuleDished = baseBO.getRules().get(j).getPreferenceRules();
                if (!CollectionUtils.isEmpty(campaignPreferenceRuleDished)) {
                    campaignPreferenceRuleDishs.addAll(campaignPreferenceRuleDished);
                }
            }
        }

        // The matcher receives the time source as a DateInterface callback, so the time is read
        // through TimeTools.getTime() on each getTime() call rather than once here.
        CampaignMatcher.initCampaignConfig(campaigConfigs, campaignPreferenceRules, campaignPreferenceRuleDishs,
                new DateInterface() {
                    @Override
                    public long getTime() {
                        return TimeTools.getTime();
                    }
                }
        );
    }
}
