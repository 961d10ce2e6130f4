/*
 * Converts campaign (discount) data between three shapes: CrmCampaign from the member system, the
 * Campaign bean, and the OrderCampaignTO transport object. Going from TOs to beans, every entry
 * whose source is VIP_CRM or VIP_POS is pulled out of the list and folded into one wrapper
 * Campaign built by CampaignHelper.createVipCampaign. Going back, toOrderCampaignTOs and
 * expandToOrderCampaignTOs unfold such a wrapper into one TO per member of its vipCampaignList.
 * The two outbound paths map the same sixteen fields and differ in how the TO is obtained:
 * OrderPoolUtils.acquireCampaignTO with debug logging, or a plain new OrderCampaignTO without
 * logging.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.CrmCampaign;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.common.constant.crm.CrmTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.pool.OrderPoolUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 优惠转化工具
 */
public class CampaignTransfer {

    /**
     * Log tag passed to every SLog.debug call in this class.
     */
    private static final String TAG = "CampaignTransfer";

    /**
     * Static-only utility; throwing here makes even a reflective instantiation fail, not just
     * outside calls that the private modifier already blocks.
     */
    private CampaignTransfer() {
        throw new UnsupportedOperationException();
    }

    /**
     * CrmCampaign -> Campaign
     *
     * @param crmCampaign
     * @return
     */
    @org.jetbrains.annotations.Nullable
    public static Campaign fromCrmCampaign(CrmCampaign crmCampaign) {
        if (crmCampaign == null) {
            SLog.debug(TAG, "convert2Campaign : crmCampaign == null, return null");
            return null;
        }
        // The CRM type code picks both targetType and preferenceType for the bean through
        // CrmTypeEnum.
        CrmTypeEnum crmTypeEnum = CrmTypeEnum.getCrmType(crmCampaign.getType());
        // The CRM value string feeds two fields: reduceRule keeps it as text, and preferenceValue
        // takes its integer parse with 0 as the fallback. For example, value "85" gives reduceRule
        // "85" and preferenceValue 85. campaignId is fixed at -1, source at VIP_CRM and status at
        // PLACE, while dbId, uuid and tradeNo are left unset.
        Campaign campaign = Campaign.builder()
                .targetType(crmTypeEnum.getTargetType()).preferenceType(crmTypeEnum.getPreferenceType())
                .reduceRule(crmCampaign.getValue())
                .preferenceValue(StringUtils2.parseIntOrDefault(crmCampaign.getValue(), 0))
                .reduceAmount(crmCampaign.getReduce())
                .campaignId(-1L).source(CampaignSourceEnum.VIP_CRM.getSource())
                .campaignName(crmCampaign.getDesc()).isTargetExclusion(false)
                .status(CampaignStatusEnum.PLACE.getStatus())
                .build();

        return campaign;
    }

    /**
     * List<CrmCampaign> -> List<Campaign>
     * 规则参考：
     * 1) 如果crmCampaigns为空，则返回emptyList()
     * 2) 如果crmCampaigns的reduce值为0（或负数），则丢弃
     *
     * @param crmCampaignList
     * @return
     */
    public static List<Campaign> fromCrmCampaignList(List<CrmCampaign> crmCampaignList) {
        // An empty or null input returns Collections.emptyList(), which is immutable. Unlike the
        // result of fromOrderCampaignTOList, callers cannot add to it.
        if (CollectionUtils.isEmpty(crmCampaignList)) {
            SLog.debug(TAG, "convertCrm2CampaignList : crmCampaigns is empty, return emptyList");
            return Collections.emptyList();
        }
        List<Campaign> campaigns = new ArrayList<>();

        Campaign campaign = null;
        for (CrmCampaign crmCampaign : crmCampaignList) {
            // Only entries with reduce above zero are converted. For example, reduces [5, 0, -2]
            // yield a single Campaign, and input order is kept among the survivors.
            if (crmCampaign.getReduce() > 0) {
                campaign = fromCrmCampaign(crmCampaign);
                if (campaign != null) {
                    campaigns.add(campaign);
                }
            }
        }

        // The log message renders both lists through MessageFormat, so it is built on every
        // non-empty call.
        SLog.debug(TAG, MessageFormat.format("convertCrm2CampaignList : \ncrmCampaigns - \n{0} \n-> \ncampaigns - \n{1}",
                crmCampaignList, campaigns));
        return campaigns;
    }

    /**
     * OrderCampaignTO -> Campaign
     *
     * @param orderCampaignTO
     * @return
     */
    @org.jetbrains.annotations.Nullable
    public static Campaign fromOrderCampaignTO(OrderCampaignTO orderCampaignTO) {
        if (orderCampaignTO == null) {
            SLog.debug(TAG, "convert2Campaign : orderCampaignTO == null, return null");
            return null;
        }
        // Each call draws a fresh random UUID, so converting the same TO twice gives Campaigns
        // with different uuid values. Null boxed fields become 0, 0L or false through
        // unboxOrDefault, while strings and the condition/preference dish id lists are passed
        // through as they are.
        Campaign campaign = Campaign.builder()
                .dbId(orderCampaignTO.getId())
                .uuid(UUID.randomUUID().toString())
                .targetType(BoxUtils.unboxOrDefault(orderCampaignTO.getTargetType(), 0))
                .tradeNo(orderCampaignTO.getTradeNo())
                .campaignId(BoxUtils.unboxOrDefault(orderCampaignTO.getCampaignId(), 0L))
                .source(BoxUtils.unboxOrDefault(orderCampaignTO.getSource(), 0))
                .preferenceValue(BoxUtils.unboxOrDefault(orderCampaignTO.getPreferenceValue(), 0))
                .campaignName(orderCampaignTO.getCampaignName())
                .reduceAmount(BoxUtils.unboxOrDefault(orderCampaignTO.getReduceAmount(), 0))
                .reduceRule(orderCampaignTO.getReduceRule())
                .preferenceType(BoxUtils.unboxOrDefault(orderCampaignTO.getPreferenceType(), 0))
                .campaignReason(orderCampaignTO.getCampaignReason())
                .status(BoxUtils.unboxOrDefault(orderCampaignTO.getStatus(), 0))
                .isTargetExclusion(BoxUtils.unboxOrDefault(orderCampaignTO.getIsTargetExclusion(), false))
                .conditionUUIDList(orderCampaignTO.getConditionDishIds())
                .preferenceUUIDList(orderCampaignTO.getPreferenceDishIds())
                .isCanceled(BoxUtils.unboxOrDefault(orderCampaignTO.getIsCanceled(), false))
                .build();

        return campaign;
    }

    /**
     * List<OrderCampaignTO> -> List<Campaign>
     * 规则参考：
     * 1) 如果orderCampaignTOS为空，则返回new ArrayList<>()
     *
     * @param orderCampaigns
     * @return
     */
    public static List<Campaign> fromOrderCampaignTOList(List<OrderCampaignTO> orderCampaigns) {
        // The result is created before the empty check, so even the empty path returns a mutable
        // ArrayList that the caller may add to.
        List<Campaign> campaigns = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderCampaigns)) {
            SLog.debug(TAG, "convertTO2CampaignList : orderCampaignTOS == null, create new ArrayList<>()");
            return campaigns;
        }

        List<Campaign> vipCampaigns = new ArrayList<>();
        for (OrderCampaignTO campaignTO : orderCampaigns) {
            // Conversion happens before the source check. A null element therefore yields null,
            // which lands in campaigns as it is. A TO with a null source stays in the plain list,
            // and its Campaign carries source 0.
            Campaign campaign = fromOrderCampaignTO(campaignTO);
            if (campaignTO == null || campaignTO.getSource() == null) {
                campaigns.add(campaign);
            } else if (campaignTO.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                    || campaignTO.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                // Both VIP sources are held back from campaigns so they can be merged into one
                // wrapper below.
                vipCampaigns.add(campaign);
            } else {
                campaigns.add(campaign);
            }
        }

        // For example, sources [A normal, B VIP_CRM, C VIP_POS] give [A, wrapper(B, C)]. The
        // wrapper always goes last, with the fixed name passed here and the source of the first
        // VIP entry, VIP_CRM in this case, while non-VIP entries keep their input order.
        if (!CollectionUtils.isEmpty(vipCampaigns)) {
            Campaign wrapCampaign = CampaignHelper.createVipCampaign("\u4f1a\u5458\u4f18\u60e0",
                    vipCampaigns.get(0).getSource(), vipCampaigns);
            campaigns.add(wrapCampaign);
        }

        SLog.debug(TAG, MessageFormat.format("convert2OrderBaseInfo : \norderCampaignTOS - \n{0} \n-> \n" +
                "campaigns - \n{1}", orderCampaigns, campaigns));
        return campaigns;
    }

    /**
     * Campaign -> OrderCampaignTO
     *
     * @param campaign
     * @return
     */
    @org.jetbrains.annotations.Nullable
    public static OrderCampaignTO toOrderCampaignTO(Campaign campaign) {
        if (campaign == null) {
            SLog.debug(TAG, "convert2OrderCampaignTO : campaign == null, return null");
            return null;
        }

        // The TO is taken from OrderPoolUtils.acquireCampaignTO instead of a constructor, and the
        // setters below fill it from the bean. The bean's uuid and vipCampaignList are not carried
        // over.
        OrderCampaignTO orderCampaignTO = OrderPoolUtils.acquireCampaignTO();
        orderCampaignTO.setTargetType(campaign.getTargetType());
        // The tradeNo string is carried over as it is, and fromOrderCampaignTO reads it back as it
        // is.
        orderCampaignTO.setTradeNo(campaign.getTradeNo());
        orderCampaignTO.setCampaignReason(campaign.getCampaignReason());
        orderCampaignTO.setPreferenceValue(campaign.getPreferenceValue());
        orderCampaignTO.setIsTargetExclusion(campaign.isTargetExclusion());
        orderCampaignTO.setId(campaign.getDbId());
        orderCampaignTO.setCampaignId(campaign.getCampaignId());
        orderCampaignTO.setSource(campaign.getSource());
        orderCampaignTO.setCampaignName(campaign.getCampaignName());
        orderCampaignTO.setReduceAmount(campaign.getReduceAmount());
        orderCampaignTO.setReduceRule(campaign.getReduceRule());
        orderCampaignTO.setPreferenceType(campaign.getPreferenceType());
        orderCampaignTO.setStatus(campaign.getStatus());
        orderCampaignTO.setConditionDishIds(campaign.getConditionUUIDList());
        orderCampaignTO.setPreferenceDishIds(campaign.getPreferenceUUIDList());
        orderCampaignTO.setIsCanceled(campaign.isCanceled());
        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTO : \ncampaign - \n{0} \n-> \n" +
                "orderCampaignTO - \n{1}", campaign, orderCampaignTO));
        return orderCampaignTO;
    }

    /**
     * Campaign -> List<OrderCampaignTO>
     *
     * @param campaign
     * @return
     */
    @org.jetbrains.annotations.Nullable
    private static List<OrderCampaignTO> toOrderCampaignTOs(Campaign campaign) {
        // Null comes back only for a null campaign; toOrderCampaignTOList treats that like an
        // empty result through CollectionUtils.isEmpty.
        if (campaign == null) {
            SLog.debug(TAG, "convert2OrderCampaignTO : campaign == null, return null");
            return null;
        }
        List<OrderCampaignTO> orderCampaignTOs = new ArrayList<>();
        // A VIP-sourced campaign is treated as a wrapper, undoing the grouping in
        // fromOrderCampaignTOList. It emits one TO per member of vipCampaignList and none for
        // itself, so a VIP campaign with an empty or null list emits nothing. Any other source
        // emits exactly one TO.
        if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
            if (!CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
                for (Campaign vipCampaign : campaign.getVipCampaignList()) {
                    OrderCampaignTO orderCampaignTO = toOrderCampaignTO(vipCampaign);
                    if (orderCampaignTO != null) {
                        orderCampaignTOs.add(orderCampaignTO);
                    }
                }
            }
        } else {
            // toOrderCampaignTO cannot return null here because campaign was checked above.
            orderCampaignTOs.add(toOrderCampaignTO(campaign));
        }

        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTO : \ncampaign - \n{0} \n-> \n" +
                "campaignTOs - \n{1}", campaign, orderCampaignTOs));
        return orderCampaignTOs;
    }

    /**
     * List<Campaign> -> List<OrderCampaignTO>
     * 规则参考：
     * 1) 如果campaigns为空，则返回new ArrayList<>()
     *
     * @param campaigns
     * @return
     */
    public static List<OrderCampaignTO> toOrderCampaignTOList(List<Campaign> campaigns) {
        List<OrderCampaignTO> orderCampaignTOS = new ArrayList<>();
        if (CollectionUtils.isEmpty(campaigns)) {
            SLog.debug(TAG, "convert2CrmCampaignTOList : campaigns is empty, return new ArrayList<>()");
            return orderCampaignTOS;
        }

        // Each input campaign may contribute zero, one or several TOs. For example, [A, wrapper(B,
        // C)] flattens to TOs [A, B, C] in that order.
        for (Campaign campaign : campaigns) {
            List<OrderCampaignTO> orderCampaignTOs = toOrderCampaignTOs(campaign);
            if (!CollectionUtils.isEmpty(orderCampaignTOs)) {
                orderCampaignTOS.addAll(orderCampaignTOs);
            }
        }

        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTOList : \ncampaigns - \n{0} \n-> \n" +
                "orderCampaignTOS - \n{1}", campaigns, orderCampaignTOS));
        return orderCampaignTOS;
    }

    /**
     * 将Campaign转换为OrderCampaignTO，会员的Campaign展开
     *
     * @param campaigns 优惠信息
     * @return OrderCampaignTO列表信息
     */
    public static List<OrderCampaignTO> expandToOrderCampaignTOList(List<Campaign> campaigns) {
        // Same flattening as toOrderCampaignTOList, but built from toPlainOrderCampaignTO and
        // without logging; an empty input gives a new mutable list.
        if (CollectionUtils.isEmpty(campaigns)) {
            return new ArrayList<>();
        }

        List<OrderCampaignTO> orderCampaignTOS = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            List<OrderCampaignTO> expandedTOs = expandToOrderCampaignTOs(campaign);
            if (!CollectionUtils.isEmpty(expandedTOs)) {
                orderCampaignTOS.addAll(expandedTOs);
            }
        }
        return orderCampaignTOS;
    }

    /**
     * Campaign -> OrderCampaignTO列表
     *
     * @param campaign 优惠信息
     * @return OrderCampaignTO列表
     */
    private static List<OrderCampaignTO> expandToOrderCampaignTOs(Campaign campaign) {
        // A null return is skipped by the caller's isEmpty check.
        if (campaign == null) {
            return null;
        }
        List<OrderCampaignTO> orderCampaignTOs = new ArrayList<>();
        //展开会员优惠
        if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
            // Members of a VIP wrapper become individual TOs and the wrapper itself is dropped, so
            // an empty member list yields nothing.
            if (!CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
                for (Campaign vipCampaign : campaign.getVipCampaignList()) {
                    OrderCampaignTO orderCampaignTO = toPlainOrderCampaignTO(vipCampaign);
                    if (orderCampaignTO != null) {
                        orderCampaignTOs.add(orderCampaignTO);
                    }
                }
            }
        } else {
            orderCampaignTOs.add(toPlainOrderCampaignTO(campaign));
        }
        return orderCampaignTOs;
    }

    /**
     * 将Campaign转换为OrderCampaignTO
     *
     * @param campaign 优惠营销
     * @return OrderCampaignTO优惠信息
     */
    public static OrderCampaignTO toPlainOrderCampaignTO(Campaign campaign) {
        if (campaign == null) {
            return null;
        }

        // The mapping sets the same sixteen fields as toOrderCampaignTO, but the TO is newly
        // constructed instead of taken from OrderPoolUtils, and nothing is logged. Keeping the two
        // mappings alike keeps both outbound paths producing the same TO fields.
        OrderCampaignTO orderCampaignTO = new OrderCampaignTO();
        orderCampaignTO.setTargetType(campaign.getTargetType());
        orderCampaignTO.setTradeNo(campaign.getTradeNo());
        orderCampaignTO.setCampaignReason(campaign.getCampaignReason());
        orderCampaignTO.setPreferenceValue(campaign.getPreferenceValue());
        orderCampaignTO.setIsTargetExclusion(campaign.isTargetExclusion());
        orderCampaignTO.setCampaignId(campaign.getCampaignId());
        orderCampaignTO.setId(campaign.getDbId());
        orderCampaignTO.setSource(campaign.getSource());
        orderCampaignTO.setCampaignName(campaign.getCampaignName());
        orderCampaignTO.setReduceAmount(campaign.getReduceAmount());
        orderCampaignTO.setReduceRule(campaign.getReduceRule());
        orderCampaignTO.setPreferenceType(campaign.getPreferenceType());
        orderCampaignTO.setStatus(campaign.getStatus());
        orderCampaignTO.setConditionDishIds(campaign.getConditionUUIDList());
        orderCampaignTO.setPreferenceDishIds(campaign.getPreferenceUUIDList());
        orderCampaignTO.setIsCanceled(campaign.isCanceled());
        return orderCampaignTO;
    }
}
