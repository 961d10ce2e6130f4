/*
 * Declares a campaign store that matches buy-gift and dish campaigns, applies dish and order-level
 * discounts and free items, tracks member coupons, points, coupon ids and trade numbers, and
 * returns campaigns. Most methods take an orderId as the key. The order-level apply methods read
 * the id from a CampaignParamBuilder, and the dish-matching, code and price methods take no order
 * id. Release, confirm, remove and clear each act on a single orderId.
 */
package com.sankuai.erp.framework.business.campaign;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftParam;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftResult;
import com.sankuai.erp.framework.business.campaign.param.CampaignParamBuilder;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.campaign.param.DishFreeParam;
import com.sankuai.erp.framework.business.campaign.param.DishGroupParam;
import com.sankuai.erp.framework.business.campaign.param.DiscountParam;
import com.sankuai.erp.framework.business.campaign.param.SideDishPairParam;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Set;

/**
 * 优惠存储器接口
 *
 */
public interface CampaignStore {
    /**
     * Most operations take orderId as their key, so the stored params, campaigns, coupon ids and
     * trade numbers are kept per order.
     */
    BuyGiftResult matchBuyGift(String orderId, BuyGiftParam buyGiftParam, List<DishCampaignParam> params);

    /**
     * Calls that take a DishCampaignParam without an orderId work outside any per-order key.
     */
    void matchDishCampaign(@NotNull DishCampaignParam dishCampaignParam);

    /**
     * Order-level methods that take a CampaignParamBuilder read the order id from its orderId
     * field, which is set through setUuid or orderUUID.
     */
    void applyOrderCustomFree(CampaignParamBuilder paramBuilder);

    void applyDishDiscount(String orderId, DishCampaignParam dishCampaignParam);

    void addParams(@NotNull String orderId, @NotNull DishCampaignParam dishCampaignParam, @NotNull List<DishCampaignParam> params);

    /**
     * Takes the BuyGiftResult returned by matchBuyGift. Its step says whether the gift dish is
     * bound, deleted or has its count changed.
     */
    void applyBuyGiftResult(String orderId, BuyGiftResult buyGiftResult);

    void applyDishCustomDiscount(String orderId, DiscountParam discountParam);

    void applyDishCustomFree(String orderId, DishFreeParam dishFreeParam);

    void applyDishFixedDiscount(String orderId, DishGroupParam dishGroupParam);

    void applyDishSecondCampaign(String orderId, SideDishPairParam sideDishPairParam);

    void setCampaignType(String orderId, CampaignTypeEnum campaignTypeEnum);

    void addVipCoupon(String orderId, VipCouponParam vipCouponParam);

    /**
     * Takes the same inputs as addVipCoupon plus a trade number, the value getCampaignsByTradeNo,
     * getCouponIds and getTradeNos accept as a filter.
     */
    void addVipCouponWithTradeNo(String orderId, VipCouponParam vipCouponParam, String tradeNo);

    void addVipPoint(String orderId, VipPointParam vipPointParam);

    /**
     * setCouponId takes one id and setCouponIds takes a list. containsCouponIds and removeCoupon
     * check or drop ids for the same order.
     */
    void setCouponId(String orderId, String couponId);

    void addParams(@NotNull String orderId, @NotNull List<DishCampaignParam> params);

    void matchBuyGiftCampaigns(List<DishCampaignParam> dishCampaignParamList);

    void applyOrderCustomDiscount(CampaignParamBuilder paramBuilder);

    void removeOrder(String orderId);

    void setPreferenceUuids(String orderId, DishCampaignParam dishCampaignParam);

    void removeCoupon(String orderId, String couponId);

    /**
     * setCampaigns and replaceCampaigns both take a whole campaign list for one order. addCampaign
     * takes a single campaign.
     */
    void setCampaigns(String orderId, List<Campaign> campaignVO);

    void matchDishCampaigns(@NotNull List<DishCampaignParam> params);

    void applyOrderFixedDiscount(CampaignParamBuilder paramBuilder);

    void applyOrderVipCampaign(CampaignParamBuilder paramBuilder);

    void setCouponIds(String orderId, List<String> couponIds);

    void clearOrderCampaigns(String orderId);

    void addCampaign(String orderId, Campaign campaignVO);

    /**
     * Looks up a campaign by both its order and its uuid.
     */
    Campaign getCampaign(String orderId, String campaignUuid);

    /**
     * Filters an order's campaigns by trade number.
     */
    List<Campaign> getCampaignsByTradeNo(String orderId, String tradeNo);

    void replaceCampaigns(String orderId, List<Campaign> campaignVOList);

    boolean hasOrder(String orderId);

    /**
     * countParam and indexOfParam take only the param, with no orderId.
     */
    int getDishCampaignCode(DishCampaignParam dishCampaignParam);

    int getOrderCount(String orderId);

    int getDishPrice(DishCampaignParam dishCampaignParam);

    /**
     * Takes the points to deduct and the points needed as two separate ints, in that order.
     */
    boolean hasEnoughPoints(String orderId, int deductPoint, int needPoint);

    /**
     * Maps a list of dish params for one order to DishFreeVO items.
     */
    List<DishFreeVO> getCampaignItems(String orderId, List<DishCampaignParam> paramList);

    /**
     * Coupon ids are returned as a Set, so duplicates are not kept.
     */
    Set<String> getCouponIds(String orderId, String tradeNo);

    void clearCoupons(String orderId);

    /**
     * Trade numbers are also returned as a Set.
     */
    Set<String> getTradeNos(String orderId, String tradeNo);

    /**
     * releaseOrder, confirmOrder, removeOrder and clearOrderCampaigns all act on one orderId.
     */
    void releaseOrder(String orderId);

    boolean containsCouponIds(String orderId, List<String> couponIds);

    void confirmOrder(String orderId);

    List<Campaign> getCampaignsByOrder(String orderId);

    /**
     * getFirstCampaign and getVipCampaign each return a single Campaign. getCampaignsByOrder,
     * getAllCampaigns and getDiscountCampaigns return lists.
     */
    Campaign getFirstCampaign(String orderId);

    Campaign getVipCampaign(String orderId);

    List<Campaign> getAllCampaigns(String orderId);

    List<Campaign> getDiscountCampaigns(String orderId);

    /**
     * 匹配订单优惠
     */
    void matchOrderCampaigns(String orderId);

    /**
     * 匹配订单满减优惠
     */
    void matchOrderFullReduce(String orderId);

    /**
     * 移除菜品参数对应的优惠引用
     */
    void removeDishParam(String orderId, DishCampaignParam dishCampaignParam);
}
