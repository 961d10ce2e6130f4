/*
 * Holds campaigns in an enum singleton. init turns each CampaignConfigTO into a CampaignConfig
 * keyed by its campaign id and keeps the list it was given. Lookups by campaign id read the map
 * directly, while lookups by specs campaign id scan every entry with containsCampaign. Before
 * init, or after init with an empty list, the map-based lookups return null, an empty list or
 * NONE.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.campaign.CampaignConfig;
import com.sankuai.erp.component.configcenter.to.CampaignConfigTO;
import com.sankuai.erp.framework.enums.DishCampaignTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

enum CampaignConfigServiceImpl implements CampaignConfigService {
    INSTANCE;

    /**
     * 活动列表配置
     */
    private Map<Long, CampaignConfig> mCampaignConfigMap;

    /**
     * 原始数据
     */
    private List<CampaignConfigTO> mCampaignTOList;

    /**
     * Returns the list last passed to init, unchanged. It is null before any non-null init, and
     * init(null) keeps the previous list even though the map is cleared.
     */
    @Override
    @Nullable
    public List<CampaignConfigTO> getCampaignConfigTOs() {
        return mCampaignTOList;
    }

    @Override
    public List<CampaignConfig> getAllCampaign() {
        if (CollectionUtils.isEmpty(mCampaignConfigMap)) {
            return Collections.emptyList();
        }
        // Returns a new list on each call, in HashMap iteration order, which is not defined.
        List<CampaignConfig> campaignConfigList = new ArrayList<>(mCampaignConfigMap.size() + 1);
        for (Map.Entry<Long, CampaignConfig> entry : mCampaignConfigMap.entrySet()) {
            campaignConfigList.add(entry.getValue());
        }
        return campaignConfigList;
    }

    /**
     * Java picks this overload for long arguments and the int one for int arguments. An int
     * campaign id must therefore be cast to long to be looked up here.
     */
    @Override
    public CampaignConfig getCampaign(long campaignId) {
        if (CollectionUtils.isEmpty(mCampaignConfigMap)) {
            return null;
        }
        return mCampaignConfigMap.get(campaignId);
    }

    @Override
    public CampaignConfig getCampaign(int specsCampaignId) {
        if (CollectionUtils.isEmpty(mCampaignConfigMap)) {
            return null;
        }
        // Returns the first campaign whose containsCampaign matches. If several match, which one
        // is returned depends on HashMap order.
        for (CampaignConfig campaignConfig : mCampaignConfigMap.values()) {
            if (campaignConfig.containsCampaign(specsCampaignId)) {
                return campaignConfig;
            }
        }
        return null;
    }

    @Override
    public DishCampaignTypeEnum getSpecsDishCampaignType(int specsCampaignId) {
        if (CollectionUtils.isEmpty(mCampaignConfigMap)) {
            return DishCampaignTypeEnum.NONE;
        }
        CampaignConfig campaignConfig = getCampaign(specsCampaignId);
        // A campaign that fails isValid is treated the same as no campaign.
        if (campaignConfig == null || !campaignConfig.isValid()) {
            return DishCampaignTypeEnum.NONE;
        }
        return campaignConfig.getDishCampaignType();
    }

    public void init(List<CampaignConfigTO> campaignTOList) {
        if (campaignTOList != null) {
            this.mCampaignTOList = campaignTOList;
        }
        // The existing map is reused and cleared rather than replaced.
        if (mCampaignConfigMap == null) {
            mCampaignConfigMap = new HashMap<>();
        } else {
            mCampaignConfigMap.clear();
        }
        if (CollectionUtils.isEmpty(campaignTOList)) {
            return;
        }
        for (int i = 0; i < campaignTOList.size(); i++) {
            CampaignConfigTO campaignTO = campaignTOList.get(i);
            CampaignConfig campaignConfig = new CampaignConfig(campaignTO);
            // A campaign with a repeated id overwrites the earlier one, so the last in the list is
            // kept.
            mCampaignConfigMap.put(campaignConfig.getCampaignId(), campaignConfig);
        }
    }
}
