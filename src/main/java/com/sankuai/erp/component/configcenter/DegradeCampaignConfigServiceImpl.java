/*
 * Fallback singleton for campaign config: list getters return immutable empty lists, lookups by
 * either id type log an error and return null, and the specs campaign type is always NONE. The
 * instance initializer logs once when the constant is created.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.campaign.CampaignConfig;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

/**
 * 营销配置
 * 营销活动接口 降级实现
 */
enum DegradeCampaignConfigServiceImpl implements CampaignConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, ConfigCenter.C.DEGRADE_CAMPAIGN_SERVICE_START);
    }

    @Override
    public List<CampaignConfig> getAllCampaign() {
        return Collections.emptyList();
    }

    @Override
    public CampaignConfig getCampaign(long campaignId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "getCampaign(long)"));
        // Callers must handle null, as no campaign is ever found here.
        return null;
    }

    @Override
    public List<CampaignConfigTO> getCampaignConfigTOs() {
        return Collections.emptyList();
    }

    /**
     * Behaves like the long overload but logs its own signature so the two calls can be told
     * apart.
     */
    @Override
    public CampaignConfig getCampaign(int campaignId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format(ConfigCenter.C.DEGRADE_EXCEPTION_TIP, "getCampaign(int)"));
        return null;
    }

    @Override
    public DishCampaignTypeEnum getSpecsDishCampaignType(int specsCampaignId) {
        return DishCampaignTypeEnum.NONE;
    }
}
