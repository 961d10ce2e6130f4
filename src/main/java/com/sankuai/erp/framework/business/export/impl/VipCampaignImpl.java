/*
 * Maintains the member benefits attached to an order, reading and changing them through a shared
 * campaign store. Most write paths look up one wrapper campaign whose source is VIP_POS. If there
 * is none, they create it holding the new child campaign and hand it to the store with
 * setCampaigns; otherwise they edit the wrapper's child list and set it back. Children cover
 * special-dish pricing, amount-based discount rules, dish and order coupons and point rules. Dish
 * coupons first pick and split off one unit of a matching dish from the dish manager. Several
 * queries just pass the order's discount campaigns to helper methods.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.text.TextUtils;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.CampaignManagerHelper;
import com.sankuai.erp.framework.business.campaign.CampaignManagerImpl;
import com.sankuai.erp.framework.business.campaign.CampaignStore;
import com.sankuai.erp.framework.business.campaign.param.CampaignParamBuilder;
import com.sankuai.erp.framework.business.export.usercase.VipCampaignService;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignPreferenceTypeEnum;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VipCampaignImpl implements VipCampaignService {
    private final static String TAG = "VipCampaignImpl";

    /**
     * Singleton store used by every method here; each lookup asks it again rather than keeping
     * campaigns in this object.
     */
    CampaignStore campaignService = CampaignManagerImpl.getInstance();

    @Override
    public void addVipPoints(String orderUUID, long orderNo) {
        // A null or blank order id means there is nothing to look up.
        if (TextUtils.isEmpty(orderUUID)) {
            return;
        }
        List<Campaign> campaigns = this.campaignService.getCampaignsByOrder(orderUUID);
        List<Campaign> vipCampaigns = CampaignManagerHelper.getVipCampaigns(campaigns);
        if (CollectionUtils.isEmpty(vipCampaigns)) {
            return;
        }

        // Drops VIP campaigns whose trade number equals orderNo from the list built by
        // getVipCampaigns; campaigns with no trade number are kept, and a non-numeric trade number
        // makes Long.valueOf throw NumberFormatException.
        Iterator<Campaign> iterator = vipCampaigns.iterator();
        while (iterator.hasNext()) {
            Campaign next = iterator.next();
            if (TextUtils.isEmpty(next.getTradeNo())) {
                continue;
            }
            // The boxed Long is unboxed for ==, so values compare numerically; e.g. trade number
            // "1024" with orderNo 1024 is removed.
            if (Long.valueOf(next.getTradeNo()) == orderNo) {
                iterator.remove();
            }
        }

        // Once no VIP campaign is left, e.g. the only one carried this trade number, the order's
        // VIP_CRM and VIP_POS campaigns are removed as well.
        if (CollectionUtils.isEmpty(vipCampaigns)) {
            clearVipCampaigns(orderUUID);
        }
    }

    @Override
    public void clearVipCampaigns(String orderUUID) {
        if (TextUtils.isEmpty(orderUUID)) {
            return;
        }
        List<Campaign> campaigns = this.campaignService.getCampaignsByOrder(orderUUID);
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }

        // Removes campaigns from both member sources, CRM and POS, from the list the store
        // returned for the order; campaigns from other sources stay.
        Iterator<Campaign> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            Campaign next = iterator.next();
            if (next.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                    || next.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void removeVipCampaign(String orderUUID) {
        campaignService.clearCoupons(orderUUID);
    }

    @Override
    public boolean isVipEnabled() {
        // True only when the configured CRM version number equals that of VIP_2.
        return CrmVersionEnum.VIP_2.getVersion() == ServiceLocator.getBusinessConfigService().getCrmVersion().getVersion();
    }

    @Override
    public int countVipCoupons(String orderUUID) {
        // Returns the reduce amount of the VIP_POS wrapper, not a count of its children; 0 when
        // the order has no such wrapper.
        Campaign campaign = findCampaignBySource(orderUUID, CampaignSourceEnum.VIP_POS.getSource());
        return campaign == null ? 0 : campaign.getReduceAmount();
    }

    @Override
    public boolean isVipCouponUsed(String orderUUID) {
        // isVipEnabled runs first, so the campaign lookup is skipped when the CRM version is not
        // VIP_2.
        return isVipEnabled() && countVipCoupons(orderUUID) > 0;
    }

    @Override
    public List<Campaign> listVipCoupons(String orderUUID) {
        return this.campaignService.getDiscountCampaigns(orderUUID);
    }

    @Override
    public boolean hasAllVipCoupons(String orderUUID, List<String> couponUUIDs) {
        return this.campaignService.containsCouponIds(orderUUID, couponUUIDs);
    }

    @Override
    public void setVipPointsEnabled(String orderUUID, boolean useMeituanPreference,
            long inputAmount) {
        // inputAmount of -1 means no amount-based discount rule; any other value is used as a key
        // into the rule cache.
        if (TextUtils.isEmpty(orderUUID)) {
            Logger2.error(TAG, "选择小美会员优惠失败，因为orderId为空");
            return;
        }
        // 如果有才清除
        removePosOrderCampaigns(orderUUID);

        // By this point order-level POS campaigns have been removed from the order's list; only
        // then is the VIP_POS wrapper looked up.
        Campaign vipCampaign = findCampaignBySource(orderUUID,
                CampaignSourceEnum.VIP_POS.getSource());
        // No wrapper yet: its children come from the two inputs, and with useMeituanPreference
        // false and inputAmount -1 the list stays empty and nothing is stored.
        if (vipCampaign == null) {
            List<Campaign> campaigns = new ArrayList<>();

            if (useMeituanPreference) {
                // 选择小美专享
                campaigns.add(CampaignHelper.createSpecialDishCampaign(
                        CampaignTypeEnum.SPECIAL.getCampaignName()));
            }

            if (inputAmount != -1) {
                // 添加立减规则
                campaigns.add(createVipRuleCampaign(inputAmount));
            }

            if (!CollectionUtils.isEmpty(campaigns)) {
                vipCampaign = CampaignHelper.createVipCampaign(
                        "会员优惠",
                        CampaignSourceEnum.VIP_POS.getSource(), campaigns);

                List<Campaign> needAddCampaign = new ArrayList<>();
                needAddCampaign.add(vipCampaign);
                this.campaignService.setCampaigns(orderUUID, needAddCampaign);
            }
        } else {
            // Existing wrapper: special-dish and discount children are each removed by preference
            // type and re-added only if requested, so repeated calls replace rather than pile up.
            // E.g. a wrapper holding both, called with false and -1, ends with no children.
            List<Campaign> vipCampaigns = vipCampaign.getVipCampaignList();
            if (vipCampaigns == null) {
                vipCampaigns = new ArrayList<>();
            }

            // 先移除之前的小美专享
            CampaignHelper.removeCampaignsByPreferenceType(vipCampaigns,
                    CampaignPreferenceTypeEnum.SPECIAL.getCode());

            if (useMeituanPreference) {
                // 选择小美专享
                vipCampaigns.add(CampaignHelper.createSpecialDishCampaign(
                        CampaignTypeEnum.SPECIAL.getCampaignName()));
            }

            // 先移除之前的立减规则
            CampaignHelper.removeCampaignsByPreferenceType(vipCampaigns,
                    CampaignPreferenceTypeEnum.DISCOUNT.getCode());

            if (inputAmount != -1) {
                // 添加立减规则
                vipCampaigns.add(createVipRuleCampaign(inputAmount));
            }

            // An empty child list is not kept; clearVipCampaigns then removes the wrapper together
            // with any VIP_CRM campaign of the order.
            if (!CollectionUtils.isEmpty(vipCampaigns)) {
                vipCampaign.setVipCampaignList(vipCampaigns);
            } else {
                clearVipCampaigns(orderUUID);
            }
        }

    }

    @Override
    public void addVipCoupon(String orderUUID, VipCouponParam vipCouponParam) {
        if (vipCouponParam == null) {
            return;
        }
        // 优先选择第一个满足条件的商品
        Dish dish = findDishForCoupon(orderUUID, vipCouponParam.getCouponId());
        // Without a matching dish that still has an uncovered unit (see findDishForCoupon) no
        // coupon is added.
        if (dish == null) {
            return;
        }
        // The coupon's real reduction takes the current price of the single dish unit returned by
        // findDishForCoupon.
        vipCouponParam.setRealPriceReduce(dish.getCurrentPrice());

        // The coupon is tied to that dish's UUID, which findDishForCoupon later uses to count
        // coupons already placed on a dish.
        Campaign dishCoupons = CampaignManagerHelper.buildVipCouponCampaign(vipCouponParam,
                dish.getUUID());
        Campaign vipCampaign = findCampaignBySource(orderUUID,
                CampaignSourceEnum.VIP_POS.getSource());
        if (vipCampaign == null) {

            List<Campaign> campaigns = new ArrayList<>();
            campaigns.add(dishCoupons);
            vipCampaign = CampaignHelper.createVipCampaign("会员优惠",
                    CampaignSourceEnum.VIP_POS.getSource(), campaigns);

            List<Campaign> needAddCampaign = new ArrayList<>();
            needAddCampaign.add(vipCampaign);
            this.campaignService.setCampaigns(orderUUID, needAddCampaign);
        } else {
            // The new coupon is merged into the wrapper's children with replaceCampaignByTradeNo
            // and the list is set back on the wrapper, which covers a wrapper that had no list.
            List<Campaign> vipCampaigns = vipCampaign.getVipCampaignList();
            if (vipCampaigns == null) {
                vipCampaigns = new ArrayList<>();
            }
            // 替换会员优惠
            CampaignManagerHelper.replaceCampaignByTradeNo(vipCampaigns, dishCoupons);
            vipCampaign.setVipCampaignList(vipCampaigns);
        }

    }

    @Override
    public void useVipCoupon(String orderUUID, VipCouponParam vipCouponParam) {
        if (vipCouponParam == null) {
            return;
        }
        // Unlike addVipCoupon, no dish is chosen: the coupon campaign is built from the parameters
        // alone and then stored in or merged into the VIP_POS wrapper the same way.
        Campaign orderCoupons = CampaignHelper.createVipCouponCampaign(vipCouponParam);
        Campaign vipCampaign = findCampaignBySource(orderUUID,
                CampaignSourceEnum.VIP_POS.getSource());
        if (vipCampaign == null) {
            List<Campaign> campaigns = new ArrayList<>();
            campaigns.add(orderCoupons);
            vipCampaign = CampaignHelper.createVipCampaign("会员优惠",
                    CampaignSourceEnum.VIP_POS.getSource(), campaigns);

            List<Campaign> needAddCampaign = new ArrayList<>();
            needAddCampaign.add(vipCampaign);
            this.campaignService.setCampaigns(orderUUID, needAddCampaign);
        } else {
            List<Campaign> vipCampaigns = vipCampaign.getVipCampaignList();
            if (vipCampaigns == null) {
                vipCampaigns = new ArrayList<>();
            }
            // 替换会员优惠
            CampaignManagerHelper.replaceCampaignByTradeNo(vipCampaigns, orderCoupons);
            vipCampaign.setVipCampaignList(vipCampaigns);
        }
    }

    @Override
    public void addVipPointRule(String orderUUID, VipPointParam vipPointParam) {
        if (vipPointParam == null) {
            return;
        }
        // Point rules take the same create-or-merge path on the VIP_POS wrapper as coupons.
        Campaign dishCoupons = CampaignHelper.createVipPointCampaign(vipPointParam);
        Campaign vipCampaign = findCampaignBySource(orderUUID,
                CampaignSourceEnum.VIP_POS.getSource());
        if (vipCampaign == null) {
            List<Campaign> campaigns = new ArrayList<>();
            campaigns.add(dishCoupons);
            vipCampaign = CampaignHelper.createVipCampaign("会员优惠",
                    CampaignSourceEnum.VIP_POS.getSource(), campaigns);

            List<Campaign> needAddCampaign = new ArrayList<>();
            needAddCampaign.add(vipCampaign);
            this.campaignService.setCampaigns(orderUUID, needAddCampaign);
        } else {
            List<Campaign> vipCampaigns = vipCampaign.getVipCampaignList();
            if (vipCampaigns == null) {
                vipCampaigns = new ArrayList<>();
            }
            //　替换会员优惠
            CampaignManagerHelper.replaceCampaignByTradeNo(vipCampaigns, dishCoupons);
            vipCampaign.setVipCampaignList(vipCampaigns);
        }
    }

    @Override
    public void bindVipCampaigns(String orderUUID,
            List<Campaign> campaigns) {
        // Order id and the given campaigns reach the store in one parameter object; how they are
        // applied is left to applyOrderVipCampaign.
        CampaignParamBuilder params = CampaignParamBuilder.builder()
                .orderUUID(orderUUID)
                .campaigns(campaigns)
                .build();
        this.campaignService.applyOrderVipCampaign(params);
    }

    @Override
    public void deductVipPoints(String orderUUID, long tradeNo) {
        // Stamps each VIP campaign of the order with the trade number as a string; addVipPoints
        // compares that string against an order number.
        List<Campaign> vipCampaigns = listVipCampaigns(orderUUID);
        for (Campaign vipCampaign : vipCampaigns) {
            vipCampaign.setTradeNo(String.valueOf(tradeNo));
        }
    }

    @Override
    public List<Campaign> listVipCampaigns(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getCampaignsByOrder(orderUUID);
        return CampaignManagerHelper.getVipCampaigns(campaigns);
    }

    @Override
    public Campaign getVipCampaign(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getDiscountCampaigns(orderUUID);
        // Returns the first checked campaign among the order's discount campaigns, as the helper
        // picks it.
        return CampaignManagerHelper.findFirstCheckedCampaign(campaigns);
    }

    @Override
    public Campaign getVipCouponCampaign(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getDiscountCampaigns(orderUUID);
        // Same discount list as getVipCampaign, but the helper picks the first campaign of the
        // other kind.
        return CampaignManagerHelper.findFirstOtherCampaign(campaigns);
    }

    @Override
    public void resetVipCampaign(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getDiscountCampaigns(orderUUID);
        // Removes the checked campaigns from the discount list, while expireVipCampaign removes
        // the other kind; the split matches getVipCampaign and getVipCouponCampaign.
        CampaignManagerHelper.removeCheckedCampaigns(campaigns);
    }

    @Override
    public void expireVipCampaign(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getDiscountCampaigns(orderUUID);
        CampaignManagerHelper.removeOtherCampaigns(campaigns);
    }

    /**
     * 根据来源，查找订单优惠
     *
     * @param campaignSource 优惠来源
     * @return 找到的优惠行对象, 未找到则为null
     */
    private Campaign findCampaignBySource(String orderUUID, int campaignSource) {
        // Reads the order's campaigns again on each call, so changes made earlier in the calling
        // method are seen.
        List<Campaign> campaigns = this.campaignService.getCampaignsByOrder(orderUUID);
        return CampaignManagerHelper.findOrderCampaignBySource(campaigns, campaignSource);
    }

    /**
     * 从订单优惠中移除POS点选的整单优惠
     */
    private void removePosOrderCampaigns(String orderUUID) {
        List<Campaign> campaigns = this.campaignService.getCampaignsByOrder(orderUUID);
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }
        // Only campaigns that target the whole order and come from POS are removed; dish-level POS
        // campaigns and member campaigns stay.
        Iterator<Campaign> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            Campaign item = iterator.next();
            if (item.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode() &&
                    item.getSource() == CampaignSourceEnum.POS.getSource()) {
                iterator.remove();
            }
        }
    }

    private Campaign createVipRuleCampaign(long inputAmount) {
        // The amount is boxed as the cache key, and the cached rule is wrapped into a discount
        // child campaign.
        return CampaignHelper.createDiscountCampaign(VipRuleCacheUtils
                .getCampaignRuleCache(Long.valueOf(inputAmount)));
    }

    /**
     * 查找满足优惠条件的商品
     *
     * @param couponId 优惠id
     * @return 要使用优惠的商品
     */
    private Dish findDishForCoupon(String orderUUID, String couponId) {
        // A coupon id with no cached dish rule cannot match any dish.
        DishCouponRule dishCouponRule = VipRuleCacheUtils.getDishCouponRule(couponId);
        if (dishCouponRule == null) {
            return null;
        }

        // The list returned by getDishes is sorted in place, newest created first, so the most
        // recently added matching dish is tried first.
        List<Dish> allNormalDish = DishManagerImpl.getInstance().getDishes();
        // 时间倒序排序
        Collections.sort(allNormalDish, new Comparator<Dish>() {
            @Override
            public int compare(Dish o1, Dish o2) {
                return compareByCreatedTime(o1, o2);

            }

            public int compareByCreatedTime(Dish o1, Dish o2) {
                long o1Time = o1.getCreatedTime();
                long o2Time = o2.getCreatedTime();
                // Returns -1 when o1 is newer, e.g. times 200 and 100 give -1 and put 200 first;
                // comparing explicitly avoids the overflow an int cast of a subtraction could hit.
                return (o1Time > o2Time ? -1 : (o1Time == o2Time ? 0
                        : 1));
            }
        });

        int couponSkuId = dishCouponRule.skuId;
        // 返回第一个满足抵扣条件的商品
        for (Dish dish : allNormalDish) {
            // Dishes without specs, combos, dishes sold by weight and returned dishes never take a
            // dish coupon.
            if (dish.getSpecs() == null
                    || dish.isComboDish()
                    || dish.isWeight()
                    || dish.isRetreatDish()) {
                continue;
            }
            // 匹配条件
            int dishSkuId = BoxUtils
                    .unboxOrDefault(dish.getSkuId(), -1);
            if (dishSkuId != couponSkuId) {
                continue;
            }

            // 判断已选会员优惠
            Campaign campaign = CampaignManagerHelper.findOrderCampaign(
                    this.campaignService.getCampaignsByOrder(orderUUID),
                    CampaignSourceEnum.VIP_POS.getSource());

            List<Campaign> vipCampaignList = new ArrayList<>();
            if (campaign != null) {
                vipCampaignList = campaign.getVipCampaignList();
            }

            // 此商品已全部抵扣则跳过
            List<Campaign> dishCoupons = CampaignManagerHelper.findDishCouponCampaigns(
                    vipCampaignList, dish.getUUID());

            // With no coupon yet on this dish, one unit is split off and returned.
            if (CollectionUtils.isEmpty(dishCoupons)) {
                return DishManagerImpl.getInstance().splitDish(dish.getUUID(), 1);
            }
            // A null count counts as 0. Units left are count minus coupons on the dish: count 3
            // with 2 coupons leaves 1 and a unit is split off, while count 2 with 2 coupons moves
            // on to the next dish.
            int count = (dish.getCount() == null ? 0 : dish.getCount().intValue());
            if (count - dishCoupons.size() <= 0) {
                continue;
            }
            return DishManagerImpl.getInstance().splitDish(dish.getUUID(), 1);

        }
        // Null when no dish passes every check.
        return null;
    }

}
