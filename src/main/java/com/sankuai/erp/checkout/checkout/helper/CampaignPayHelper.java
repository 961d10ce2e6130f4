/*
 * Static helpers for campaign selection and payment display. buildMatchedCampaigns turns
 * calculator-matched campaigns into selectable DiscountTypeVO entries and marks the chosen one.
 * filterEffectiveCampaigns keeps the campaigns worth displaying. buildPayInfoByType builds a
 * PayInfoVO for a pay type from the pay config service, and uses the OTHER pay type when no config
 * exists.
 */
package com.sankuai.erp.checkout.checkout.helper;

import com.sankuai.erp.checkout.campaign.DiscountTypeVO;
import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.checkout.pay.helper.PayIconHelper;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;

import java.util.ArrayList;
import java.util.List;

public class CampaignPayHelper {

    /**
     * OrderMatchedCampaign -> DiscountTypeVO 转换，跳过满减活动
     *
     * @param orderMatchedCampaigns 原始Campaign数组
     * @param selectCampaign 已选中Campaign
     * @return DiscountTypeVO 集合
     */
    public static List<DiscountTypeVO> buildMatchedCampaigns(
            List<OrderMatchedCampaign> orderMatchedCampaigns,
            Campaign selectCampaign,
            String customerTel) {
        List<DiscountTypeVO> dishCampaignVOList = new ArrayList<>();
        // orderMatchedCampaigns must be non-null. Entries keep their input order, and
        // FULL_REDUCTION entries are dropped.
        for (OrderMatchedCampaign matchedCampaign : orderMatchedCampaigns) {
            if (matchedCampaign.getCampaignType() == CampaignTypeEnum.FULL_REDUCTION) {
                continue;
            }
            DiscountTypeVO discountTypeVO = new DiscountTypeVO();
            //添加优惠活动项
            discountTypeVO.setCampaignId(matchedCampaign.getCampaignId());
            discountTypeVO.setTitle(matchedCampaign.getTitle());
            discountTypeVO.setPreferenceType(matchedCampaign.getCampaignType().getType());

            //当前项是否选中
            if(null != selectCampaign){
                // With no selectCampaign, the selected flag keeps its DiscountTypeVO default.
                // Otherwise each entry compares its campaign id with the selected one.
                boolean isSelected = selectCampaign.getCampaignId() == matchedCampaign.getCampaignId();
                discountTypeVO.setSelected(isSelected);
                if(isSelected){
                    // Only the selected entry carries the custom discount value (preferenceValue
                    // as a string) and its reason.
                    discountTypeVO.setCustomDiscount(String.valueOf(selectCampaign.getPreferenceValue()));
                    discountTypeVO.setCustomDiscountReason(selectCampaign.getCampaignReason());
                }
            }
            // The phone number goes on every entry, even when it is null.
            discountTypeVO.setMobileNo(customerTel);

            dishCampaignVOList.add(discountTypeVO);
        }

        return dishCampaignVOList;
    }

    /**
     * 取出有效优惠列表，避免展示isCanceled=true或Reduce=0 的优惠
     */
    public static List<Campaign> filterEffectiveCampaigns(List<Campaign> campaigns) {
        List<Campaign> filterCampaigns = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            // Keeps a campaign that is not canceled and has a positive reduction, or any VIP_POS
            // campaign. Example: a canceled VIP_POS campaign is kept, while an uncanceled POS
            // campaign reducing 0 is dropped.
            if ((!campaign.isCanceled() && campaign.getReduceAmount() > 0)
                    || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                filterCampaigns.add(campaign);
            }
        }
        return filterCampaigns;
    }

    /**
     * 根据付款方式获取PayInfoVO
     */
    public static PayInfoVO buildPayInfoByType(int payType) {
        PayInfoVO payInfo;
        // With no config for this type, the row describes PayTypeEnum.OTHER, neither online nor
        // quick. The icon is always looked up by the type id actually used.
        PayConfig payConfig = ServiceLocator.getPayConfigService().getPayConfig(payType);
        if (payConfig == null) {
            payInfo = PayInfoVO.builder()
                    .payTypeId(PayTypeEnum.OTHER.getTypeId())
                    .name(PayTypeEnum.OTHER.getPayName())
                    .iconRes(PayIconHelper.getInstance().getIconRes(PayTypeEnum.OTHER.getTypeId()))
                    .showName(PayTypeEnum.OTHER.getShowName())
                    .online(false)
                    .quick(false)
                    .build();
        } else {
            payInfo = PayInfoVO.builder()
                    .payTypeId(payConfig.getPayTypeId())
                    .name(payConfig.getName())
                    .iconRes(PayIconHelper.getInstance().getIconRes(payConfig.getPayTypeId()))
                    .showName(payConfig.getShowName())
                    .online(payConfig.isOnline()).quick(payConfig.isQuick()).build();
        }

        return payInfo;
    }
}
