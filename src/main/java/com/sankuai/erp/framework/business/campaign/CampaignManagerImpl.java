/*
 * Manages the discount campaigns of one order. It adds, replaces and removes Campaign entries in
 * the order's own campaign list. It matches dish, buy-gift and full-reduction campaigns against
 * cart items into the order's matched-campaign cache, and it applies order and dish discounts that
 * the caller picks. Every list lookup goes through getCampaigns2, which ignores the order id it is
 * given and returns the list of the order DataCenter currently holds, so all methods act on that
 * one order. Applying an order-level campaign mostly calls releaseOrder first and then merges one
 * new entry marked PLACE or STORAGE. For buy-gift, getCampaignItems builds dishFreeStates, which
 * applyBuyGiftResult later reads and updates.
 */
package com.sankuai.erp.framework.business.campaign;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftParam;
import com.sankuai.erp.framework.business.campaign.param.BuyGiftResult;
import com.sankuai.erp.framework.business.campaign.param.CampaignParamBuilder;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.business.campaign.param.DishFreeParam;
import com.sankuai.erp.framework.business.campaign.param.DishGroupParam;
import com.sankuai.erp.framework.business.campaign.param.DiscountParam;
import com.sankuai.erp.framework.business.campaign.param.SideDishPairParam;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.service.CampaignService;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.sjst.ls.bo.campaign.DishDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.DishFreeItem;
import com.sankuai.sjst.ls.bo.campaign.DishSecondDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.DishSecondReductionItem;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.OrderCustomFreeItem;
import com.sankuai.sjst.ls.bo.campaign.OrderDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractCampaignRule;
import com.sankuai.sjst.ls.bo.campaign.rule.AbstractDishMatcherRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishCustomFreeRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishFreeRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishSecondDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.DishSecondReductionRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderCustomDiscountRule;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderCustomFreeRule;
import com.sankuai.sjst.ls.campaign.matcher.CampaignMatcher;
import com.sankuai.sjst.ls.common.constant.campaign.CampaignTargetTypeEnum;
import com.sankuai.sjst.ls.to.order.OrderBaseTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that keeps the campaign list of the order held by DataCenter. Every list method below
 * reads and writes that live list in place, so a removal or replacement here is seen by the order
 * at once. dishFreeStates is also shared instance state: getCampaignItems fills it and
 * applyBuyGiftResult reads it.
 */
public class CampaignManagerImpl implements CampaignStore {
    /**
     * Both {0} placeholders take the campaign kind, so MessageFormat.format(matchFailFormat,
     * "订单免单") repeats that kind twice in one message. It is passed to checkNotNullOrLog together
     * with the result of a rule lookup.
     */
    private static final String matchFailFormat = "匹配{0}优惠失败,无法匹配{0}规则";
    /**
     * {0} is the campaign kind and {1} the name of the input that was null; the kind "订单免单" with
     * "orderParam" gives "选择订单免单优惠失败,orderParam is null".
     */
    private static final String selectFailFormat = "选择{0}优惠失败,{1} is null";

    /**
     * Created lazily by getInstance and then returned on every later call; the constructor is
     * private, so getInstance is the only way to obtain the manager.
     */
    private static CampaignManagerImpl instance;
    private final String logTag = "CampaignManagerImpl";

    /**
     * Taken once from DataCenter.getInstance() in the constructor. Every list read goes through
     * its current order, so changing which order DataCenter holds changes which list this manager
     * edits.
     */
    private DataCenter businessManager;
    private CampaignService calculateService;

    /**
     * Order-level and dish-level rule sets, read once from CampaignMatcher in the constructor. The
     * custom free and custom discount methods pick a rule from these by class instead of asking
     * CampaignMatcher again on each call.
     */
    private final List<AbstractCampaignRule> orderCampaignRules;
    private final List<AbstractCampaignRule> dishCampaignRules;

    /**
     * Null until the first getCampaignItems call; after that, each call to getCampaignItems clears
     * and refills the same list object.
     */
    private List<DishFreeVO> dishFreeStates;

    /**
     * Captures the data center, the calculation service and both rule lists once. Within this
     * class the two rule lists are final and the other two fields are never reassigned.
     */
    private CampaignManagerImpl() {
        businessManager = DataCenter.getInstance();
        calculateService = CalculateServiceRegistry.getService();
        dishCampaignRules = CampaignMatcher.listDishCampaigns4Checkout();
        orderCampaignRules = CampaignMatcher.listOrderCampaigns4Checkout();
    }

    /**
     * Builds the manager on the first call. The second null check inside the synchronized block
     * stops two threads that both saw null from each constructing an instance.
     */
    public static CampaignStore getInstance() {
        if (instance == null) {
            synchronized (OrderCalculatorImpl.class) {
                if (instance == null) {
                    instance = new CampaignManagerImpl();
                }
            }
        }
        return instance;
    }


    /**
     * 订单优惠列表，加入优惠
     *
     * @param currentOrderId 订单ID
     * @param campaign       优惠
     */
    @Override
    public void addCampaign(String currentOrderId, Campaign campaign) {
        // Each guard logs and returns without touching the list, so an empty id or a null campaign
        // does nothing, and the caller gets no error back.
        if (StringUtils2.isEmpty(currentOrderId)) {
            SLog.error(logTag, "添加优惠列表，订单ID为空!");
            return;
        }

        if (campaign == null) {
            SLog.error(logTag, "添加优惠列表，优惠传入为空！");
            return;
        }

        // The order id only has to pass the guard above. getCampaigns2 does not use it, so the
        // campaign is always merged into the current order's list.
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        CampaignManagerHelper.addOrReplaceCampaign(campaignList, campaign);
    }

    /**
     * 订单优惠列表，逐个加入或替换优惠
     *
     * @param currentOrderId 订单ID
     * @param newCampaigns   新优惠列表
     */
    @Override
    public void setCampaigns(String currentOrderId, List<Campaign> newCampaigns) {
        if (StringUtils2.isEmpty(currentOrderId)) {
            SLog.error(logTag, "添加优惠列表，订单ID为空!");
            return;
        }

        if (CollectionUtils.isEmpty(newCampaigns)) {
            SLog.error(logTag, "添加优惠列表，列表传入为空！");
            return;
        }

        List<Campaign> campaignList;
        // Entries are merged in input order. The list is fetched again on each round, but
        // getCampaigns2 always returns the current order's list, so each entry is merged into a
        // list that already holds the entries before it.
        for (Campaign newCampaign : newCampaigns) {
            campaignList = getCampaigns2(currentOrderId);
            CampaignManagerHelper.addOrReplaceCampaign(campaignList, newCampaign);
        }
    }

    /**
     * 订单优惠列表，按uuid删除多个优惠
     *
     * @param currentOrderId 当前订单ID
     * @param couponIds      优惠uuid列表
     */
    @Override
    public void setCouponIds(String currentOrderId, List<String> couponIds) {
        // This method removes entries rather than setting anything. Each uuid is handed in turn to
        // removeCampaignByUuid on the current order's list; uuids that match nothing leave the
        // list as it is.
        if (StringUtils2.isEmpty(currentOrderId)) {
            SLog.error(logTag, "添加优惠列表，订单ID为空!");
            return;
        }

        if (CollectionUtils.isEmpty(couponIds)) {
            SLog.error(logTag, "删除菜品优惠，campaignUUID列表为空!");
            return;
        }

        for (String couponId : couponIds) {
            List<Campaign> campaignList = getCampaigns2(currentOrderId);
            CampaignManagerHelper.removeCampaignByUuid(campaignList, couponId);
        }
    }

    /**
     * 订单优惠列表，按uuid删除优惠
     *
     * @param currentOrderId 订单ID
     * @param couponId       优惠uuid
     */
    @Override
    public void setCouponId(String currentOrderId, String couponId) {
        // Single-uuid form of setCouponIds, with the same guards and the same removal helper.
        if (StringUtils2.isEmpty(currentOrderId)) {
            SLog.error(logTag, "添加优惠列表，订单ID为空!");
            return;
        }

        if (TextUtils.isEmpty(couponId)) {
            SLog.error(logTag, "删除菜品优惠，campaignUUID列表为空!");
            return;
        }

        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        CampaignManagerHelper.removeCampaignByUuid(campaignList, couponId);
    }

    /**
     * 订单优惠列表，移除对菜品的引用
     *
     * @param currentOrderId 订单ID
     * @param couponId       菜品uuid
     */
    @Override
    public void removeCoupon(String currentOrderId, String couponId) {
        // Unlike the methods above, the order id is not checked here; only the dish uuid must be
        // non-empty. The reference is removed with the flag false, while the apply-discount
        // methods further down pass true.
        if (TextUtils.isEmpty(couponId)) {
            SLog.error(logTag, "删除菜品优惠，dishUuid为空!");
            return;
        }
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        CampaignManagerHelper.removeCampaignReference(campaignList, couponId, false);
    }

    /**
     * 订单优惠列表，移除所有订单级优惠
     *
     * @param currentOrderId 订单ID
     */
    @Override
    public void releaseOrder(String currentOrderId) {
        // Iterator.remove lets entries be dropped while walking the list without a
        // ConcurrentModificationException. Only entries whose target type is ORDER are removed;
        // dish-level entries stay.
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        Iterator<Campaign> iterator = campaignList.iterator();
        while (iterator.hasNext()) {
            Campaign campaign = iterator.next();
            if (campaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode()) {
                iterator.remove();
            }
        }
    }


    /**
     * 订单优惠列表，移除指定类型的订单优惠
     *
     * @param currentOrderId 订单ID
     * @param preferenceType 优惠类型
     */
    @Override
    public void setCampaignType(String currentOrderId, CampaignTypeEnum preferenceType) {
        // Narrower than releaseOrder: an entry is removed only when it is order-level and its
        // preference type equals the given enum's type. Passing FULL_REDUCTION, for example, drops
        // order-level full reductions and keeps an order-level fixed discount.
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        Iterator<Campaign> iterator = campaignList.iterator();
        while (iterator.hasNext()) {
            Campaign campaign = iterator.next();
            if (campaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode() &&
                    campaign.getPreferenceType() == preferenceType.getType()) {
                iterator.remove();
            }
        }
    }

    /**
     * 清除订单优惠及匹配到的优惠，再重新匹配订单优惠
     *
     * @param currentOrderId 订单ID
     */
    @Override
    public void confirmOrder(String currentOrderId) {
        if (StringUtils2.isEmpty(currentOrderId)) {
            Logger2.error(logTag, "清除优惠异常，订单id为空!");
            return;
        }

        // 清除订单优惠
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        // Every entry is cleared, dish-level and PLACE ones included, and then the
        // matched-campaign cache, so the rematch below starts from an order with no campaigns.
        // matchOrderCampaigns only refills the matched cache and puts nothing back into this list.
        if (campaignList != null) {
            campaignList.clear();
        }
        // 清除匹配优惠
        businessManager.getOrder()
                .clearMatchedCampaign();
        // 重新匹配订单优惠
        matchOrderCampaigns(currentOrderId);
    }

    /**
     * 订单优惠列表，清除大美会员优惠
     *
     * @param currentOrderId 订单ID
     */
    @Override
    public void clearCoupons(String currentOrderId) {
        // Only top-level entries whose source is VIP_CRM are removed. Entries nested inside a
        // VIP_POS wrapper (see addVipCoupon) are not reached by this loop.
        if (StringUtils2.isEmpty(currentOrderId)) {
            Logger2.error(logTag, "清除大美会员优惠异常，订单id为空!");
            return;
        }
        List<Campaign> campaigns = getCampaignsByOrder(currentOrderId);
        if (CollectionUtils.isEmpty(campaigns)) {
            return;
        }
        Iterator<Campaign> campaignIterator = campaigns.iterator();
        while (campaignIterator.hasNext()) {
            Campaign campaign = campaignIterator.next();
            if (campaign.getSource() == CampaignSourceEnum.VIP_CRM.getSource()) {
                campaignIterator.remove();
            }
        }
    }


    /**
     * 优惠替换
     *
     * @param currentOrderId orderId
     * @param campaignList   优惠列表
     */
    @Override
    public void replaceCampaigns(String currentOrderId, List<Campaign> campaignList) {
        // Same effect as setCampaigns, with different log text: each given campaign is merged in
        // turn into the current order's list.
        if (StringUtils2.isEmpty(currentOrderId)) {
            SLog.error(logTag, "更新优惠异常，orderId为空!");
            return;
        }

        if (CollectionUtils.isEmpty(campaignList)) {
            SLog.error(logTag, "更新优惠异常，优惠列表为空！");
            return;
        }


        for (Campaign campaign : campaignList) {
            CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(currentOrderId), campaign);
        }
    }


    /**
     * 获取指定订单的优惠列表
     *
     * @param currentOrderId 订单号
     * @return 优惠列表
     */
    @NotNull
    @Override
    public List<Campaign> getCampaignsByOrder(String currentOrderId) {
        // Returns whatever getCampaigns2 gives back, with no copy made here. Callers that add to
        // or remove from the result therefore edit the order's list.
        return getCampaigns2(currentOrderId);
    }

    /**
     * 匹配当前菜品优惠，再匹配买赠及满减优惠
     *
     * @param currentOrderId 订单号
     * @param currentDish    当前菜品
     * @param dishes         购物车菜品
     */
    @Override
    public void addParams(@NotNull String currentOrderId, @NotNull DishCampaignParam currentDish, @NotNull List<DishCampaignParam> dishes) {
        // The current dish is rematched first, so its own dish campaign is up to date before the
        // whole cart is rematched for buy-gift and full reduction.
        if (currentDish != null) {
            matchDishCampaign(currentDish);
        }
        addParams(currentOrderId, dishes);
    }

    @Override
    public void addParams(@NotNull String currentOrderId, @NotNull List<DishCampaignParam> dishes) {
        //先匹配买赠优惠
        matchBuyGiftCampaigns(dishes);
        //再匹配订单满减优惠
        matchOrderFullReduce(currentOrderId);
        // The summary is built from the order after both matches, so the debug line shows the
        // matched state they leave behind.
        SLog.debug(logTag, businessManager.getOrder().buildMatchedCampaign());

    }

    /**
     * 根据点菜信息，匹配菜品优惠
     *
     * @param dish 菜品为参数
     */
    @Override
    public void matchDishCampaign(@NotNull DishCampaignParam dish) {
        if (dish == null) {
            SLog.warn(logTag, "菜品优惠匹配失败, campaignDish == null");
            return;
        }
        //先删除该菜品匹配到的优惠，再重新匹配
        businessManager.getOrder()
                .deleteDishMatchedCampaign(dish.getDishUuid());
        //匹配结果更新到缓存中
        DishMatchedCampaign matchedCampaign = CampaignMatchHelper.matchDishCampaign(dish);

        // The old match was deleted above before matching, so a dish that no longer matches is
        // left with no cached campaign rather than a stale one.
        if (matchedCampaign == null) {
            SLog.warn(logTag, "未匹配到菜品优惠, dishUuid: " + dish.getDishUuid());
            return;
        }

        businessManager.getOrder()
                .updateDishMatchedCampaign(matchedCampaign);
    }

    @Override
    public void matchDishCampaigns(List<DishCampaignParam> dishes) {
        // Unlike matchDishCampaign, this replaces the order's whole dish-match cache with the
        // helper's result for all given dishes, matched against the current order's campaign list.
        String orderId = DataCenter.getCurrentOrderId();
        List<Campaign> campaignList = getCampaigns2(orderId);

        List<DishMatchedCampaign> matchedCampaignList = CampaignMatchHelper.matchDishCampaigns(dishes, campaignList);
        businessManager.getOrder().setDishMatchedCampaigns(matchedCampaignList);
    }

    @Override
    public void matchBuyGiftCampaigns(@NotNull List<DishCampaignParam> dishes) {
        //先删除买赠优惠，再重新匹配购物车中所有商品买赠优惠
        businessManager.getOrder().deleteDishMatchedCampaign(CampaignTypeEnum.FREE);
        String orderId = DataCenter.getCurrentOrderId();
        List<Campaign> campaignList = getCampaigns2(orderId);

        //匹配结果更新到缓存中
        List<DishMatchedCampaign> matchedCampaignList = CampaignMatchHelper.matchDishCampaignList(dishes, campaignList);
        // On no match, the FREE matches deleted above stay deleted, so a cart that no longer meets
        // a buy-gift condition also loses its cached buy-gift match.
        if (CollectionUtils.isEmpty(matchedCampaignList)) {
            SLog.warn(logTag, "未匹配到菜品买赠优惠");
            return;
        }

        for (DishMatchedCampaign matchedCampaign : matchedCampaignList) {
            businessManager.getOrder()
                    .addDishMatchedCampaign(matchedCampaign);
        }
    }


    /**
     * 匹配订单优惠
     *
     * @param orderId 订单ID
     */
    @Override
    public void matchOrderCampaigns(String orderId) {
        //查询系统已创建订单
        Order order = businessManager.getOrder();

        //按原价合计匹配，获得匹配的优惠列表集合
        List<OrderMatchedCampaign> matchedCampaignList = CampaignMatchHelper.matchOrderCampaigns(orderId,
                OrderCalculatorImpl.getInstance().calculateOriginalTotal(order));

        // The whole order-match cache is replaced with the helper's result. The helper matched the
        // campaigns against the value calculateOriginalTotal returned for the order.
        businessManager.getOrder()
                .setOrderMatchedCampaigns(matchedCampaignList);
    }


    /**
     * 匹配订单满减优惠
     *
     * @param orderId 订单ID
     */
    @Override
    public void matchOrderFullReduce(String orderId) {
        //查询系统已创建订单
        Order order = businessManager.getOrder();

        //按原价合计匹配
        OrderMatchedCampaign matchedCampaign = CampaignMatchHelper.getFullReduceMatchedCampaign(orderId,
                OrderCalculatorImpl.getInstance().calculateOriginalTotal(order));

        //无满减优惠，删除满减优惠
        if (matchedCampaign == null) {
            // Only the FULL_REDUCTION entry of the matched cache is dropped; other matched order
            // campaigns are kept, and the order's campaign list is not touched on this path.
            order.deleteOrderMatchedCampaign(CampaignTypeEnum.FULL_REDUCTION);
            SLog.warn(logTag, "未匹配到订单满减优惠");
            return;
        }

        order.updateOrderMatchedCampaign(matchedCampaign);
        // A placed order gets PLACE status for the full reduction and any other order gets
        // STORAGE, so removeStorageCampaigns and removeOrder later drop it only when the order was
        // not placed.
        boolean isPlaceOrderCampaign = order.getOrderBaseInfo().isPlaceOrder();
        CampaignStatusEnum statusEnum = isPlaceOrderCampaign ?
                CampaignStatusEnum.PLACE : CampaignStatusEnum.STORAGE;
        // The cast expects the helper to return a FullReduceItem as the campaign item of a
        // full-reduction match; pickOrderFullReduceCampaignInner then decides whether it enters
        // the order's list.
        pickOrderFullReduceCampaignInner(orderId, (FullReduceItem) matchedCampaign.getCampaignItem(),
                statusEnum.getStatus());

    }


    /**
     * 根据dishUuid 查询 菜品优惠
     *
     * @param dishUuid 菜品Uuid
     */
    private DishMatchedCampaign findDishMatchedCampaignByDishId(String dishUuid, List<DishMatchedCampaign> campaigns) {
        // Returns the first campaign whose condition dish ids contain the uuid. Empty or null
        // input, or no campaign with that uuid, gives null.
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(campaigns)) {
            return null;
        }

        for (DishMatchedCampaign campaign : campaigns) {
            List<String> conditionDishIds = campaign.getConditionDishIds();
            if (conditionDishIds != null && conditionDishIds.contains(dishUuid)) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 根据DishParam获取菜品优惠类型码
     *
     * @param dishParam 菜品参数
     * @return 菜品优惠类型码，无优惠为0
     */
    @Override
    public int getDishCampaignCode(DishCampaignParam dishParam) {
        // Returns 1 for a dish discount, 3 for a second-portion discount, 5 for a second-portion
        // reduction, 8 for a buy-gift, and 0 for a null param, no cached match or any other type.
        if (dishParam == null) {
            return 0;
        }
        DishMatchedCampaign dishMatchedCampaign = businessManager.getOrder().getDishMatchedCampaign(dishParam.getDishUuid());

        if (dishMatchedCampaign == null) {
            return 0;
        }

        switch (dishMatchedCampaign.getCampaignType()) {
            case DISCOUNT:
                return 1;

            case SECOND_DISCOUNT:
                return 3;

            case SECOND_REDUCTION:
                return 5;

            // A buy-gift match gives 8 only when this dish's sku is in the rule's condition range.
            // With condition range [101], a dish of sku 101 gets 8, while a dish of sku 202 under
            // the same match falls through to 0.
            case FREE:
                DishFreeItem dishFreeItem = (DishFreeItem) dishMatchedCampaign.getDishCampaignItem();
                DishFreeRule dishFreeRule = dishFreeItem.getDishFreeRule();
                if (dishFreeRule != null && dishFreeRule.getConditionSkuIdRange() != null &&
                        dishFreeRule.getConditionSkuIdRange().contains(dishParam.getSkuId())) {
                    return 8;
                }
                break;

            default:
                break;
        }

        return 0;
    }


    /**
     * 当前订单中指定uuid的优惠数量
     *
     * @param taototalNo 优惠uuid
     * @return 优惠数量
     */
    @Override
    public int getOrderCount(String taototalNo) {
        // Counts through the helper in the list of DataCenter's current order, whatever order that
        // is.
        String orderId = DataCenter.getCurrentOrderId();
        List<Campaign> campaignList = getCampaignsByOrder(orderId);
        return CampaignManagerHelper.getOrderCount(campaignList, taototalNo);
    }

    /**
     * 查询当前订单中该优惠是否互斥
     *
     * @param tradeNo 优惠uuid
     * @return 是否互斥
     */
    @Override
    public boolean hasOrder(String tradeNo) {
        // The campaign is looked up by any of its uuids; a uuid that matches no entry counts as
        // not exclusive.
        String orderId = DataCenter.getCurrentOrderId();
        Campaign campaign = getCampaign(orderId, tradeNo);
        if (campaign != null) {
            return campaign.isTargetExclusion();
        }
        return false;
    }

    /**
     * 匹配指定skuId的买赠规则
     *
     * @param tradeNo            订单号
     * @param dishId             skuId
     * @param dishCampaignParams 菜品参数
     */
    private DishFreeRule findDishFreeRule(String tradeNo, Integer dishId, List<DishCampaignParam> dishCampaignParams) {
        // Returns null when no buy-gift item has dishId in its condition range.
        DishFreeItem dishFreeItem = findDishFreeItem(tradeNo, dishId, dishCampaignParams);
        if (dishFreeItem == null) {
            return null;
        }
        return dishFreeItem.getDishFreeRule();
    }

    private DishFreeItem findDishFreeItem(String tradeNo, Integer dishId, List<DishCampaignParam> dishCampaignParams) {
        // The current campaigns are converted to OrderCampaignTO so CampaignMatcher can list
        // buy-gift items for these dishes. The first item whose condition sku range contains
        // dishId is returned; items without a rule or range are skipped.
        List<OrderCampaignTO> orderCampaignTOList = CampaignConverter.toOrderCampaigns(getInstance().getCampaignsByOrder(tradeNo));
        List<DishFreeItem> dishFreeItems = CampaignMatcher.listDishFreeCampaigns(CampaignManagerHelper.toOrderDishTOList(dishCampaignParams), orderCampaignTOList);
        if (dishFreeItems == null || dishFreeItems.size() <= 0) {
            return null;
        }
        for (DishFreeItem item : dishFreeItems) {
            if (item.getDishFreeRule() == null || item.getDishFreeRule().getConditionSkuIdRange() == null){
                continue;
            }
            if (item.getDishFreeRule().getConditionSkuIdRange().contains(dishId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 选择订单免单优惠
     *
     * @param orderParam 入参
     */
    @Override
    public void applyOrderCustomFree(CampaignParamBuilder orderParam) {
        // Here and in the apply methods below, a true result from checkNotNullOrLog stops the
        // method. An empty order id stops it too.
        if (CampaignManagerHelper.checkNotNullOrLog(orderParam,
                MessageFormat.format(selectFailFormat, "订单免单", "orderParam")) || StringUtils2.isEmpty(orderParam.getOrderId())) {
            SLog.error(logTag, "匹配订单免单优惠参数为空！");
            return;
        }
        // The custom free rule must be among the order rules loaded at construction; without it
        // nothing is released or added.
        if (CampaignManagerHelper.checkNotNullOrLog(CampaignManagerHelper.findRuleByClass(OrderCustomFreeRule.class, orderCampaignRules),
                MessageFormat.format(matchFailFormat, "订单免单"))) {
            SLog.error(logTag, "匹配订单免单优惠参数为空！！");
            return;
        }
        //1.释放订单优惠
        releaseOrder(orderParam.getOrderId());
        //2.构造OrderBaseTO
        OrderBaseTO orderBaseTO = new OrderBaseTO();
        orderBaseTO.setLocalId(orderParam.getOrderId());
        orderBaseTO.setAmount(orderParam.getAmount());

        // 3. 获取免单优惠
        CampaignService campaignService = CalculateServiceRegistry.getService();
        // Order-level campaigns were already released above, so if the service returns no item or
        // throws, the order is left with no order-level campaign at all.
        try {
            OrderCustomFreeItem customFreeItem = campaignService.getOrderCustomFreeItem(orderParam.getOrderId());
            if (customFreeItem == null) {
                return;
            }

            // The result is forced to PLACE status and given the caller's reason before it is
            // converted and merged into the current order's list.
            OrderCampaignTO orderCampaignTO = customFreeItem.doCampaign();
            orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
            orderCampaignTO.setCampaignReason(orderParam.getCampaignReason());

            //4.将优惠转换，并加入优惠至列表中
            CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(orderParam.getOrderId()), CampaignConverter.toCampaign(orderCampaignTO));

        } catch (ApiException e) {
            // ApiException is logged with its error message and any other exception with
            // getMessage. Neither is rethrown, so the caller cannot tell a failure apart from a
            // missing item.
            SLog.error(logTag, "匹配免单优惠异常:" + e.getErrorMsg());
        } catch (Exception e) {
            SLog.error(logTag, "匹配免单优惠异常:" + e.getMessage());
        }
    }

    /**
     * 选择订单自定义折扣
     *
     * @param customDiscountParam 入参
     */
    @Override
    public void applyOrderCustomDiscount(CampaignParamBuilder customDiscountParam) {
        // Same guards as applyOrderCustomFree, but the method returns without the extra log line.
        if (CampaignManagerHelper.checkNotNullOrLog(customDiscountParam,
                MessageFormat.format(selectFailFormat, "订单自定义折扣", "orderParam"))
                || StringUtils2.isEmpty(customDiscountParam.getOrderId())) {
            return;
        }

        //1.判空
        if (CampaignManagerHelper.checkNotNullOrLog(CampaignManagerHelper.findRuleByClass(OrderCustomDiscountRule.class, orderCampaignRules),
                MessageFormat.format(matchFailFormat, "订单自定义折扣"))) {
            return;
        }

        //2.释放本地订单优惠
        releaseOrder(customDiscountParam.getOrderId());

        //3.构造OrderBaseTO
        OrderBaseTO orderBaseTO = new OrderBaseTO();
        orderBaseTO.setLocalId(customDiscountParam.getOrderId());
        orderBaseTO.setAmount(customDiscountParam.getAmount());

        //4.获取自定义优惠并构造OrderCampaignTO
        try {
            // The custom discount value is passed both to look up the item and to doCampaign. Only
            // ApiException is caught below, so any other exception thrown here reaches the caller
            // after order-level campaigns were already released.
            OrderCampaignTO orderCampaignTO = CalculateServiceRegistry.getService()
                    .getOrderCustomDiscountItem(customDiscountParam.getOrderId(), customDiscountParam.getCustomDiscount())
                    .doCampaign(customDiscountParam.getCustomDiscount());
            orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());
            orderCampaignTO.setCampaignReason(customDiscountParam.getCampaignReason());

            //5.转换，并添加优惠到订单优惠列表中
            CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(customDiscountParam.getOrderId()),
                    CampaignConverter.toCampaign(orderCampaignTO));

        } catch (ApiException e) {
            SLog.error(logTag, "订单自定义折扣匹配异常: " + e.getErrorMsg());
        }
    }

    /**
     * 选择订单固定折扣
     *
     * @param param 订单参数
     */
    @Override
    public void applyOrderFixedDiscount(CampaignParamBuilder param) {
        if (CampaignManagerHelper.checkNotNullOrLog(param,
                MessageFormat.format(selectFailFormat, "订单固定折扣", "orderParam")) || StringUtils2.isEmpty(param.getOrderId())) {
            return;
        }

        //1.判空
        if (CampaignManagerHelper.checkNotNullOrLog(CampaignHelper.getOrderMatcherRuleByCampaignId(param.getDiscount()),
                MessageFormat.format(matchFailFormat, "订单固定折扣"))) { return; }

        //2.释放本地订单优惠
        releaseOrder(param.getOrderId());

        //3.构造OrderBaseTO
        OrderBaseTO orderBaseTO = new OrderBaseTO();
        orderBaseTO.setLocalId(param.getOrderId());
        orderBaseTO.setAmount(param.getAmount());

        //4.获取固定优惠
        OrderDiscountItem discountItem = null;
        try {
            // param.getDiscount() is what the rule lookup above used as the campaign id, and it
            // goes to the service here in the same way. A null item makes the method return with
            // order-level campaigns already released.
            discountItem = CalculateServiceRegistry.getService().getOrderDiscountItem(param.getOrderId(), param.getDiscount());
            if (null == discountItem) { return; }

            OrderCampaignTO orderCampaignTO = discountItem.doCampaign();
            orderCampaignTO.setStatus(CampaignStatusEnum.PLACE.getStatus());

            //5.转换，并添加优惠到订单优惠列表中
            CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(param.getOrderId()), CampaignConverter.toCampaign(orderCampaignTO));

        } catch (ApiException e) {
            SLog.error(logTag, "匹配订单固定折扣异常：" + e.getErrorMsg());
        }
    }

    /**
     * 选择订单会员优惠
     *
     * @param params 会员优惠入参
     */
    @Override
    public void applyOrderVipCampaign(CampaignParamBuilder params) {
        // Only a null params stops this method; the order id is not checked.
        if (CampaignManagerHelper.checkNotNullOrLog(params,
                MessageFormat.format(selectFailFormat, "订单会员", "orderParam"))) {
            return;
        }

        // 释放当前订单的订单优惠
        releaseOrder(params.getOrderId());

        // The release above runs before this check, so an empty CRM list still leaves the order
        // without order-level campaigns.
        List<Campaign> param = params.getCrmCampaigns();
        if (CollectionUtils.isEmpty(param)) {
            SLog.error(logTag, "选择订单会员优惠失败: " +
                    "参数orderParam 无法获取crm优惠列表");
            return;
        }

        //1.构造Campaign
        final Campaign newVipCampaign = CampaignHelper.createVipCampaign("会员优惠", CampaignSourceEnum.VIP_CRM.getSource(), param);
        //2.加入订单优惠列表
        CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(params.getOrderId()), newVipCampaign);
    }

    /**
     * 选择满减优惠
     *
     * @param orderId     订单ID
     * @param orderAmount 用于判断满减条件的金额
     * @param status      优惠状态
     * @return 是否采纳
     */
    @Override
    public boolean hasEnoughPoints(String orderId, int orderAmount, int status) {
        // 判断该满减优惠是否还可用
        if (!businessManager.getOrder().checkCurrentOrderId(orderId)) {
            // The full reduction can only be applied to DataCenter's current order, because it is
            // read from that order's matched cache.
            SLog.error(logTag, "选择满减优惠异常, 非当前订单，orderId: " + orderId);
            return false;
        }

        // Takes the full reduction cached by matchOrderFullReduce. If that never matched, nothing
        // is applied and false is returned.
        OrderMatchedCampaign matchedCampaign = businessManager.getOrder().getMatchedOrderFullReduceCampaign();
        if (matchedCampaign == null) {
            SLog.error(logTag, "选择满减优惠异常, 获取匹配优惠失败，orderId: " + orderId);
            return false;
        }
        FullReduceItem fullReduceItem = (FullReduceItem) matchedCampaign.getCampaignItem();
        if (fullReduceItem == null) {
            SLog.error(logTag, "选择满减优惠异常, fullReduceItem is null, orderId: " + orderId);
            return false;
        }
        // The caller's orderAmount, not the order's original total, is tested against the
        // full-reduction condition, so the caller decides which amount qualifies.
        if (!CampaignManagerHelper.isFullReduceSatisfied(fullReduceItem, orderAmount)) {
            SLog.error(logTag, "选择满减优惠失败，满减优惠条件未满足，orderId: " + orderId);
            return false;
        }

        // 能够匹配到满减优惠  则采纳
        applyFullReduceCampaign(orderId, status, fullReduceItem);
        // true means applyFullReduceCampaign has run: order-level and STORAGE entries were removed
        // and the new full reduction was added with the given status.
        return true;
    }

    /**
     * 新增vip积点优惠
     *
     * @param orderId       订单Id
     * @param vipPointParam 积点优惠入参
     */
    @Override
    public void addVipPoint(String orderId, VipPointParam vipPointParam) {
        if (vipPointParam == null) {
            return;
        }
        final Campaign newPointCampaign = CampaignHelper.createVipPointCampaign(vipPointParam);
        List<Campaign> campaignList = getCampaigns2(orderId);
        // All VIP_POS items share one wrapper in the top-level list. The first item creates a
        // wrapper that holds just that item; later items are merged into the wrapper's nested list
        // by trade number.
        Campaign vipCampaignMerge = CampaignManagerHelper.findOrderCampaignBySource(campaignList, CampaignSourceEnum.VIP_POS.getSource());

        if (vipCampaignMerge == null) {
            List<Campaign> vipCampaigns = new ArrayList<>();
            vipCampaigns.add(newPointCampaign);
            Campaign newVipCampaign = CampaignHelper.createVipCampaign("会员优惠", CampaignSourceEnum.VIP_POS.getSource(), vipCampaigns);
            CampaignManagerHelper.replaceCampaignByTradeNo(campaignList,newVipCampaign);
        } else {
            // The nested list is written back with setVipCampaignList because, when the getter
            // returned null, the new list built here would otherwise never be attached to the
            // wrapper.
            List<Campaign> campaigns = vipCampaignMerge.getVipCampaignList();
            if (campaigns == null) {
                campaigns = new ArrayList<>();
            }
            CampaignManagerHelper.replaceCampaignByTradeNo(campaigns, newPointCampaign);
            vipCampaignMerge.setVipCampaignList(campaigns);
        }
    }

    /**
     * 新增vip代金券优惠
     *
     * @param orderId        订单Id
     * @param vipCouponParam vip代金券优惠
     */
    @Override
    public void addVipCoupon(String orderId, VipCouponParam vipCouponParam) {
        if (vipCouponParam == null) {
            return;
        }
        // Same merge as addVipPoint, for a coupon: a new VIP_POS wrapper holding just this coupon,
        // or a by-trade-number replace inside the existing wrapper's nested list.
        final Campaign newCouponCampaign = CampaignHelper.createVipCouponCampaign(vipCouponParam);
        List<Campaign> campaignList = getCampaigns2(orderId);
        Campaign vipCampaignMerge = CampaignManagerHelper.findOrderCampaignBySource(campaignList, CampaignSourceEnum.VIP_POS.getSource());
        if (vipCampaignMerge == null) {
            List<Campaign> vipCampaigns = new ArrayList<>();
            vipCampaigns.add(newCouponCampaign);
            Campaign newVipCampaign = CampaignHelper.createVipCampaign("会员优惠", CampaignSourceEnum.VIP_POS.getSource(), vipCampaigns);

            CampaignManagerHelper.replaceCampaignByTradeNo(campaignList, newVipCampaign);
        } else {
            List<Campaign> campaigns = vipCampaignMerge.getVipCampaignList();
            if (campaigns == null) {
                campaigns = new ArrayList<>();
            }
            CampaignManagerHelper.replaceCampaignByTradeNo(campaigns, newCouponCampaign);
            vipCampaignMerge.setVipCampaignList(campaigns);
        }
    }

    /**
     * 按指定tradeNo新增vip代金券优惠
     *
     * @param orderId        订单Id
     * @param vipCouponParam vip代金券优惠
     * @param tradeNo        tradeNo
     */
    @Override
    public void addVipCouponWithTradeNo(String orderId, VipCouponParam vipCouponParam, String tradeNo) {
        // Both the coupon and a non-empty tradeNo are required. The new entry is built from the
        // coupon together with tradeNo before it is merged.
        if (vipCouponParam == null || StringUtils2.isEmpty(tradeNo)) {
            return;
        }
        List<Campaign> campaignList = getCampaigns2(orderId);
        Campaign newCouponCampaign = CampaignManagerHelper.buildVipCouponCampaign(vipCouponParam, tradeNo);
        // The wrapper is looked up with findOrderCampaign here, while addVipCoupon uses
        // findOrderCampaignBySource; the merge into the wrapper that follows is the same.
        Campaign vipCampaignMerge = CampaignManagerHelper.findOrderCampaign(campaignList, CampaignSourceEnum.VIP_POS.getSource());
        if (vipCampaignMerge == null) {
            List<Campaign> vipCampaigns = new ArrayList<>();
            vipCampaigns.add(newCouponCampaign);
            Campaign newVipCampaign = CampaignHelper.createVipCampaign("会员优惠", CampaignSourceEnum.VIP_POS.getSource(), vipCampaigns);
            CampaignManagerHelper.replaceCampaignByTradeNo(campaignList, newVipCampaign);
        } else {
            List<Campaign> campaigns = vipCampaignMerge.getVipCampaignList();
            if (campaigns == null) {
                campaigns = new ArrayList<>();
            }
            CampaignManagerHelper.replaceCampaignByTradeNo(campaigns, newCouponCampaign);
            vipCampaignMerge.setVipCampaignList(campaigns);
        }
    }


    /**
     * 选择菜品固定折扣
     *
     * @param orderId    订单号
     * @param groupParam 入参
     */
    @Override
    public void applyDishFixedDiscount(String orderId, DishGroupParam groupParam) {
        // One message covers any of the three inputs being null.
        String message = MessageFormat.format(selectFailFormat, "菜品固定折扣", "入参");
        DishCampaignParam dishParam = groupParam.getDishParam();
        DishDiscountItem discountItem = groupParam.getDiscountItem();
        //1.判空
        if (CampaignManagerHelper.checkAllNotNull(message, groupParam, dishParam, discountItem)) {
            return;
        }

        //2.先删除列表中该菜品的优惠信息，再填充
        List<Campaign> campaignList = getCampaigns2(orderId);
        // References to this dish are removed with the flag true before the new discount is built
        // and added.
        CampaignManagerHelper.removeCampaignReference(campaignList, dishParam.getDishUuid(), true);

        //3.获取返回的优惠信息
        OrderCampaignTO discountTO = discountItem.doCampaign(dishParam.getDishUuid());

        //4.填充OrderCampaignTO，添加到campaignList中
        discountTO.setStatus(CampaignStatusEnum.STORAGE.getStatus());
        // STORAGE status marks this as a cart-stage entry, which removeStorageCampaigns,
        // removeOrder and applyFullReduceCampaign all remove.
        CampaignManagerHelper.addOrReplaceCampaign(campaignList, CampaignConverter.toCampaign(discountTO));
    }

    @Override
    public void applyDishDiscount(String orderId, DishCampaignParam dishParam) {
        if (dishParam == null) {
            SdkLog.error(logTag, dishParam + " 打折菜，无该菜品");
            return;
        }
        // Reads the order's matched cache through DataCenter.getInstance() directly. Only a cached
        // DISCOUNT match is applied; any other type, or no match, does nothing.
        DishMatchedCampaign dishMatchedCampaign = DataCenter.getInstance()
                .getOrder()
                .getDishMatchedCampaign(dishParam.getDishUuid());
        if (dishMatchedCampaign == null || dishMatchedCampaign.getCampaignType() != CampaignTypeEnum.DISCOUNT) {
            return;
        }
        DishDiscountItem discountItem = (DishDiscountItem) dishMatchedCampaign.getDishCampaignItem();
        applyDishFixedDiscount(orderId, new DishGroupParam(dishParam, discountItem));
    }

    /**
     * 选择菜品第二份优惠
     *
     * @param orderId   订单号
     * @param pairParam 参数
     */
    @Override
    public void applyDishSecondCampaign(String orderId, SideDishPairParam pairParam) {
        String message = MessageFormat.format(selectFailFormat, "第二份优惠", "入参");
        DishCampaignParam dishParam = pairParam.getDishParam();
        DishCampaignParam sideDishParam = pairParam.getSideDishParam();
        if (CampaignManagerHelper.checkAllNotNull(message, pairParam, dishParam, sideDishParam)) {
            return;
        }

        // Weighed dishes and non-positive sku ids are rejected before anything in the list
        // changes.
        if (dishParam.isWeight() || dishParam.getSkuId() <= 0) {
            SLog.error(logTag, "选择第二份优惠失败,dishParam ==null or isWeight or skuId<=0 ");
            return;
        }

        //1.删除这道菜本身原来匹配的优惠
        List<Campaign> campaignList = getCampaigns2(orderId);
        // The removal runs before the rule checks below. If no rule is found or the sku is outside
        // the condition range, the dish is left with no campaign.
        CampaignManagerHelper.removeCampaignReference(campaignList, dishParam.getDishUuid(), true);

        //2.找到这道菜本身的规则
        AbstractDishMatcherRule matcherRule = CampaignManagerHelper.getDishMatcherRule(dishParam.getSkuId());
        if (CampaignManagerHelper.checkNotNullOrLog(matcherRule,
                MessageFormat.format(matchFailFormat, "第二份优惠"))) {
            return;
        }

        //判断该菜是否满足优惠匹配条件
        List<Integer> conditionIds = matcherRule.getConditionSkuIdRange();
        if (conditionIds == null || !conditionIds.contains(dishParam.getSkuId())) {
            return;
        }

        //从规则中获取优惠结果
        OrderCampaignTO campaignTO;
        // Only second-portion discount and second-portion reduction rules produce a campaign; any
        // other rule type adds nothing. In both branches doCampaign links the main dish uuid to
        // the side dish uuid, and the entry is stored as STORAGE.
        if (matcherRule instanceof DishSecondDiscountRule) {
            DishSecondDiscountItem discountItem = (DishSecondDiscountItem) matcherRule.match(CampaignManagerHelper.toOrderDishTO(dishParam));
            campaignTO = discountItem.doCampaign(dishParam.getDishUuid(), sideDishParam.getDishUuid());
            campaignTO.setStatus(CampaignStatusEnum.STORAGE.getStatus());
            CampaignManagerHelper.addOrReplaceCampaign(campaignList, CampaignConverter.toCampaign(campaignTO));
        } else if (matcherRule instanceof DishSecondReductionRule) {
            DishSecondReductionItem secondReductionItem = (DishSecondReductionItem) matcherRule.match(CampaignManagerHelper.toOrderDishTO(dishParam));
            campaignTO = secondReductionItem.doCampaign(dishParam.getDishUuid(), sideDishParam.getDishUuid());
            campaignTO.setStatus(CampaignStatusEnum.STORAGE.getStatus());
            CampaignManagerHelper.addOrReplaceCampaign(campaignList, CampaignConverter.toCampaign(campaignTO));
        }
    }

    /**
     * 选择菜品自定义折扣
     *
     * @param orderId       订单号
     * @param discountParam 入参
     */
    @Override
    public void applyDishCustomDiscount(String orderId, DiscountParam discountParam) {
        String message = MessageFormat.format(selectFailFormat, "菜品自定义折扣", "入参");
        DishCampaignParam dishParam = discountParam.getDishParam();
        if (CampaignManagerHelper.checkAllNotNull(message, discountParam, dishParam)) {
            return;
        }

        List<Campaign> campaignList = getCampaigns2(orderId);
        //判断规则是否为空
        DishCustomDiscountRule discountRule = (DishCustomDiscountRule) CampaignManagerHelper.findRuleByClass(DishCustomDiscountRule.class, dishCampaignRules);
        if (CampaignManagerHelper.checkNotNullOrLog(discountRule,
                MessageFormat.format(matchFailFormat, "菜品自定义折扣"))) {
            return;
        }

        //删除该菜品原有优惠
        CampaignManagerHelper.removeCampaignsByParam(campaignList, dishParam);
        // When isMatchWithParam is set, one campaign is built from the whole DiscountParam.
        // Otherwise it is built from the discount and reason.
        if (dishParam.isMatchWithParam()) {
            CampaignManagerHelper.addOrReplaceCampaign(campaignList,
                    CampaignManagerHelper.matchDishCustomDiscountWithParam(discountRule, discountParam));
        } else {
            //有子菜品时，主菜及每个子菜品分别生成优惠
            if (!CollectionUtils.isEmpty(dishParam.getSubDishes())) {
                // The main dish and each sub-dish get their own campaign, all with the same
                // discount and reason. For a main dish with 2 sub-dishes, 3 campaigns are
                // added.
                List<Campaign> campaignTOS = new ArrayList<>();
                campaignTOS.add(CampaignManagerHelper.matchDishCustomDiscount(discountRule, dishParam, discountParam.getDiscount(), discountParam.getReason()));
                for (DishCampaignParam param : dishParam.getSubDishes()) {
                    campaignTOS.add(CampaignManagerHelper.matchDishCustomDiscount(discountRule, param, discountParam.getDiscount(), discountParam.getReason()));
                }
                // setCampaigns merges each built campaign in turn into the current order's list,
                // and it also returns early for an empty orderId.
                setCampaigns(orderId, campaignTOS);
            } else {
                CampaignManagerHelper.addOrReplaceCampaign(campaignList,
                        CampaignManagerHelper.matchDishCustomDiscount(discountRule, dishParam, discountParam.getDiscount(), discountParam.getReason()));
            }
        }
    }

    /**
     * 选择菜品自定义赠菜
     *
     * @param orderId   订单号
     * @param freeParam 入参
     */
    @Override
    public void applyDishCustomFree(String orderId, DishFreeParam freeParam) {
        String message = MessageFormat.format(selectFailFormat, "自定义赠菜", "入参");
        DishCampaignParam dishParam = freeParam.getDishParam();
        //1.判空
        if (CampaignManagerHelper.checkAllNotNull(message, freeParam, dishParam)) {
            return;
        }

        DishCustomFreeRule freeRule = (DishCustomFreeRule) CampaignManagerHelper.findRuleByClass(DishCustomFreeRule.class, dishCampaignRules);
        if (CampaignManagerHelper.checkNotNullOrLog(freeRule,
                MessageFormat.format(matchFailFormat, "自定义赠菜"))) {
            return;
        }

        //2.删除该菜品原有优惠
        List<Campaign> tempCampaignList = getCampaigns2(orderId);
        // Existing campaigns of this dish are removed before the free campaign is built. The
        // branches follow applyDishCustomDiscount, without a discount value.
        CampaignManagerHelper.removeCampaignsByParam(tempCampaignList, dishParam);

        if (dishParam.isMatchWithParam()) {
            CampaignManagerHelper.addOrReplaceCampaign(
                    tempCampaignList, CampaignManagerHelper.matchDishCustomFreeWithParam(freeRule, freeParam));
        } else {
            //有子菜品时，主菜及每个子菜品分别生成优惠
            if (!CollectionUtils.isEmpty(dishParam.getSubDishes())) {
                // The main dish and each sub-dish get their own free campaign with the same
                // reason.
                List<Campaign> campaignTOS = new ArrayList<>();
                campaignTOS.add(CampaignManagerHelper.matchDishCustomFree(freeRule, dishParam, freeParam.getReason()));
                for (DishCampaignParam param : dishParam.getSubDishes()) {
                    campaignTOS.add(CampaignManagerHelper.matchDishCustomFree(freeRule, param, freeParam.getReason()));
                }
                setCampaigns(orderId, campaignTOS);
            } else {
                Campaign campaign = CampaignManagerHelper.matchDishCustomFree(freeRule, dishParam, freeParam.getReason());
                CampaignManagerHelper.addOrReplaceCampaign(getCampaigns2(orderId), campaign);
            }
        }
    }

    /**
     * 买赠优惠
     *
     * @param orderId        订单号
     * @param buyGiftParam   参数
     * @param dishCampaignVO 本单已选的菜品
     * @return 买赠匹配结果
     */
    @Override
    public BuyGiftResult matchBuyGift(String orderId, BuyGiftParam buyGiftParam, List<DishCampaignParam> dishCampaignVO) {
        String message = MessageFormat.format(selectFailFormat, "买赠", "入参");
        DishCampaignParam dishParam = buyGiftParam.getDishParam();
        //1.判空
        if (CampaignManagerHelper.checkAllNotNull(message, buyGiftParam, dishParam)) {
            return null;
        }

        // Set below to the uuid of the first dish of the pending campaign whose sku matches
        // dishParam; stays null when there is no such dish.
        String tradeNo = null;

        //2.构造结果
        BuyGiftResult buyGiftResult = new BuyGiftResult();
        buyGiftResult.setBuyGiftParam(buyGiftParam);

        //3.获取当前待确认优惠
        List<Campaign> newCampaignList = getCampaigns2(orderId);
        // The pending campaign is the entry findCampaignById returns from the current order's list
        // for buyGiftParam's campaign id.
        Campaign currentCampaign = CampaignManagerHelper.findCampaignById(newCampaignList, buyGiftParam.getCampaignId());

        //4.转换已选优惠的列表
        List<OrderCampaignTO> orderCampaignTOList = CampaignConverter.toOrderCampaigns(newCampaignList);

        //5.匹配买赠优惠
        List<DishFreeItem> dishFreeItems = CampaignMatcher.listDishFreeCampaigns(CampaignManagerHelper.toOrderDishTOList(dishCampaignVO), orderCampaignTOList);
        // Buy-gift items are listed before the pending campaign is removed, so they are computed
        // against a list that still holds it.
        buyGiftResult.setDishFreeItems(dishFreeItems);
        buyGiftResult.setBuyGiftParam(buyGiftParam);

        // The pending campaign is removed from the order's list whatever step is returned below,
        // and this method does not add it back.
        if (currentCampaign != null) {
            //删除当前待确认优惠
            CampaignManagerHelper.removeCampaignByUuid(newCampaignList, currentCampaign.getUuid());
        }

        if (currentCampaign != null) {
            // Steps returned: 1 with the sku when no pending dish has dishParam's sku; 2 with the
            // uuid when dishParam's count is 0; 3 with uuid and count otherwise. Pending dishes u1
            // (sku 101) and u2 (sku 102) with dishParam sku 102 and count 2 give step 3, uuid u2,
            // count 2.
            for (String uuid : currentCampaign.getPreferenceDishList()) {
                DishCampaignParam item = CampaignManagerHelper.findDishParamByUuid(uuid, dishCampaignVO);
                if (item != null && item.getSkuId() == dishParam.getSkuId()) {
                    tradeNo = item.getDishUuid();
                    break;
                }
            }

            //优惠中没有包含这道要买赠的菜品
            if (StringUtils2.isEmpty(tradeNo)) {
                buyGiftResult.setStep(1);
                buyGiftResult.setSkuId(dishParam.getSkuId());
                return buyGiftResult;
            }


            // dishParam is rewritten in place to the existing dish uuid. It is the object obtained
            // from buyGiftParam, which buyGiftResult also holds.
            dishParam.setDishUuid(tradeNo);
            if (dishParam.getCount() == 0) {
                buyGiftResult.setStep(2);
                buyGiftResult.setDishUuid(tradeNo);
                return buyGiftResult;
            }

            buyGiftResult.setStep(3);
            buyGiftResult.setDishUuid(tradeNo);
            buyGiftResult.setCount(dishParam.getCount());
            return buyGiftResult;
        }


        // Reached only when no pending campaign was found for the campaign id.
        buyGiftResult.setStep(1);
        buyGiftResult.setSkuId(dishParam.getSkuId());

        return buyGiftResult;
    }

    /**
     * 应用买赠优惠
     *
     * @param orderId       订单号
     * @param buyGiftResult 买赠匹配结果
     */
    @Override
    public void applyBuyGiftResult(String orderId, BuyGiftResult buyGiftResult) {
        String message = MessageFormat.format(selectFailFormat, "买赠", "入参");
        List<DishFreeItem> freeItems = buyGiftResult.getDishFreeItems();
        BuyGiftParam buyGiftParam = buyGiftResult.getBuyGiftParam();
        DishCampaignParam dishParam = buyGiftResult.getBuyGiftParam().getDishParam();
        //1.参数判空
        if (CampaignManagerHelper.checkAllNotNull(message, buyGiftResult, freeItems, buyGiftParam, dishParam)) {
            return;
        }

        //2.获取DishFreeItem
        DishFreeItem freeItem = null;

        //3.在列表中匹配
        for (DishFreeItem item : freeItems) {
            if (item.getDishFreeRule() == null) {
                continue;
            }
            // The loop has no break, so when several items share the campaign id the last one
            // wins; items without a rule are skipped.
            if (buyGiftParam.getCampaignId() == item.getDishFreeRule().getCampaignId().longValue()) {
                freeItem = item;
            }
        }

        // No buy-gift item for the chosen campaign means nothing is applied.
        if (freeItem == null) {
            return;
        }


        //4.在已选赠菜状态列表中查找同一优惠
        DishFreeVO freeVO = null;
        // Reads the shared state left by the latest getCampaignItems call, whichever order it
        // was built for.
        if (!CollectionUtils.isEmpty(dishFreeStates)) {
            for (DishFreeVO item : dishFreeStates) {
                if (item.getCampaignId().longValue() == freeItem.getCampaignId().longValue()) {
                    freeVO = item;
                    break;
                }
            }
        }

        //5.生成优惠并加入订单优惠列表
        applyBuyGiftCampaign(orderId, dishParam, freeItem, freeVO);
    }

    /**
     * 买赠确认优惠至本地
     *
     * @param orderId   订单号
     * @param dishParam 入参
     * @param freeItem  匹配到的买赠优惠
     * @param freeVO    已选赠菜状态
     */
    private void applyBuyGiftCampaign(String orderId, DishCampaignParam dishParam, DishFreeItem freeItem, DishFreeVO freeVO) {
        //构造赠菜参数列表：更新与入参同sku的赠菜，收集数量不为0的赠菜
        List<DishCampaignParam> dishCampaignParams = new ArrayList<>();
        // With no selection state for this campaign, the gift list stays empty and doCampaign is
        // called with no gift dishes.
        if (freeVO != null) {
            Map<Integer, DishCampaignParam> existedMap = freeVO.getSelectDishMap();
            if (existedMap != null) {
                for (DishCampaignParam item : existedMap.values()) {
                    if (item == null) {
                        continue;
                    }
                    //1.已选赠菜与入参为同一sku时，更新uuid与数量
                    if (item.getSkuId() == dishParam.getSkuId()) {
                        // The values are written into the map entry itself, so the selection state
                        // keeps the new uuid and count for later calls.
                        item.setDishUuid(dishParam.getDishUuid());
                        item.setCount(dishParam.getCount());

                        // The same values also go to the entry of every state in dishFreeStates
                        // with this campaign id. When freeVO came from dishFreeStates, one of
                        // those hits is freeVO itself.
                        for (DishFreeVO vo : dishFreeStates) {
                            if (vo.getCampaignId().longValue() == freeVO.getCampaignId().longValue()) {
                                DishCampaignParam selectedParam = vo.getSelectDishMap().get(item.getSkuId());
                                selectedParam.setDishUuid(dishParam.getDishUuid());
                                selectedParam.setCount(dishParam.getCount());
                            }
                        }
                    }
                    //2.数量为0的赠菜不参与
                    if (item.getCount() == 0) {
                        continue;
                    }
                    // The gift just updated is included with its new count, so a count of 0 from
                    // the caller leaves that gift out of the list passed to doCampaign.
                    dishCampaignParams.add(item);
                }
            }
        }

        OrderCampaignTO freeCampaign = freeItem.doCampaign(CampaignManagerHelper.toOrderDishTOList(dishCampaignParams));
        // A null result from doCampaign leaves the list unchanged. Otherwise the STORAGE entry is
        // merged through setCampaigns, which also requires a non-empty orderId.
        if (freeCampaign != null) {
            freeCampaign.setStatus(CampaignStatusEnum.STORAGE.getStatus());
            Campaign targetCampaign = CampaignConverter.toCampaign(freeCampaign);
            List<Campaign> campaigns = new ArrayList<>(1);
            campaigns.add(targetCampaign);
            setCampaigns(orderId, campaigns);
        }
    }


    /**
     * 建立已选买赠优惠状态列表
     *
     * @param orderId   订单号
     * @param dishParam 入参
     * @return 已选买赠优惠状态列表
     */
    @Override
    public List<DishFreeVO> getCampaignItems(String orderId, List<DishCampaignParam> dishParam) {
        // The same list object is reused, so a list returned by an earlier call is emptied and
        // refilled along with it.
        if (dishFreeStates == null) {
            dishFreeStates = new ArrayList<>();
        } else {
            dishFreeStates.clear();
        }

        //1.从本地缓存中获取买赠优惠列表
        List<Campaign> campaigns = getCampaignsByPreference(orderId, CampaignTypeEnum.FREE.getType());
        List<OrderCampaignTO> campaignTOList = CampaignConverter.toOrderCampaigns(campaigns);

        //2.将当前本地优惠传入匹配买赠优惠规则集
        List<DishFreeItem> dishFreeItems =
                CampaignMatcher.listDishFreeCampaigns(CampaignManagerHelper.toOrderDishTOList(dishParam), campaignTOList);


        //3.如果列表不为空，遍历优惠列表
        if (CollectionUtils.isEmpty(dishFreeItems)) {
            // Returns null here, not the list, while dishFreeStates is left empty.
            return null;
        }

        for (DishFreeItem item : dishFreeItems) {
            if (item == null) {
                continue;
            }

            //4.判断dishFreeRule是否为空，为空跳过
            DishFreeRule rule = item.getDishFreeRule();
            if (rule == null) {
                continue;
            }

            //5.判断赠菜skuId范围是否为空,为空跳过
            List<Integer> preferenceIds = rule.getPreferenceSkuIdRange();
            if (CollectionUtils.isEmpty(preferenceIds)) {
                continue;
            }

            //6.为规则中每个赠菜sku建立数量为0的参数
            Map<Integer, DishCampaignParam> selectedMap = new HashMap<>();
            // Every gift sku of the rule starts at count 0, so skus never picked still appear.
            // Gift range [201, 202] and a saved campaign listing dish u1 of sku 201 with count 1
            // give {201: u1 count 1, 202: count 0}.
            for (Integer id : preferenceIds) {
                DishCampaignParam selectedInfo = DishCampaignParam.builder()
                        .skuId(id)
                        .count(0)
                        .build();
                selectedMap.put(id, selectedInfo);
            }

            //7.遍历本单优惠
            for (Campaign campaign : campaigns) {
                //如果不是有效的已选优惠
                if (CollectionUtils.isEmpty(campaign.getPreferenceUUIDList())) {
                    // Saved campaigns with no preference uuids are skipped, although the dishes
                    // themselves are then read from getPreferenceDishList.
                    continue;
                }

                //通过ID确认是同一种优惠
                if (item.getCampaignId().longValue() != campaign.getCampaignId()) {
                    continue;
                }

                //将已选赠菜填充
                Set<String> preferenceUuids = campaign.getPreferenceDishList();
                for (String id : preferenceUuids) {
                    // Uuids not found among the given dishes, and dishes whose sku is outside the
                    // gift range, are ignored.
                    DishCampaignParam freeParam = CampaignManagerHelper.findDishParamByUuid(id, dishParam);
                    if (freeParam == null) {
                        continue;
                    }
                    //如果赠菜sku在赠菜规则列表中
                    if (preferenceIds.contains(freeParam.getSkuId())) {
                        DishCampaignParam selectedParam = selectedMap.get(freeParam.getSkuId());
                        selectedParam.setCount(freeParam.getCount());
                        selectedParam.setDishUuid(freeParam.getDishUuid());
                    }
                }
            }

            //8.构建对象：优惠ID、赠送数量上限、标题、赠菜选择
            DishFreeVO vo = DishFreeVO.builder()
                    .setCampaignId(item.getDishFreeRule() == null ? 0L : item.getDishFreeRule()
                            .getCampaignId())
                    .setMaxCount(item.getPreferenceCountLimit())
                    .setTitle(rule.getTitle())
                    .setSelectDishMap(selectedMap)
                    .build();
            // Each rule with a non-empty gift range adds one state, in the order CampaignMatcher
            // listed the items.
            dishFreeStates.add(vo);
        }

        return dishFreeStates;
    }


    /**
     * 设置优惠关联的菜品uuid
     *
     * @param orderId   订单号
     * @param dishParam 菜品入参
     */
    @Override
    public void setPreferenceUuids(String orderId, DishCampaignParam dishParam) {
        if (dishParam == null) {
            return;
        }

        List<Campaign> campaignList = getCampaigns2(orderId);
        // Only the campaign findPreferenceCampaign returns for this dish uuid is updated, and only
        // when it is a buy-gift, second-portion discount or dish discount.
        Campaign campaign = CampaignManagerHelper.findPreferenceCampaign(campaignList, dishParam.getDishUuid());
        if (campaign == null) {
            return;
        }

        if (campaign.getPreferenceType() == CampaignTypeEnum.FREE.getType() ||
                campaign.getPreferenceType() == CampaignTypeEnum.SECOND_DISCOUNT.getType() ||
                campaign.getPreferenceType() == CampaignTypeEnum.DISCOUNT.getType()) {
            // The preference list is replaced, not appended to: it becomes the dish uuid followed
            // by its related uuids, so u1 with related [u2, u3] gives [u1, u2, u3].
            List<String> temps = new ArrayList<>();
            temps.add(dishParam.getDishUuid());
            temps.addAll(dishParam.getRelatedDishUuids());
            campaign.setPreferenceUUIDList(temps);
        }
    }

    @Override
    @Nullable
    public Campaign getFirstCampaign(String orderId) {
        if (StringUtils2.isEmpty(orderId)) {
            SLog.error(logTag, "获取订单ID为空！");
            return null;
        }

        //非当前订单
        if (!StringUtils2.contentEquals(businessManager.getOrder().getOrderId(), orderId)) {
            return null;
        }

        // Read from businessManager.getCampaigns() rather than getCampaigns2. The first non-null
        // order-level entry is returned, and dish-level entries are skipped.
        List<Campaign> campaignList = businessManager.getCampaigns();

        if (CollectionUtils.isEmpty(campaignList)) {
            return null;
        }

        //获取订单优惠
        for (Campaign campaign : campaignList) {
            if (campaign != null && campaign.getTargetType() == CampaignTargetTypeEnum.ORDER.getCode()) {
                return campaign;
            }
        }
        return null;
    }

    @Override
    public Campaign getCampaign(String orderUuid, String tradeNo) {
        List<Campaign> campaignList = getCampaignsByOrder(orderUuid);
        // tradeNo is matched by the helper against any uuid an entry carries; null comes back when
        // no entry matches.
        return CampaignManagerHelper.findCampaignByAnyUuid(campaignList, tradeNo);
    }

    /**
     * 获取有优惠金额的优惠所关联的条件及优惠uuid
     *
     * @param orderId 订单号
     * @param tradeNo 优惠uuid
     * @return Set<String>
     */
    @Override
    public Set<String> getCouponIds(String orderId, String tradeNo) {
        List<Campaign> campaignList = getCampaigns2(orderId);
        Campaign campaign = CampaignManagerHelper.findCampaignByAnyUuid(campaignList, tradeNo);
        // A campaign with a reduce amount of 0 yields an empty immutable set, the same as a
        // missing one.
        if (campaign == null || campaign.getReduceAmount() == 0) {
            return Collections.emptySet();
        }

        // The HashSet drops a uuid that appears in both lists; the result keeps no order.
        Set<String> couponIds = new HashSet<>();

        if (!CollectionUtils.isEmpty(campaign.getConditionUUIDList())) {
            couponIds.addAll(campaign.getConditionUUIDList());
        }

        if (!CollectionUtils.isEmpty(campaign.getPreferenceUUIDList())) {
            couponIds.addAll(campaign.getPreferenceUUIDList());
        }

        return couponIds;
    }

    @Override
    public Set<String> getTradeNos(String orderId, String campaignUuid) {
        // Same lookup as getCouponIds, but only preference uuids are collected.
        List<Campaign> campaignList = getCampaigns2(orderId);
        Campaign campaign = CampaignManagerHelper.findCampaignByAnyUuid(campaignList, campaignUuid);
        if (campaign == null || campaign.getReduceAmount() == 0) {
            return Collections.emptySet();
        }

        Set<String> ids = new HashSet<>();

        if (!CollectionUtils.isEmpty(campaign.getPreferenceUUIDList())) {
            ids.addAll(campaign.getPreferenceUUIDList());
        }

        return ids;
    }

    @Override
    public boolean containsCouponIds(String orderId, List<String> couponIds) {
        if (couponIds == null || couponIds.size() == 0) {
            return false;
        }
        // Stops at the first uuid that some dish-coupon campaign in the VIP list references; an
        // empty or null list gives false.
        for (int i = 0; i < couponIds.size(); i++) {
            List<Campaign> campaignList = getCampaignsByTradeNo(orderId, couponIds.get(i));
            if (!CollectionUtils.isEmpty(campaignList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询优惠uuid列表中包含指定uuid的菜品券优惠
     *
     * @param orderId  订单号
     * @param couponId uuid
     * @return 菜品券优惠列表
     */
    @Override
    public List<Campaign> getCampaignsByTradeNo(String orderId, String couponId) {
        List<Campaign> campaignTOS = new ArrayList<>();
        // Searches only the nested VIP_POS list from getDiscountCampaigns, not the top-level
        // entries, and keeps only dish-coupon campaigns whose preference uuids contain couponId.
        for (Campaign campaign : getDiscountCampaigns(orderId)) {
            if (campaign == null || !campaign.isDishCouponCampaign()) {
                continue;
            }
            List<String> couponIdList = campaign.getPreferenceUUIDList();
            if (!CollectionUtils.isEmpty(couponIdList) && couponIdList.contains(couponId)) {
                campaignTOS.add(campaign);
            }
        }
        return campaignTOS;
    }

    @Override
    public Campaign getVipCampaign(String orderId) {
        Campaign vipCampaign = null;
        List<Campaign> campaigns = getCampaigns2(orderId);
        // Returns the first entry whose preference type is FULL_REDUCTION, or null.
        // pickOrderFullReduceCampaignInner uses this to find the full reduction whose canceled
        // flag it carries over.
        for (Campaign campaign : campaigns) {
            if (campaign.getPreferenceType() == CampaignTypeEnum.FULL_REDUCTION.getType()) {
                vipCampaign = campaign;
                break;
            }
        }
        return vipCampaign;
    }

    @Override
    public int getDishPrice(DishCampaignParam dishParam) {
        if (dishParam == null) {
            return 0;
        }
        // Only a DishDiscountRule for this sku that matches the dish changes the result, which is
        // then the item's actual price; otherwise the dish's own price is returned.
        AbstractDishMatcherRule rule = CampaignMatchHelper.getDishMatcherRule(dishParam.getSkuId());
        if (rule != null && rule instanceof DishDiscountRule) {
            OrderDishTO orderDish = toOrderDishTO(dishParam);
            DishDiscountItem item = ((DishDiscountRule) rule).match(orderDish);
            if (item != null) {
                return item.getActualPrice();
            }
        }
        return dishParam.getPrice();
    }

    @Override
    public List<Campaign> getAllCampaigns(String orderId) {
        // Filters the nested VIP_POS list down to coupon and point entries; no wrapper or an empty
        // nested list gives an empty immutable list.
        List<Campaign> total = getDiscountCampaigns(orderId);
        if (CollectionUtils.isEmpty(total)) {
            return Collections.emptyList();
        }
        List<Campaign> campaigns = new ArrayList<>();
        for (Campaign campaign : total) {
            if (campaign.getPreferenceType() == CampaignTypeEnum.COUPON.getType() ||
                    campaign.getPreferenceType() == CampaignTypeEnum.POINT.getType()) {
                campaigns.add(campaign);
            }
        }
        return campaigns;
    }

    /**
     * 订单优惠列表，清空订单的全部优惠
     *
     * @param orderId 订单ID
     */
    @Override
    public void clearOrderCampaigns(String orderId) {
        // Unlike confirmOrder, the matched-campaign cache is left as it is and nothing is
        // rematched.
        List<Campaign> campaignList = getCampaigns2(orderId);
        if (campaignList != null) {
            campaignList.clear();
        }
    }

    /**
     * 移除订单的购物车缓存优惠(CampaignStatusEnum = STORAGE)，已下单(PLACE)的优惠保留
     *
     * @param orderId 订单ID
     */
    @Override
    public void removeOrder(String orderId) {
        removeStorageCampaigns(orderId);
    }

    /**
     * 订单优惠列表，移除对该菜品（及其套餐内菜品、加料）的引用
     *
     * @param orderId   订单ID
     * @param dishParam 菜品入参
     */
    @Override
    public void removeDishParam(String orderId, DishCampaignParam dishParam) {
        if (dishParam == null) {
            return;
        }
        // Each id from getDishIds goes through removeCoupon, which removes references to that dish
        // uuid one at a time.
        for (String dishUuid : dishParam.getDishIds()) {
            removeCoupon(orderId, dishUuid);
        }
    }

    /**
     * orderId is not used; the list always belongs to DataCenter's current order, which is why
     * methods taking an order id still act on the current order.
     */
    private List<Campaign> getCampaigns2(String orderId) {
        return businessManager.getOrder().getCampaigns();
    }

    private OrderDishTO toOrderDishTO(DishCampaignParam dishParam) {
        // Null input gives null. Only uuid, sku, price, count and actual price are copied, which
        // is what getDishPrice hands to DishDiscountRule.match.
        OrderDishTO orderDish = null;
        if (dishParam != null) {
            orderDish = new OrderDishTO();
            orderDish.setDishNo(dishParam.getDishUuid());
            orderDish.setSkuId(dishParam.getSkuId());
            orderDish.setPrice(dishParam.getPrice());
            orderDish.setCount(dishParam.getCount());
            orderDish.setActualPrice(dishParam.getActualPrice());
        }
        return orderDish;
    }

    private List<Campaign> getCampaignsByPreference(String currentOrderId, int preferenceType) {
        // The result is a new list, so removing from it leaves the order's list as it is, while
        // the entries are the order's own objects.
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        if (CollectionUtils.isEmpty(campaignList)) {
            return Collections.emptyList();
        }

        List<Campaign> newCampaignList = new ArrayList<>();
        for (Campaign campaign : campaignList) {
            if (campaign.getPreferenceType() == preferenceType) {
                newCampaignList.add(campaign);
            }
        }
        return newCampaignList;
    }

    /**
     * 移除购物车缓存优惠(CampaignStatusEnum = STORAGE)
     *
     * @param currentOrderId 订单ID
     */
    private void removeStorageCampaigns(String currentOrderId) {
        // Only STORAGE entries are removed; PLACE entries and any other status stay.
        List<Campaign> campaignList = getCampaigns2(currentOrderId);
        Iterator<Campaign> iterator = campaignList.iterator();
        while (iterator.hasNext()) {
            Campaign campaign = iterator.next();
            if (campaign.getStatus() == CampaignStatusEnum.STORAGE.getStatus()) {
                iterator.remove();
            }
        }
    }



    /**
     * 创建满减优惠
     *
     * @param status         优惠状态
     * @param fullReduceItem fullReduceItem
     * @return Campaign
     */
    private Campaign buildFullReduceCampaign(int status,
                                             FullReduceItem fullReduceItem) {
        OrderCampaignTO orderCampaignTO = fullReduceItem.doCampaign();
        Campaign campaign = CampaignConverter.toCampaign(orderCampaignTO);
        // Any status other than PLACE becomes STORAGE, so an unexpected status from a caller still
        // yields a cart-stage entry.
        if (status != CampaignStatusEnum.PLACE.getStatus()) {
            status = CampaignStatusEnum.STORAGE.getStatus();
        }
        campaign.setStatus(status);
        return campaign;
    }

    /**
     * 判断满减条件，满足时采纳满减优惠
     *
     * @param orderId        订单号
     * @param fullReduceItem fullReduceItem
     * @param status         优惠状态
     */
    private void pickOrderFullReduceCampaignInner(String orderId,
                                                  FullReduceItem fullReduceItem, int status) {
        if (null == fullReduceItem) {
            SLog.error(logTag, "pickOrderFullReduceCampaignInner, fullReduceItem == null");
            return;
        }

        // Taken before the removal below, so it reflects the list as it stood when the method was
        // entered.
        boolean isEmpty = CollectionUtils.isEmpty(getCampaigns2(orderId)); //当前优惠列表是否为空

        // 1. 是否满足满减条件
        boolean isFullRequstion = CampaignManagerHelper.isFullReduceSatisfied(fullReduceItem,
                OrderCalculatorImpl.getInstance().calculateOriginalTotal(businessManager.getOrder()));

        // When the condition fails, order-level full reductions are removed through
        // setCampaignType. The check uses calculateOriginalTotal, as matchOrderFullReduce does.
        if (!isFullRequstion){//不满足优惠的时候，移除所有满减优惠
           setCampaignType(orderId, CampaignTypeEnum.FULL_REDUCTION);
        }

        // 是否能应用满减优惠
        boolean isOrderFull = isFullRequstion && isEmpty;

        // 2. 已有满减优惠且未取消
        boolean isAllFullReduce = CampaignManagerHelper.isAllFullReduce(getCampaigns2(orderId));
        // isVipCampaign holds only when isAllFullReduce holds and a first full-reduction entry
        // exists and is not canceled. In that case the full reduction is applied again even though
        // the list was not empty.
        Campaign vipCampaign = getVipCampaign(orderId);
        boolean isVipCampaign = isAllFullReduce && vipCampaign != null && !vipCampaign.isCanceled();

        // 3. 应用满减优惠
        if (isOrderFull || isVipCampaign) {
            // applyFullReduceCampaign removes the old entry and adds a new one. The canceled flag
            // captured in vipCampaign is copied onto the new first full-reduction entry so it
            // carries the earlier flag.
            applyFullReduceCampaign(orderId, status, fullReduceItem);
            // 同步取消状态
            Campaign newVipCampaign = getVipCampaign(orderId);
            if (vipCampaign != null) {
                newVipCampaign.setCanceled(vipCampaign.isCanceled());
            }
        }
    }

    /**
     * 应用满减优惠
     *
     * @param orderId        订单号
     * @param status         优惠状态
     * @param fullReduceItem fullReduceItem
     */
    private void applyFullReduceCampaign(String orderId, int status, FullReduceItem fullReduceItem) {
        // Order-level and STORAGE entries are removed first, so the new full reduction goes into a
        // list holding neither. addCampaign still returns early on an empty orderId, in which case
        // the removals have happened and nothing is added.
        releaseOrder(orderId);
        removeStorageCampaigns(orderId);
        addCampaign(orderId, buildFullReduceCampaign(status, fullReduceItem));
    }

    @Override
    public List<Campaign> getDiscountCampaigns(String orderId) {
        List<Campaign> orderCampaignList = getCampaigns2(orderId);
        Campaign vipCampaign = CampaignManagerHelper.findOrderCampaignBySource(orderCampaignList, CampaignSourceEnum.VIP_POS.getSource());

        // Returns the wrapper's own nested list, not a copy, when it has entries; otherwise a new
        // empty list, so adding to that result changes nothing in the order.
        if (vipCampaign != null && !CollectionUtils.isEmpty(vipCampaign.getVipCampaignList())) {
            return vipCampaign.getVipCampaignList();
        }
        return new ArrayList<>();
    }
}
