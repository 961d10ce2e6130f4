/*
 * Carries one marketing campaign attached to an order: its identity, source, target and preference
 * type, amounts, and the dish UUIDs it is conditioned on and actually discounts. The predicates
 * classify the campaign by comparing preferenceType against enum codes; the dish-coupon check also
 * compares targetType and source. Other helpers query and edit the two dish UUID lists. Lombok
 * generates accessors, equals, hashCode and a builder, while toString is written by hand.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Campaign {

    /**
     * 数据库id
     */
    private Long dbId;

    /**
     * 营销活动uuid
     */
    private String uuid;

    /**
     * 营销来源
     */
    private int source;

    /**
     * 营销活动id
     */
    private long campaignId;

    /**
     * 营销活动名称
     */
    private String campaignName;

    /**
     * 营销原因
     */
    private String campaignReason;

    /**
     * 营销目标类型: {@link CampaignTargetTypeEnum}
     */
    private int targetType;

    /**
     * 优惠方式: {@link CampaignPreferenceTypeEnum}
     */
    private int preferenceType;

    /**
     * 立减规则
     */
    private String reduceRule;

    /**
     * 精确金额或折扣
     */
    private int preferenceValue;

    /**
     * 是否排除作用目标
     */
    private boolean isTargetExclusion;

    /**
     * 优惠金额
     */
    private int reduceAmount;

    /**
     * 营销对应的活动编号
     */
    private String tradeNo;

    /**
     * 营销状态
     */
    private int status;

    /**
     * 是否已取消
     */
    private boolean isCanceled;

    /**
     * 活动将要作用的菜品
     */
    private List<String> conditionUUIDList;

    /**
     * 真正作用的菜品
     */
    private List<String> preferenceUUIDList;

    /**
     * 会员联动的营销活动
     */
    private List<Campaign> vipCampaignList;

    /**
     * 菜品券判定条件(菜品券 且 目标作用于菜品维度 且 来源于会员值)
     */
    public boolean isDishCouponCampaign() {
        // All three must hold: coupon preference, dish target and VIP POS source, so a coupon from
        // another source is not treated as a dish coupon. Unlike the checks below, this one uses
        // CampaignPreferenceTypeEnum codes rather than CampaignTypeEnum types.
        return preferenceType == CampaignPreferenceTypeEnum.COUPON.getCode()
                && targetType == CampaignTargetTypeEnum.DISH.getCode()
                && source == CampaignSourceEnum.VIP_POS.getSource();
    }


    /**
     * 判断菜品是否是条件
     */
    public boolean isConditionUUID(String conditionDishUUID) {
        // A null or empty condition list answers false without calling contains.
        return !CollectionUtils.isEmpty(this.conditionUUIDList) && this.conditionUUIDList.contains(conditionDishUUID);
    }

    /**
     * 判断菜品是否是优惠
     */
    public boolean isPreferenceUUID(String dishUUID) {
        return !CollectionUtils.isEmpty(this.preferenceUUIDList) && this.preferenceUUIDList.contains(dishUUID);
    }

    /**
     * 从优惠菜品列表中删除特定的菜品
     */
    public void removePreferenceUUIDList(String dishUUID) {
        // Returns early when there is nothing to remove, so a null list is never iterated.
        if (CollectionUtils.isEmpty(this.preferenceUUIDList) || !this.preferenceUUIDList.contains(dishUUID)) {
            return;
        }

        // The iterator's remove lets entries be dropped during the loop without
        // ConcurrentModificationException, and every match is removed, so removing a from [a, b,
        // a] leaves [b].
        for (Iterator iterator = this.preferenceUUIDList.iterator(); iterator.hasNext(); ) {
            String prefUuid = (String) iterator.next();
            if (StringUtils2.contentEquals(prefUuid, dishUUID)) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取营销的优惠菜品列表(非重复)
     */
    public Set<String> getPreferenceDishList() {
        // A null or empty list yields the immutable empty set. Otherwise duplicates collapse into
        // a new modifiable HashSet with no list order, so [a, b, a] gives {a, b}.
        if (CollectionUtils.isEmpty(preferenceUUIDList)) {
            return Collections.<String>emptySet();
        }

        // 使用set
        return new HashSet<String>(preferenceUUIDList);
    }

    /**
     * 判断是否是第二份活动
     */
    public boolean isSecondCampaign() {
        // Either a second-item discount or a second-item reduction counts.
        return preferenceType == CampaignTypeEnum.SECOND_DISCOUNT.getType()
                || preferenceType == CampaignTypeEnum.SECOND_REDUCTION.getType();
    }

    /**
     * 判断是否为满减活动
     */
    public boolean isFullReduceCampaign() {
        return preferenceType == CampaignTypeEnum.FULL_REDUCTION.getType();
    }

    /**
     * 买赠
     */
    public boolean isBuyPresentCampaign() {
        return preferenceType == CampaignTypeEnum.FREE.getType();
    }

    /**
     * 自定义折扣 || 自定义赠送
     */
    public boolean isCustomDishCampaign() {
        // Either a custom discount or a custom free gift qualifies.
        return preferenceType == CampaignTypeEnum.CUSTOM_DISCOUNT.getType()
                || preferenceType == CampaignTypeEnum.CUSTOM_FREE.getType();
    }

    /**
     * 是会员专享
     */
    public boolean isVipSpecificCampaign() {
        // Coupon and points campaigns both count as VIP-only.
        return preferenceType == CampaignTypeEnum.COUPON.getType()
                || preferenceType == CampaignTypeEnum.POINT.getType();
    }

    @Override
    public String toString() {
        // Leaves out dbId and vipCampaignList, so linked VIP campaigns do not appear in the
        // printed form.
        return "Campaign{uuid='" + uuid + "', source=" + source + ", campaignId=" + campaignId
                + ", campaignName='" + campaignName + "', campaignReason='" + campaignReason
                + "', targetType=" + targetType + ", preferenceType=" + preferenceType
                + ", reduceRule='" + reduceRule + "', preferenceValue=" + preferenceValue
                + ", isTargetExclusion=" + isTargetExclusion + ", reduceAmount=" + reduceAmount
                + ", tradeNo=" + tradeNo + ", status=" + status + ", isCanceled=" + isCanceled
                + ", conditionUUIDList=" + conditionUUIDList + ", preferenceUUIDList=" + preferenceUUIDList + "}";
    }

}
