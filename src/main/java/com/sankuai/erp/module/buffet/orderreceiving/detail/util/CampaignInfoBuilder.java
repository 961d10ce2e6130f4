/*
 * Turns a list of campaign records into a display block attached to a detail object: one summary
 * row carrying the total reduction, followed by one row per described campaign, each amount shown
 * with a leading minus sign.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.text.TextUtils;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.CampaignItem;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcCampaignTO;
import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailCampaignInfo;
import com.sankuai.erp.module.buffet.orderreceiving.detail.widget.DcNewDetailVO;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CampaignInfoBuilder {


    public void fillCampaignInfo(DcNewDetailVO itemInfo, List<DcCampaignTO> campaigns) {
        // Null or empty input leaves itemInfo untouched, so no campaign block is set.
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }
        DcDetailCampaignInfo campaignInfo = new DcDetailCampaignInfo();
        List<CampaignItem> campaignItems = new ArrayList<>();
        int reduceAmount = 0;
        CampaignItem campaignItem;
        for (DcCampaignTO dto : campaigns) {
            String desc = dto.getCampaignInfo();
            // Campaigns without a description are skipped entirely, so their amounts are left out
            // of the total as well.
            if (!TextUtils.isEmpty(desc)) {
                campaignItem = new CampaignItem(desc,
                        MessageFormat.format("-{0}", PriceFormatUtil.format(dto.getReduceAmount())));
                reduceAmount += dto.getReduceAmount();
                campaignItems.add(campaignItem);
            }
        }

        // Inserted at index 0 after the loop because the total is only known once every row is
        // summed. Example: described reductions 500 and 300 plus an undescribed 200 give rows
        // [summary -format(800), -format(500), -format(300)]. If no campaign has a description,
        // only the summary row with a zero total remains.
        campaignItems.add(0, new CampaignItem(BaseApplication.getInstance().getString(R.string.buffet_detail_campaign),
                MessageFormat.format("-{0}", PriceFormatUtil.format(reduceAmount)), true, true));
        campaignInfo.setDcDetailCampaignItems(campaignItems);
        itemInfo.setDcDetailCampaignInfo(campaignInfo);
    }
}
