/*
 * Looks up promotion campaign settings by campaign id or by specs campaign id, and exposes the raw
 * transfer objects they were built from.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.campaign.CampaignConfig;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;

import java.util.List;

public interface CampaignConfigService {

    List<CampaignConfig> getAllCampaign();

    CampaignConfig getCampaign(long campaignId);

    List<CampaignConfigTO> getCampaignConfigTOs();

    CampaignConfig getCampaign(int campaignId);

    DishCampaignTypeEnum getSpecsDishCampaignType(int specsCampaignId);
}
