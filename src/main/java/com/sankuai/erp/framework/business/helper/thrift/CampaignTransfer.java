/*
 * Converts campaigns between the local Campaign model and the thrift OrderCampaignTOThrift, in
 * both directions. A member (VIP) campaign, one whose source is VIP_CRM or VIP_POS, is held
 * locally as one container campaign with sub campaigns. Going out, each container is flattened
 * into one thrift entry per sub campaign. Coming back, every VIP-source entry is gathered into a
 * single new container built by CampaignHelper.createVipCampaign under a fixed name, while other
 * entries map one to one.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;

import org.jetbrains.annotations.Nullable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Campaign对象 与 {@link com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift} 对象之间的转换
 */
public class CampaignTransfer {
    /**
     * Log tag shared by the debug messages of every conversion below.
     */
    private static final String TAG = "TfCampaignTransfer";

    /**
     * Throwing here stops instances from being made, even through reflection; every member is
     * static.
     */
    private CampaignTransfer() {
        throw new UnsupportedOperationException();
    }

    /**
     * Never returns null: empty or null input gives a new empty list. Null entries and VIP
     * containers with no sub campaigns add nothing, so the output can be shorter or longer than
     * the input.
     */
    public static List<OrderCampaignTOThrift> toOrderCampaignThriftList(List<Campaign> campaigns) {
        final List<OrderCampaignTOThrift> orderCampaignTOS = new ArrayList<>();
        if (CollectionUtils.isEmpty(campaigns)) {
            SLog.debug(TAG, "convert2CrmCampaignTOList : campaigns is empty, return new ArrayList<>()");
            return orderCampaignTOS;
        }
        for (Campaign campaign : campaigns) {
            final List<OrderCampaignTOThrift> orderCampaignTOList = toOrderCampaignThrifts(campaign);
            // The helper returns null for a null campaign and an empty list for an empty VIP
            // container; both are skipped here.
            if (CollectionUtils.isEmpty(orderCampaignTOList)) {
                continue;
            }
            orderCampaignTOS.addAll(orderCampaignTOList);
        }
        // MessageFormat renders both whole lists through toString, so this line costs a full
        // formatting pass on every call.
        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTOList : \ncampaigns - \n{0} \n-> \norderCampaignTOS - \n{1}", campaigns, orderCampaignTOS));
        return orderCampaignTOS;
    }

    /**
     * Returns null only for a null campaign. Otherwise a VIP container becomes one entry per
     * non-null sub campaign, for example 3 subs with one null give 2 entries, and any other
     * campaign becomes exactly one entry.
     */
    @Nullable
    private static List<OrderCampaignTOThrift> toOrderCampaignThrifts(Campaign campaign) {
        if (campaign == null) {
            SLog.debug(TAG, "convert2OrderCampaignTO : campaign == null, return null");
            return null;
        }

        final List<OrderCampaignTOThrift> orderCampaignTOList = new ArrayList<>();

        // Sources are compared as plain values with ==, so only these two VIP sources take the
        // container path.
        if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource() || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
            //为会员优惠
            if (CollectionUtils.isEmpty(campaign.getVipCampaignList())) {
                //如果为会员优惠，单不存在子优惠，此处不予处理（会员优惠为空）
            } else {
                // Sub campaigns are converted as they stand; their own sources are not re-checked,
                // so a sub campaign is never expanded further.
                for (Campaign vipCampaign : campaign.getVipCampaignList()) {
                    final OrderCampaignTOThrift orderCampaignTO = toOrderCampaignThrift(vipCampaign);
                    if (orderCampaignTO != null) {
                        orderCampaignTOList.add(orderCampaignTO);
                    }
                }
            }
        } else {
            //非会员优惠
            orderCampaignTOList.add(toOrderCampaignThrift(campaign));
        }
        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTO : \ncampaign - \n{0} \n-> \ncampaignTOs - \n{1}", campaign, orderCampaignTOList));
        return orderCampaignTOList;
    }

    /**
     * Copies the fields one for one. dbId and tradeNo pass through helpers given 0L as the
     * fallback value, because the thrift side holds them as plain longs.
     */
    @Nullable
    public static OrderCampaignTOThrift toOrderCampaignThrift(Campaign campaign) {
        if (campaign == null) {
            SLog.debug(TAG, "convert2OrderCampaignTOThrift : campaign == null, return null");
            return null;
        }
        OrderCampaignTOThrift orderCampaignTO = new OrderCampaignTOThrift();
        orderCampaignTO.setId(BoxUtils.unboxOrDefault(campaign.getDbId(), 0L));
        orderCampaignTO.setTargetType(campaign.getTargetType());
        orderCampaignTO.setTradeNo(StringUtils2.parseLongOrDefault(campaign.getTradeNo(), 0L));
        orderCampaignTO.setCampaignReason(campaign.getCampaignReason());
        orderCampaignTO.setPreferenceValue(campaign.getPreferenceValue());
        orderCampaignTO.setIsTargetExclusion(campaign.isTargetExclusion());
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
        SLog.debug(TAG, MessageFormat.format("convert2OrderCampaignTOThrift : \ncampaign - \n{0} \n-> \norderCampaignTO - \n{1}", campaign, orderCampaignTO));
        return orderCampaignTO;
    }

    /**
     * A new random uuid is made on every call, so converting the same thrift entry twice gives
     * campaigns with different uuids. tradeNo goes back to text through String.valueOf, so 123
     * becomes "123" and 0 becomes "0".
     */
    @Nullable
    public static Campaign toCampaign(OrderCampaignTOThrift orderCampaignTO) {
        if (orderCampaignTO == null) {
            SLog.debug(TAG, "convert2Campaign : orderCampaignTO == null, return null");
            return null;
        }
        final Campaign campaign = Campaign.builder()
                .uuid(UUID.randomUUID().toString())
                .dbId(orderCampaignTO.id)
                .targetType(orderCampaignTO.targetType)
                .tradeNo(String.valueOf(orderCampaignTO.tradeNo))
                .campaignId(orderCampaignTO.campaignId)
                .source(orderCampaignTO.source)
                .preferenceValue(orderCampaignTO.preferenceValue)
                .campaignName(orderCampaignTO.campaignName)
                .reduceAmount(orderCampaignTO.reduceAmount)
                .reduceRule(orderCampaignTO.reduceRule)
                .preferenceType(orderCampaignTO.preferenceType)
                .campaignReason(orderCampaignTO.campaignReason)
                .status(orderCampaignTO.status)
                .isTargetExclusion(orderCampaignTO.isTargetExclusion)
                .conditionUUIDList(orderCampaignTO.conditionDishIds)
                .preferenceUUIDList(orderCampaignTO.preferenceDishIds)
                .isCanceled(orderCampaignTO.isCanceled)
                .build();
        return campaign;
    }

    /**
     * Keeps the order of non-VIP entries and appends at most one VIP container at the end.
     * Example: [A, V1 from VIP_POS, B, V2 from VIP_CRM] gives [A, B, container with source VIP_POS
     * holding V1 and V2].
     */
    public static List<Campaign> toCampaignList(List<OrderCampaignTOThrift> orderCampaignTOList) {
        final List<Campaign> campaigns = new ArrayList<>();
        // Empty or null input returns a new empty list, never null.
        if (CollectionUtils.isEmpty(orderCampaignTOList)) {
            return campaigns;
        }

        //存储会员优惠对象列表
        final List<Campaign> vipCampaignList = new ArrayList<>();

        for (OrderCampaignTOThrift orderCampaignTO : orderCampaignTOList) {
            final Campaign campaign = toCampaign(orderCampaignTO);
            if (orderCampaignTO.source == CampaignSourceEnum.VIP_CRM.getSource() || orderCampaignTO.source == CampaignSourceEnum.VIP_POS.getSource()) {
                //部分会员优惠，需要转化为VipCampaign统一处理
                vipCampaignList.add(campaign);
            } else {
                campaigns.add(campaign);
            }
        }
        if (!CollectionUtils.isEmpty(vipCampaignList)) {
            // The container takes its source from the first VIP entry, so mixed VIP_CRM and
            // VIP_POS entries end up under whichever came first.
            campaigns.add(CampaignHelper.createVipCampaign("会员优惠", vipCampaignList.get(0).getSource(), vipCampaignList));
        }
        return campaigns;
    }
}
