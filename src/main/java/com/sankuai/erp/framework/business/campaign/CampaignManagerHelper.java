/*
 * Static helpers for campaign lists and campaign building. Most list methods modify a caller-owned
 * List<Campaign> in place. They add or replace entries by uuid or trade number, remove entries by
 * dish uuid or VIP category, and look up entries by uuid, id, source or role. Other methods
 * classify a dish's role in a campaign as a match code and build VIP coupon campaigns. The rest
 * copy DishCampaignParam fields into OrderDishTO, run custom discount or free rules on it and
 * convert the result to a Campaign through CampaignConverter. No mutable state is shared between
 * calls.
 */
package com.sankuai.erp.framework.business.campaign;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.DiscountParam;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.campaign.param.DishFreeParam;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTargetEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomFreeRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 优惠活动管理工具方法
 * <p>
 */
public class CampaignManagerHelper {
    /**
     * 日志TAG
     */
    private static final String TAG = "CampaignManagerHelper";

    /**
     * 增加或替换优惠活动
     *
     * @param campaignList 活动列表
     * @param campaign     待添加或待替换的活动
     */
    public static void addOrReplaceCampaign(List<Campaign> campaignList, Campaign campaign) {
        // A null list is logged and ignored. A null campaign, or one with an empty uuid, is
        // ignored without a log, so nothing is removed or added.
        if (campaignList == null) {
            SLog.e(TAG, "addOrReplaceCampaign exception, campaignList is null");
            return;
        }

        if (campaign == null || StringUtils2.isEmpty(campaign.getUuid())) {
            return;
        }

        // 匹配数据，移除原来的优惠活动
        Iterator<Campaign> campaignIterator = campaignList.iterator();
        // Every entry with the same uuid is removed, not just the first, and the new campaign is
        // appended at the end. For example, [A(u1), B(u2), C(u1)] plus D(u1) becomes [B, D], so
        // the replaced campaign loses its original position.
        while (campaignIterator.hasNext()) {
            Campaign curCampaign = campaignIterator.next();
            if (campaign.getUuid().equals(curCampaign.getUuid())) {
                campaignIterator.remove();
            }
        }

        // 加入新的优惠活动
        campaignList.add(campaign);
    }

    /**
     * 根据优惠活动UUID，删除优惠活动列表中的优惠活动
     *
     * @param campaignList 封装优惠活动列表
     * @param uuid         优惠活动UUID
     */
    public static void removeCampaignByUuid(List<Campaign> campaignList, String uuid) {
        // Entries whose uuid is null never match, because uuid.equals(null) is false.
        if (CollectionUtils.isEmpty(campaignList) || StringUtils2.isEmpty(uuid)) {
            return;
        }

        Iterator<Campaign> campaignIterator = campaignList.iterator();
        while (campaignIterator.hasNext()) {
            Campaign campaign = campaignIterator.next();
            if (uuid.equals(campaign.getUuid())) {
                campaignIterator.remove();
            }
        }
    }

    /**
     * 逐条移除优惠
     *
     * @param campaignList        封装优惠列表
     * @param uuid                优惠活动UUID
     * @param isFromMultipleDishs 优惠是否作用多个菜
     */
    public static void removeCampaignReference(List<Campaign> campaignList, String uuid, boolean isFromMultipleDishs) {
        // The uuid here is a dish uuid found in a campaign's condition or preference list, not a
        // campaign uuid. Only the first campaign that references it is handled, and any later ones
        // stay in the list. campaignList must be non-null, because the lookup iterates it without
        // a check.
        Campaign campaign = findCampaignByAnyUuid(campaignList, uuid);
        if (campaign == null) {
            return;
        }

        // In multiple-dish mode, any reference to the dish drops the whole campaign. In
        // single-dish mode, a condition dish drops the whole campaign. A preference dish only
        // loses its own uuid, and the campaign is dropped once its preference dish list reports
        // empty.
        if (isFromMultipleDishs) {
            if (campaign.isConditionUUID(uuid) || campaign.isPreferenceUUID(uuid)) {
                campaignList.remove(campaign);
            }
        } else {
            if (campaign.isConditionUUID(uuid)) {
                campaignList.remove(campaign);
            } else if (campaign.isPreferenceUUID(uuid)) {
                // 根据UUID移除优惠
                campaign.removePreferenceUUIDList(uuid);
                // 若活动不作用于任何菜品, 则移除活动,
                // 若活动作用到某个菜品,则不处理
                if (CollectionUtils.isEmpty(campaign.getPreferenceDishList())) {
                    campaignList.remove(campaign);
                }

            }
        }
    }

    /**
     * 根据参数移除优惠
     *
     * @param campaignList    封装优惠列表
     * @param dishCampaignParam 封装菜品参数
     */
    public static void removeCampaignsByParam(List<Campaign> campaignList, DishCampaignParam dishCampaignParam) {
        // Every branch passes true, so whole campaigns are removed. In batch mode only the first
        // entry of getDishNos() is used, and an empty array removes nothing. With sub-dishes, the
        // parent dish is handled first and then each sub-dish. Each call removes at most one
        // campaign.
        if (dishCampaignParam.isBatch()) {
            String[] uuidList = dishCampaignParam.getDishNos();
            if (uuidList.length > 0) {
                removeCampaignReference(campaignList, uuidList[0], true);
            }
        } else if (!CollectionUtils.isEmpty(dishCampaignParam.getSubDishParams())) {
            removeCampaignReference(campaignList, dishCampaignParam.getDishNo(), true);
            for (DishCampaignParam param : dishCampaignParam.getSubDishParams()) {
                removeCampaignReference(campaignList, param.getDishNo(), true);
            }
        } else {
            removeCampaignReference(campaignList, dishCampaignParam.getDishNo(), true);
        }
    }

    /**
     * 根据优惠UUID，查询对应的优惠活动
     *
     * @param campaignList 用于封装优惠活动的列表
     * @param uuid         优惠活动UUID
     * @return 查询到的优惠活动
     */
    public static Campaign findCampaignByAnyUuid(List<Campaign> campaignList, String uuid) {
        // This is a linear search that returns the first campaign where the uuid is either a
        // condition or a preference uuid. When a dish belongs to several campaigns, list order
        // decides which one is returned. It returns null when none match.
        for (Campaign campaign : campaignList) {
            if (campaign.isConditionUUID(uuid) || campaign.isPreferenceUUID(uuid)) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 菜品UUID参与的优惠数量（作为条件菜品或优惠菜品）
     *
     * @param campaignList 优惠列表
     * @param uuid         菜品UUID
     * @return 优惠数量
     */
    public static int getOrderCount(List<Campaign> campaignList, String uuid) {
        // This counts campaigns, not references. A campaign listing the uuid as both condition and
        // preference adds only 1.
        if (CollectionUtils.isEmpty(campaignList)) {
            return 0;
        }
        int count = 0;
        for (Campaign campaign : campaignList) {
            if (campaign.isConditionUUID(uuid) || campaign.isPreferenceUUID(uuid)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取UUID对应菜品优惠的匹配类型code
     *
     * @param campaignList 包含优惠信息列表
     * @param uuid         优惠UUID
     * @return 0：表示dish非活动菜品<br/>
     * 1：表示dish是满免赠活动掺杂的折扣商品<br/>
     * 2：表示dish是自定义折扣的商品<br/>
     * 3：表示dish是第二份半价的本身商品<br/>
     * 4：表示dish是第二份半价的赠送商品<br/>
     * 5：表示dish是减第二个的本身商品<br/>
     * 6：表示dish是减第二个的减免商品<br/>
     * 7：表示dish是自定义赠菜的赠送商品<br/>
     * 8：表示dish是赠菜的赠送商品<br/>
     * 9：表示dish是买赠的赠送商品<br/>
     */
    public static int getDishMatchCode(List<Campaign> campaignList, String uuid) {

        // Example: a dish that is the preference (given) dish of a dish-level SECOND_DISCOUNT
        // campaign with a non-zero reduceAmount gets 4. If it is only the condition dish, it gets
        // 3. Only the first campaign found for the uuid is classified.
        Campaign campaign = findCampaignByAnyUuid(campaignList, uuid);

        // 找不到优惠活动或活动非菜品维度或未减免金额直接返回非菜品优惠
        if (campaign == null || campaign.getTargetType() != CampaignTargetTypeEnum.DISH.getCode() || campaign.getReduceAmount() == 0) {
            return 0;
        }

        // If this campaign type is one of the five types tested below, the code is 0 even though
        // the campaign is dish-level and reduces money.
        CampaignTypeEnum campaignTypeEnum = CampaignTypeEnum.getType(campaign.getPreferenceType());

        // 掺杂公价优惠or满减or优惠券
        if (campaignTypeEnum == CampaignTypeEnum.CRM_VIP || campaignTypeEnum == CampaignTypeEnum.REDUCTION
                || campaignTypeEnum == CampaignTypeEnum.COUPON || campaignTypeEnum == CampaignTypeEnum.SPECIAL
                || campaignTypeEnum == CampaignTypeEnum.POINT) {
            return 0;
        }
        return toMatchCode(campaign, campaignTypeEnum, uuid);
    }

    /**
     * Maps a campaign type to the codes listed on getDishMatchCode. For the paired types
     * (SECOND_DISCOUNT, SECOND_REDUCTION, FREE), a dish in the preference list gets the higher
     * code. Any other dish, which reached here as a condition dish, gets the lower one. Any type
     * without a case, and NONE, gives 0.
     */
    private static int toMatchCode(Campaign campaign, CampaignTypeEnum campaignTypeEnum, String uuid) {
        int result;
        switch (campaignTypeEnum) {
            case DISCOUNT:
                result = 1;
                break;
            case SECOND_DISCOUNT:
                result = campaign.isPreferenceUUID(uuid) ? 4 : 3;
                break;
            case SECOND_REDUCTION:
                result = campaign.isPreferenceUUID(uuid) ? 6 : 5;
                break;
            case CUSTOM_DISCOUNT:
                result = 2;
                break;
            case CUSTOM_FREE:
                result = 7;
                break;
            case FREE:
                result = campaign.isPreferenceUUID(uuid) ? 9 : 8;
                break;
            case NONE:
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Only the preference role is checked, so a dish that is only a condition dish is not found.
     * The list must be non-null.
     */
    public static Campaign findPreferenceCampaign(List<Campaign> list, String uuid) {
        for (Campaign campaign : list) {
            if (campaign.isPreferenceUUID(uuid)) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 根据活动UUID查找活动
     *
     * @param list 活动列表
     * @param uuid 活动uuid
     * @return 查找到的活动
     */
    public static Campaign findCampaignByUuid(List<Campaign> list, String uuid) {
        // Matches the campaign's own uuid, not the dish uuids in its condition or preference
        // lists. An empty list or empty uuid gives null.
        if (CollectionUtils.isEmpty(list) || StringUtils2.isEmpty(uuid)) {
            return null;
        }

        for (Campaign campaign : list) {
            if (uuid.equals(campaign.getUuid())) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 根据活动ID查找活动
     *
     * @param list 活动列表
     * @param id   活动ID
     * @return 查找到的活动
     */
    public static Campaign findCampaignById(List<Campaign> list, long id) {
        // The first campaign with that id wins. Coupons built by buildVipCouponCampaign all carry
        // id 0, so a lookup with 0 returns whichever such coupon comes first.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (Campaign campaign : list) {
            if (id == campaign.getCampaignId()) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 代替类型转换
     *
     * @param tclass 目标类型Class
     * @param list   原列表
     * @return 特定类型
     */
    public static <T> T findRuleByClass(Class tclass, List<AbstractCampaignRule> list) {
        // Uses an exact class comparison, so a rule that is a subclass of tclass is not returned.
        // The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
        // The list must be non-null.
        for (AbstractCampaignRule rule : list) {
            if (rule.getClass() == tclass) {
                return (T) rule;
            }
        }
        return null;
    }

    /**
     * 全部都是满减活动
     *
     * @param list 所有优惠活动
     * @return 是否全部都是满减活动
     */
    public static boolean isAllFullReduce(List<Campaign> list) {
        // An empty or null list gives false, not true. One campaign whose preference type differs
        // from the full-reduce code makes the result false.
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (Campaign campaign : list) {
            // 满减
            if (campaign.getPreferenceType() != CampaignPreferenceTypeEnum.FULL_REDUCE.getCode()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否满足满减标准
     *
     * @param fullReduceItem 满减规则
     * @param conditionCount 条件数量
     * @return 是否满足
     */
    public static boolean isFullReduceSatisfied(FullReduceItem fullReduceItem, int conditionCount) {
        // The threshold comes from the item's condition count. A null item, or a threshold of zero
        // or less, is never satisfied. For example, threshold 3 with a count of 3 gives true, and
        // with a count of 2 gives false.
        int overDiscountCount = fullReduceItem != null ? fullReduceItem.getConditionCount() : 0;
        return (conditionCount >= overDiscountCount) && overDiscountCount > 0;
    }

    /**
     * 通过SOURCE来查找单据级别的优惠
     *
     * @param campaignList 优惠列表
     * @param source       活动来源
     * @return 活动
     */
    public static Campaign findOrderCampaignBySource(List<Campaign> campaignList, int source) {
        // Returns the first order-level campaign with the given source, or null when none match or
        // the list is empty.
        if (CollectionUtils.isEmpty(campaignList)) {
            return null;
        }
        for (Campaign campaign : campaignList) {
            if (campaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode() && campaign.getSource() == source) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 通过SOURCE来查找单据级别的优惠
     *
     * @param source       活动来源
     * @param campaignList 优惠列表
     * @return 活动
     */
    public static Campaign findOrderCampaign(List<Campaign> campaignList, int source) {
        // Delegates to CampaignHelper rather than to this class's findOrderCampaignBySource, so
        // the behaviour is whatever CampaignHelper defines.
        return CampaignHelper.findOrderCampaignBySource(campaignList, source);
    }

    /**
     * 获得会员活动列表
     *
     * @param campaignList 优惠列表
     * @return 优惠列表
     */
    public static List<Campaign> getVipCampaigns(@io.reactivex.annotations.NonNull List<Campaign> campaignList) {
        // Returns the nested VIP campaign list of the first campaign whose source is CRM or POS
        // VIP. It returns a new empty list when no such campaign exists. Later VIP campaigns are
        // ignored.
        if (CollectionUtils.isEmpty(campaignList)) {
            return new ArrayList<>();
        }
        // 只处理会员优惠
        for (Campaign campaign : campaignList) {
            if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                    || campaign.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                return campaign.getVipCampaignList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 查找第一个会员特价菜优惠
     *
     * @param campaignList 优惠列表
     * @return 特殊优惠
     */
    public static Campaign findFirstCheckedCampaign(List<Campaign> campaignList) {
        // Null entries are skipped. The first entry that CampaignHelper.isVipSpecialDishCampaign
        // accepts is returned, or null if none is accepted.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return null;
        }
        for (Campaign campaign : campaignList) {
            if (campaign == null) {
                continue;
            }
            if (CampaignHelper.isVipSpecialDishCampaign(campaign)) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * Same scan as findFirstCheckedCampaign, but the test is
     * CampaignHelper.isVipOrderDiscountCampaign.
     */
    public static Campaign findFirstOtherCampaign(List<Campaign> campaignList) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return null;
        }
        for (Campaign campaign : campaignList) {
            if (campaign == null) {
                continue;
            }
            if (CampaignHelper.isVipOrderDiscountCampaign(campaign)) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * Removes every entry accepted by CampaignHelper.isVipSpecialDishCampaign, not only the first
     * one.
     */
    public static void removeCheckedCampaigns(List<Campaign> campaignList) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return;
        }
        Iterator<Campaign> campaignIterator = campaignList.iterator();
        while (campaignIterator.hasNext()) {
            Campaign campaign = campaignIterator.next();
            if (CampaignHelper.isVipSpecialDishCampaign(campaign)) {
                campaignIterator.remove();
            }
        }
    }

    /**
     * Removes every entry accepted by CampaignHelper.isVipOrderDiscountCampaign.
     */
    public static void removeOtherCampaigns(List<Campaign> campaignList) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return;
        }

        Iterator<Campaign> campaignIterator = campaignList.iterator();
        while (campaignIterator.hasNext()) {
            Campaign campaign = campaignIterator.next();
            if (CampaignHelper.isVipOrderDiscountCampaign(campaign)) {
                campaignIterator.remove();
            }
        }
    }

    /**
     * The key here is the trade number rather than the uuid. TextUtils.equals treats two nulls as
     * equal, so a target with a null trade number removes every entry whose trade number is null.
     * The replacement is appended last. The list and the target must be non-null.
     */
    public static void replaceCampaignByTradeNo(List<Campaign> campaignList, Campaign targetCampaign) {
        // 匹配数据，移除原来的优惠活动
        Iterator<Campaign> campaignIterator = campaignList.iterator();
        while (campaignIterator.hasNext()) {
            Campaign curCampaign = campaignIterator.next();
            if (TextUtils.equals(curCampaign.getTradeNo(), targetCampaign.getTradeNo())) {
                campaignIterator.remove();
            }
        }
        // 加入新的优惠活动
        campaignList.add(targetCampaign);
    }

    /**
     * 构造优惠券Campaign信息
     *
     * @param vipCouponParam 优惠券参数
     * @param dishNo         绑定的菜品
     * @return 优惠券的Campaign
     */
    public static Campaign buildVipCouponCampaign(VipCouponParam vipCouponParam, String dishNo) {
        // Both arguments are required, and a failure is logged and returns null. The one-dish list
        // is passed as both the condition and the preference list, so the coupon is tied to that
        // dish in both roles. Each call gets a new uuid, so replacing by uuid never collapses two
        // coupons, and only replaceCampaignByTradeNo matches them by trade number.
        if (vipCouponParam == null || StringUtils2.isEmpty(dishNo)) {
            SLog.e(TAG, "generateVipCouponCampaign failed, vipCouponParam == null");
            return null;
        }
        List<String> uuidList = new ArrayList<>();
        uuidList.add(dishNo);
        return Campaign.builder()
                .uuid(UuidUtils.generate())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(vipCouponParam.getTitle())
                .isTargetExclusion(false)
                .status(vipCouponParam.getStatus())
                .targetType(CampaignTargetTypeEnum.DISH.getCode())
                .preferenceType(CampaignPreferenceTypeEnum.COUPON.getCode())
                .campaignId(0L)
                .reduceRule(vipCouponParam.getCouponId())
                .tradeNo(vipCouponParam.getTradeNo())
                .preferenceUUIDList(uuidList)
                .conditionUUIDList(uuidList)
                .reduceAmount(vipCouponParam.getRealPriceReduce())
                .build();
    }

    /**
     * Returns true when the object is null, after logging note. It returns false otherwise, so
     * callers treat true as the signal to stop.
     */
    public static boolean checkNotNullOrLog(Object object, String note) {
        if (object == null) {
            SLog.e(TAG, note);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true, logging message once, when the varargs array itself is null or any element is
     * null. No arguments at all gives false.
     */
    public static boolean checkAllNotNull(String message, Object... os) {
        if (os == null) {
            SLog.e(TAG, message);
            return true;
        }
        for (int i = 0; i < os.length; i++) {
            if (os[i] == null) {
                SLog.e(TAG, message);
                return true;
            }
        }
        return false;
    }

    /**
     * 通过方法强制转换规则
     */
    public static AbstractDishMatcherRule getDishMatcherRule(Integer targetType) {
        // Takes the first rule listed for the target type and casts it. It falls back to null when
        // no rule is listed.
        return (AbstractDishMatcherRule) CollectionUtils.firstOrDefault(CampaignMatcher.listDishCampaigns(targetType),
                null);
    }

    /**
     * Copies only dishNo, skuId, price, count and actualPrice. The other OrderDishTO fields keep
     * their defaults. A null param gives null.
     */
    public static OrderDishTO toOrderDishTO(DishCampaignParam dishCampaignParam) {
        OrderDishTO dishTO = null;
        if (dishCampaignParam != null) {
            dishTO = new OrderDishTO();
            dishTO.setDishNo(dishCampaignParam.getDishNo());
            dishTO.setSkuId(dishCampaignParam.getSkuId());
            dishTO.setPrice(dishCampaignParam.getPrice());
            dishTO.setCount(dishCampaignParam.getCount());
            dishTO.setActualPrice(dishCampaignParam.getActualPrice());
        }
        return dishTO;
    }

    /**
     * Empty input returns Collections.emptyList(), which cannot be modified. Null params are
     * skipped, so the result can be shorter than the input.
     */
    public static List<OrderDishTO> toOrderDishTOList(List<DishCampaignParam> list) {
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        List<OrderDishTO> orderDishTOList = new ArrayList<>();
        for (DishCampaignParam param : list) {
            OrderDishTO orderDishTO = toOrderDishTO(param);
            if (orderDishTO != null) {
                orderDishTOList.add(orderDishTO);
            }
        }
        return orderDishTOList;
    }

    /**
     * Applies the discount to the single dishNo of the param. The status is forced to PLACE and
     * the reason is attached before conversion. Neither argument is null-checked, and the result
     * of match is used directly.
     */
    public static Campaign matchDishCustomDiscount(DishCustomDiscountRule dishCustomRule, DishCampaignParam dishCampaignParam, int discount, String reason) {
        OrderCampaignTO orderCampaignTO = dishCustomRule.match(toOrderDishTO(dishCampaignParam))
                .doCampaign(discount, dishCampaignParam.getDishNo());
        orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
        orderCampaignTO.setCampaignReason(reason);
        return CampaignConverter.toCampaign(orderCampaignTO);
    }

    /**
     * Unlike matchDishCustomDiscount, the discount is applied to every entry in getDishNos(). A
     * null rule or param gives null, but a null dish param inside param is not checked.
     */
    public static Campaign matchDishCustomDiscountWithParam(DishCustomDiscountRule rule, DiscountParam param) {
        if (rule == null || param == null) {
            return null;
        }
        DishCampaignParam dishCampaignParam = param.getDishParam();
        int discountRate = param.getDiscount();
        String reason = param.getReason();
        OrderCampaignTO orderCampaignTO = rule.match(toOrderDishTO(dishCampaignParam))
                .doCampaign(discountRate, Arrays.asList(dishCampaignParam.getDishNos()));
        orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
        orderCampaignTO.setCampaignReason(reason);
        return CampaignConverter.toCampaign(orderCampaignTO);
    }

    /**
     * Marks the single dishNo as free, with status PLACE and the given reason. The arguments are
     * not null-checked.
     */
    public static Campaign matchDishCustomFree(DishCustomFreeRule dishCustomRule, DishCampaignParam dishCampaignParam, String reason) {
        OrderCampaignTO orderCampaignTO = dishCustomRule.match(toOrderDishTO(dishCampaignParam))
                .doCampaign(dishCampaignParam.getDishNo());
        orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
        orderCampaignTO.setCampaignReason(reason);
        return CampaignConverter.toCampaign(orderCampaignTO);
    }

    /**
     * Marks every entry in the dish param's getDishNos() as free. A null rule or param gives null.
     */
    public static Campaign matchDishCustomFreeWithParam(DishCustomFreeRule rule, DishFreeParam param) {
        if (rule == null || param == null) {
            return null;
        }
        OrderCampaignTO orderCampaignTO = rule.match(toOrderDishTO(param.getDishParam()))
                .doCampaign(Arrays.asList(param.getDishParam().getDishNos()));
        orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
        orderCampaignTO.setCampaignReason(param.getReason());
        return CampaignConverter.toCampaign(orderCampaignTO);
    }

    /**
     * Returns the first param whose dishNo equals uuid. Empty inputs give null.
     */
    public static DishCampaignParam findDishParamByUuid(String uuid, List<DishCampaignParam> dishCampaignParams) {
        if (CollectionUtils.isEmpty(dishCampaignParams) || StringUtils2.isEmpty(uuid)) {
            return null;
        }
        for (DishCampaignParam param : dishCampaignParams) {
            if (uuid.equals(param.getDishNo())) {
                return param;
            }
        }
        return null;
    }

    /**
     * Null-safe: a null campaign counts as not canceled.
     */
    public static boolean isCanceledCampaign(Campaign campaign) {
        return campaign != null && campaign.isCanceled();
    }

    /**
     * 查找作用于指定菜品的菜品优惠券Campaign
     *
     */
    public static List<Campaign> findDishCouponCampaigns(List<Campaign> campaignList, String dishNo) {
        // An empty input returns null, but an input with no matches returns an empty list, so
        // callers must handle both. The dish must be in the preference list; being in the
        // condition list is not enough.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return null;
        }
        List<Campaign> couponCampaignList = new ArrayList<>();
        for (Campaign campaign : campaignList) {
            if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaign.getPreferenceUUIDList()) && campaign.getPreferenceUUIDList()
                    .contains(dishNo) && campaign.isDishCouponCampaign()) {
                couponCampaignList.add(campaign);
            }
        }
        return couponCampaignList;
    }

    /**
     * Keeps coupon and point campaigns in their original order, in a new list. An empty input
     * returns an immutable empty list.
     */
    public static List<Campaign> filterCouponAndPoint(List<Campaign> campaignList) {
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaignList)) {
            return Collections.emptyList();
        }

        List<Campaign> result = new ArrayList<>();
        for (Campaign campaign : campaignList) {
            if (campaign.getPreferenceType() == CampaignTypeEnum.COUPON.getType()
                    || campaign.getPreferenceType() == CampaignTypeEnum.POINT.getType()) {
                result.add(campaign);
            }
        }

        return result;
    }

    /**
     * Builds an order-level coupon with no dish condition or preference lists. It is typed with
     * CampaignTargetEnum and CampaignTypeEnum values, while buildVipCouponCampaign uses
     * CampaignTargetTypeEnum and CampaignPreferenceTypeEnum codes.
     */
    public static Campaign buildVipCouponCampaignFromParam(VipCouponParam vipCouponParam) {
        if (vipCouponParam == null) {
            Log.e(TAG, "generateVipCouponCampaign failed, vipCouponParam == null");
            return null;
        }
        Campaign couponCampaign = Campaign.builder()
                .uuid(UuidUtils.generate())
                .source(CampaignSourceEnum.VIP_POS.getSource())
                .campaignName(vipCouponParam.getTitle())
                .status(vipCouponParam.getStatus())
                .targetType(CampaignTargetEnum.ORDER.getType())
                .preferenceType(CampaignTypeEnum.COUPON.getType())
                .campaignId(0L)
                .reduceRule(vipCouponParam.getCouponId())
                .tradeNo(vipCouponParam.getTradeNo())
                .build();
        return couponCampaign;
    }
}
