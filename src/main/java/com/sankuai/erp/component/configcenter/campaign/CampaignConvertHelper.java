/*
 * Declares two private codes that separate condition dishes from preference dishes in campaigns.
 */
package com.sankuai.erp.component.configcenter.campaign;

class CampaignConvertHelper {

    private static final int CAMPAIGN_DISH_CONDITION = 1;
    private static final int CAMPAIGN_DISH_PREFERENCE = 2;
}
