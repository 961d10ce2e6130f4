/*
 * Converts order campaign transfer objects into Campaign beans and full-reduce items into
 * FullReduceParam, and passes Campaign lists back to CampaignTransfer for the reverse direction.
 * The buildCampaign and buildFullReduceParam entry points just delegate to the deprecated
 * toCampaign and toFullReduceParam, so changing those two changes every caller. Both single-object
 * conversions return null on null input.
 */
package com.sankuai.erp.framework.business.campaign;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.FullReduceParam;
import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.List;

public class CampaignConverter {

    @Deprecated
    public static Campaign toCampaign(OrderCampaignTO orderCampaignTO) {
        // A null transfer object yields null rather than an empty Campaign, so buildCampaign
        // callers must handle null as well.
        if (orderCampaignTO == null) {
            return null;
        }
        // A new uuid is generated on every call, so converting the same object twice gives two
        // campaigns with different uuids. A missing source defaults to POS and a missing status to
        // PLACE. preferenceValue is taken from the same reduceRule string, with 0 as the default.
        return Campaign.builder()
                .dbId(orderCampaignTO.getId())
                .uuid(UuidUtils.generate())
                .source(BoxUtils.unboxOrDefault(orderCampaignTO.getSource(), CampaignSourceEnum.POS.getSource()))
                .campaignId(BoxUtils.unboxOrDefault(orderCampaignTO.getCampaignId(), 0L))
                .campaignName(orderCampaignTO.getCampaignName())
                .campaignReason(orderCampaignTO.getCampaignReason())
                .targetType(BoxUtils.unboxOrDefault(orderCampaignTO.getTargetType(), 0))
                .preferenceType(BoxUtils.unboxOrDefault(orderCampaignTO.getPreferenceType(), 0))
                .reduceRule(orderCampaignTO.getReduceRule())
                .preferenceValue(StringUtils2.parseIntOrDefault(orderCampaignTO.getReduceRule(), 0))
                .isTargetExclusion(BoxUtils.unboxOrDefault(orderCampaignTO.getIsTargetExclusion(), false))
                .reduceAmount(BoxUtils.unboxOrDefault(orderCampaignTO.getReduceAmount(), 0))
                .tradeNo(orderCampaignTO.getTradeNo())
                .status(BoxUtils.unboxOrDefault(orderCampaignTO.getStatus(), CampaignStatusEnum.PLACE.getStatus()))
                .conditionUUIDList(orderCampaignTO.getConditionDishIds())
                .preferenceUUIDList(orderCampaignTO.getPreferenceDishIds())
                .isCanceled(BoxUtils.unboxOrDefault(orderCampaignTO.getIsCanceled(), false))
                .build();
    }

    /**
     * Returns exactly what toCampaign returns, including null for null input and a fresh uuid on
     * every call.
     */
    public static Campaign buildCampaign(OrderCampaignTO orderCampaignTO) {
        return toCampaign(orderCampaignTO);
    }

    /**
     * Whole lists at a time; how null or empty input is handled is left entirely to
     * CampaignTransfer.
     */
    public static List<OrderCampaignTO> toOrderCampaigns(List<Campaign> campaigns) {
        return CampaignTransfer.toOrderCampaignTOList(campaigns);
    }

    @Deprecated
    public static FullReduceParam toFullReduceParam(FullReduceItem fullReduceItem) {
        if (fullReduceItem == null) {
            return null;
        }
        // Each getter result is unboxed with intValue() and has no default, so a null condition
        // count, reduction or difference throws NullPointerException instead of becoming 0 as in
        // toCampaign. The argument order (condition count, current reduction, next reduction,
        // difference) must match the FullReduceParam constructor.
        return new FullReduceParam(fullReduceItem.getConditionCount().intValue(),
                fullReduceItem.getCurrentReduction().intValue(),
                fullReduceItem.getNextReduction().intValue(), fullReduceItem.getDifference().intValue());
    }

    /**
     * Gives the same result as toFullReduceParam, including null for a null item.
     */
    public static FullReduceParam buildFullReduceParam(FullReduceItem fullReduceItem) {
        return toFullReduceParam(fullReduceItem);
    }
}
