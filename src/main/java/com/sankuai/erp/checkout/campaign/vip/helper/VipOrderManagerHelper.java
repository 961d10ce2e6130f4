/*
 * Holds member (VIP) payment state for the held order as a single shared instance and runs trial
 * calculations of member discounts. cacheCampaignRules comes first: it stores the member-price
 * flag, the discount campaign id and the coupon rule lists in fields, pushes rules into
 * VipRuleCacheUtils, and fetches already-used coupons remotely when there are any.
 * calculateRecommendedDiscount and calculateVipCampaign then build an OrderCalculateParam from the
 * current order and strip the earlier VIP special and discount campaigns. They add member-price,
 * discount, coupon and point campaigns, attach a VipInfo, run calculateOrder and turn the result
 * into a VipPayCalculateResult through buildVipPayResult. findDishNoForCoupon and
 * splitDishForCoupon change the param's dish list so that a dish coupon lands on a single-count
 * dish.
 */
package com.sankuai.erp.checkout.campaign.vip.helper;

import android.text.TextUtils;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.checkout.campaign.vip.bean.PointInfo;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.constant.CouponTypeEnum;
import com.sankuai.erp.component.vippay.constant.VipPayTypeEnum;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.calculate.OrderCalculateParamConverter;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.business.campaign.CampaignManagerHelper;
import com.sankuai.erp.framework.business.campaign.OrderCampaignUtils;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.erp.framework.enums.CampaignStatusEnum;
import com.sankuai.erp.framework.service.calculate.CalculateServiceRegistry;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCalculateCampaign;
import com.sankuai.erp.vippay.bean.component.VipPayCalculateResult;
import com.sankuai.erp.vippay.bean.component.VipPayCouponParam;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.bo.crm.PointRule;
import com.sankuai.sjst.ls.bo.crm.VipInfo;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipOrderManagerHelper {

    private static final String LOG_TAG = "VipOrderManagerHelper";

    /**
     * 门店是否开启使用小美会员价
     */
    private boolean usedVipPrice;

    /**
     * 小美会员优惠ID
     */
    private long discountCampaignId;

    /**
     * 现存的满减规则
     */
    private List<FullCouponRule> mFullCouponRules;

    /**
     * 现存的菜品优惠券
     */
    private List<DishCouponRule> mDishCouponRules;

    /**
     * Fetched once in the constructor, so the instance keeps this use case for its whole life.
     */
    private HoldOrderService orderInfoUseCase;

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built object.
     */
    private static volatile VipOrderManagerHelper instance;

    private VipOrderManagerHelper() {
        this.orderInfoUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    public static VipOrderManagerHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (VipOrderManagerHelper.class) {
                if (null == instance) {
                    instance = new VipOrderManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 数据准备：缓存VipPay详情界面的数据
     */
    private void cacheVipPayDetail(ResultVipPayDetail vipPayDetail) {
        // A null detail leaves every field as an earlier call set it.
        if(vipPayDetail != null) {
            //1、缓存小美会员价和会员优惠ID
            usedVipPrice = vipPayDetail.isOpenMemberPrice();
            // With no discount campaign the id becomes 0L.
            discountCampaignId = vipPayDetail.getDiscountCampaign() == null ? 0L : vipPayDetail.getDiscountCampaign().getId();
            //2、缓存满减优惠券规则
            mFullCouponRules = VipConvertHelper.toFullCouponRules(vipPayDetail.getAllCouponVoList());
            //3、缓存菜品优惠券规则
            mDishCouponRules = VipConvertHelper.toDishCouponRules(vipPayDetail.getAllCouponVoList());
        }
    }

    /**
     * 数据准备：缓存规则信息数据
     */
    public void cacheCampaignRules(String orderNo, long customerId, List<Campaign> campaigns, final ResultVipPayDetail vipPayDetail, final ErpCallback callback) {
        // Returns without calling callback, so a caller waiting on it is never notified.
        if(vipPayDetail == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatAccountP("缓存小美会员优惠规则失败，vipPayDetail=null"));
            return;
        }
        // Order matters: cacheVipPayDetail fills mFullCouponRules and mDishCouponRules, which the
        // later steps cache. The point rule is stored under orderNo, while VipInfoHelper looks it
        // up by order id, so both must be the same value for it to be found. The point balance is
        // cast to int, dropping any fraction.
        SdkLog.info(LOG_TAG, LogMessages.formatAccountP("开始缓存小美会员优惠规则..."));
        // 1、缓存VipPayDetail结果
        cacheVipPayDetail(vipPayDetail);
        // 2、缓存会员优惠规则
        VipRuleCacheUtils.cacheCampaignRule(VipConvertHelper.toCampaignBaseBO(vipPayDetail.getDiscountCampaign()));
        // 3、缓存积分相关规则
        VipRuleCacheUtils.cachePointRule(orderNo, PointRule.builder()
                .cashRate(vipPayDetail.getCashRate())
                .useRate(vipPayDetail.getUseRate())
                .amount((int)vipPayDetail.getPoint())
                .build());
        // 4、验证已使用的优惠券是否存在于缓存中
        final List<OrderCampaignTO> orderCampaignTOS = CampaignTransfer.toOrderCampaignTOList(campaigns);
        // 待同步下载优惠规则的优惠券ID
        final List<String> couponIds = new ArrayList<>();
        // 4.1、判断是否存在使用满减
        final String fullCouponId = VipCampaignCalculator.findCouponReduceRule(orderCampaignTOS);
        // With no full coupon in use, the complete list is cached right away; otherwise its id is
        // deferred to the remote query, and the list is cached only in onSuccess or onFailure.
        if (TextUtils.isEmpty(fullCouponId)) { // 获取缓存中的满减券全集
            VipRuleCacheUtils.cacheFullCouponRules(mFullCouponRules);
        } else { // 获取使用券id
            couponIds.add(fullCouponId);
        }
        // 4.2、判断是否存在使用菜品券
        final List<String> dishCouponIds = VipCampaignCalculator.couponReduceRules(orderCampaignTOS);
        // Same deferral rule as above, applied to dish coupons.
        if (CollectionUtils.isEmpty((Collection) dishCouponIds)) { // 获取缓存中的菜品券全集
            VipRuleCacheUtils.cacheDishCouponRules(mDishCouponRules);
        } else { // 获取使用券id
            couponIds.addAll(dishCouponIds);
        }

        // 5、当存在已使用的券时，执行getCoupons接口
        if (!CollectionUtils.isEmpty((Collection) couponIds)) {
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("存在已使用的券，开始调用getCoupons接口,customerId={0},codes={1}", customerId, fullCouponId)));
            // The request codes list the full coupon id first and then the dish coupon ids, for
            // example full coupon A with dish coupons B and C gives A, B, C.
            VipCouonListRequest request = VipCouonListRequest.builder()
                    .customerId(customerId)
                    .codes(couponIds)
                    .build();
            // The query is asynchronous: this method returns before either callback runs, so the
            // deferred coupon categories are absent from the cache until then.
            VipPayCenter.batchQueryCoupon(null, request, new ResultCallback<List<ResultVipPayDetail.ResultCoupon>>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    // On failure only the deferred categories are cached, using just the lists
                    // from the detail, and callback.onError receives null.
                    SdkLog.error(LOG_TAG, LogMessages.formatAccountP(MessageFormat.format("调用getCoupons接口失败,errCode={0},errMsg={1}", errCode, errMsg)));
                    // 接口失败则默认缓存原始券规则
                    if (!TextUtils.isEmpty(fullCouponId)) {
                        VipRuleCacheUtils.cacheFullCouponRules(mFullCouponRules);
                    }
                    if (!CollectionUtils.isEmpty((Collection) dishCouponIds)) {
                        VipRuleCacheUtils.cacheDishCouponRules(mDishCouponRules);
                    }
                    if (callback != null) {
                        callback.onError(null);
                    }
                }

                @Override
                public void onSuccess(List<ResultVipPayDetail.ResultCoupon> data) {
                    // 6、缓存菜品优惠券
                    if (!CollectionUtils.isEmpty((Collection) dishCouponIds)) {
                        // The queried dish coupons are appended to the list built from the detail;
                        // addAll keeps duplicates, so a coupon present in both is cached twice.
                        List<DishCouponRule> dishCoupons = VipConvertHelper.toDishCouponRules(data);
                        if (!CollectionUtils.isEmpty((Collection) dishCoupons)) {
                            mDishCouponRules.addAll(dishCoupons);
                        }
                        VipRuleCacheUtils.cacheDishCouponRules(mDishCouponRules);
                    }
                    // 7、缓存满减券
                    if (!TextUtils.isEmpty(fullCouponId)) {
                        // The same response list is converted a second time, here into full-coupon
                        // rules, and merged the same way.
                        List<FullCouponRule> fullCoupons = VipConvertHelper.toFullCouponRules(data);
                        if (!CollectionUtils.isEmpty((Collection) fullCoupons)) {
                            mFullCouponRules.addAll(fullCoupons);
                        }
                        VipRuleCacheUtils.cacheFullCouponRules(mFullCouponRules);
                    }
                    // 8、回调
                    if (callback != null) {
                        // The callback receives the raw response list.
                        callback.onSuccess(data);
                    }
                }
            });

        } else { // 无已使用的券
            // With nothing deferred, both full lists were already cached above and the callback
            // fires synchronously with null.
            SdkLog.info(LOG_TAG, LogMessages.formatAccountP("不存在已使用的券..."));
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * 计算推荐优惠
     */
    public VipPayCalculateResult calculateRecommendedDiscount(ResultVipPayDetail vipPayDetail) throws ApiException {
        //1、构建数据
        OrderCalculateParam calculateParam = OrderCalculateParamConverter.toCalculateParam(this.orderInfoUseCase.getCurrentOrder());
        // 排序
        sortDishesByCreatedTime(calculateParam.getOrderDishes());
        /**
         * 重新计算VIP优惠
         */
        List<OrderCampaignTO> orderCampaignTOList = calculateParam.getOrderCampaigns();
        // 2、先移除本地已存的折扣相关优惠
        OrderCampaignUtils.removeVipSpecialAndDiscount(orderCampaignTOList);
        // 3、按照会员是否参与宠菜活动为准，计算宠菜优惠
        if (usedVipPrice) {
            // The member-price campaign is added only when the flag cached by cacheVipPayDetail is
            // set.
            SdkLog.info(LOG_TAG, "计算推荐优惠，mUsedVipPrice： " + usedVipPrice);
            // 宠菜名称
            String campaignName = "会员价";
            // 构建会员宠菜优惠实例
            Campaign campaign = CampaignHelper.createSpecialDishCampaign(campaignName);
            // 缓存宠菜优惠
            orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(campaign));
        }
        // 4、计算并缓存会员优惠
        if (this.discountCampaignId != -1L) {
            // The discount rule comes from the cache filled in cacheCampaignRules; a null campaign
            // from createDiscountCampaign is left out.
            SdkLog.info(LOG_TAG, "计算推荐优惠，mVipDiscountCampaignId： " + this.discountCampaignId);
            OrderDiscountRule mDiscountCampaignRule = VipRuleCacheUtils.getCampaignRuleCache(this.discountCampaignId);
            // 构建会员折扣优惠
            Campaign campaign = CampaignHelper.createDiscountCampaign(mDiscountCampaignRule);
            if(campaign != null) {
                // 2.3.1 缓存会员优惠
                orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(campaign));
            }
        }
        // 5、计算菜品券优惠
        List<String> dishCouponRules = VipCampaignCalculator.couponReduceRules(calculateParam.getOrderCampaigns());
        // 判断是否包含满减
        String fullCouponRule = VipCampaignCalculator.findCouponReduceRule(calculateParam.getOrderCampaigns());
        // 5.1、构建VipInfo
        VipInfo vipInfo = VipInfoHelper.buildVipInfo(discountCampaignId, calculateParam.getOrderId(), fullCouponRule, dishCouponRules);
        // First of three calculateOrder runs in this method: it uses the coupons already in the
        // order, and its result shows which dishes can take a dish coupon.
        calculateParam.setVipInfo(vipInfo);
        // 5.2、小美试算，获取支持优惠的菜品列表
        OrderCalculateResult calculateResult = calculateOrder(calculateParam);
        //5.3 找出可使用的菜品券
        List<DishCouponRule> dishCoupons = VipCampaignCalculator.matchedDishCouponRules(calculateResult.getAllDishes(), calculateResult.getXiaoMeiCalculateResult().dishCouponDishes, mDishCouponRules);
        // dishCouponSkuIds holds the coupon ids of the matched dish coupons and is later reported
        // as the used coupons.
        List<String> dishCouponSkuIds = VipCampaignCalculator.couponIds(dishCoupons);
        if (!CollectionUtils.isEmpty((Collection) dishCoupons)) {
            // Each matched coupon is bound to a dish through findDishNoForCoupon, which may split
            // a multi-count dish in calculateParam; a null dishNo, meaning no dish fits, is still
            // passed on.
            for (DishCouponRule dishCoupon : dishCoupons) {
                //5.4: 构造菜品券参数
                VipCouponParam vipCouponParam = new VipCouponParam();
                vipCouponParam.setCouponId(dishCoupon.couponId);
                vipCouponParam.setCouponType(CouponTypeEnum.DISH_COUPON.getType());
                vipCouponParam.setSkuId(dishCoupon.skuId);
                vipCouponParam.setTitle(dishCoupon.title);
                String dishNo = findDishNoForCoupon(calculateParam, vipCouponParam.getCouponId());
                //5.5 构建菜品券优惠实例
                Campaign couponCampaign = CampaignHelper.createDishCouponCampaign(vipCouponParam, dishNo);
                OrderCampaignTO couponCampaignTO = CampaignTransfer.toOrderCampaignTO(couponCampaign);
                if (couponCampaignTO != null) {
                    orderCampaignTOList.add(couponCampaignTO);
                }

            }
        }
        // 使用上一次的优惠信息的基础上，重新计算VipInfo
        List<String> couponIds = new ArrayList<>();
        // The id list for the second run combines the matched dish coupons with the dish coupons
        // already present in the order's campaigns.
        if (!CollectionUtils.isEmpty((Collection) dishCouponSkuIds)) {
            couponIds.addAll(dishCouponSkuIds);
        }
        //追加菜品券
        List<String> coupons = VipCampaignCalculator.couponReduceRules(calculateParam.getOrderCampaigns());
        if (!CollectionUtils.isEmpty((Collection) coupons)) {
            couponIds.addAll(coupons);
        }
        // Second run: matched dish coupons are now included; fullCouponRule is still the full
        // coupon found in the order before any changes, possibly empty.
        vipInfo = VipInfoHelper.buildVipInfo(discountCampaignId, calculateParam.getOrderId(), fullCouponRule, couponIds);
        calculateParam.setVipInfo(vipInfo);
        OrderCalculateResult calculateResult1 = calculateOrder(calculateParam);

        //6、计算满减是否命中
        String couponId = VipCampaignCalculator.findCouponReduceRule(calculateResult1.getOrderCampaigns());
        // 实收金额
        int payable = VipCampaignCalculator.payableAmount(calculateResult1);
        int fullCouponReduction = 0;
        // A full coupon is recommended only when none is in use and something is still payable;
        // findBestCouponId picks from mFullCouponRules by the payable amount, and the chosen
        // rule's reduction feeds the point calculation. When a coupon is already in use, its
        // existing reduction is taken instead.
        if (TextUtils.isEmpty(couponId) && payable > 0) {// 满减不存在，找最相近的优惠券
            couponId = VipCampaignCalculator.findBestCouponId(payable, mFullCouponRules);
            FullCouponRule bestFullCouponRule = VipRuleCacheUtils.getFullCouponRule(couponId);
            if (bestFullCouponRule != null) {
                SdkLog.info(LOG_TAG, "计算推荐优惠，couponId: " + bestFullCouponRule.couponId);
                fullCouponReduction = bestFullCouponRule.reduction;
                // 6.1、构建券优惠实例
                VipCouponParam couponParam = new VipCouponParam();
                couponParam.setCouponId(couponId);
                couponParam.setTitle(bestFullCouponRule.title);
                couponParam.setTradeNo("0");
                Campaign fullCouponCampaign = CampaignHelper.createVipCouponCampaign(couponParam);
                // 6.2、缓存满减优惠，供试算
                orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(fullCouponCampaign));
            } else {
                SdkLog.error(LOG_TAG, "计算推荐优惠，没有可推荐使用的优惠券");
            }

        } else {
            fullCouponReduction = VipCampaignCalculator.orderCouponReduceAmount(calculateResult1.getOrderCampaigns());
            SdkLog.error(LOG_TAG, "计算推荐优惠，当前订单已使用优惠券, couponId: " + couponId);
        }
        // 7、根据试算返回结果计算可使用积分金额
        PointInfo pointInfo = VipCampaignCalculator.calculatePointInfo(calculateResult1, fullCouponReduction, VipCampaignCalculator.totalPointReduction(calculateParam));
        //8、缓存最优积分
        int advisePoint = pointInfo.getPointAdvise();
        // The advised points come from the second run's result, less the full-coupon reduction and
        // the points already deducted in the order.
        SdkLog.info(LOG_TAG, "计算推荐优惠，advisePoint： " + advisePoint);
        // 6.1、构建积分优惠实例
        VipPointParam vipPointParam = new VipPointParam(advisePoint, VipPayTypeEnum.POINT.getTypeName(), CampaignStatusEnum.PLACE_PAYING.getStatus());
        Campaign pointCampaign = CampaignHelper.createVipPointCampaign(vipPointParam);
        OrderCampaignTO pointCampaignTO = CampaignTransfer.toOrderCampaignTO(pointCampaign);
        // 6.2、缓存积分优惠，供试算
        if (pointCampaignTO != null) {
            orderCampaignTOList.add(pointCampaignTO);
        }

        // 9、统一小美优惠
        vipInfo = VipInfoHelper.buildVipInfo(discountCampaignId, calculateParam.getOrderId(), couponId, couponIds);
        // Third run: it adds the recommended or existing full coupon and the point campaign. Its
        // amounts go into the result, while pointInfo still comes from the second run.
        calculateParam.setVipInfo(vipInfo);
        OrderCalculateResult calculateResult3 = calculateOrder(calculateParam);
        //10、构建会员支付最终结果
        return buildVipPayResult(calculateResult3, pointInfo, couponId, dishCouponSkuIds);
    }

    /**
     * Recomputes with the choices the cashier made instead of recommended ones, using a single
     * calculateOrder run; a null argument is logged and yields null. A campaign id of -1 skips the
     * discount campaign.
     */
    public VipPayCalculateResult calculateVipCampaign(final VipCalculateCampaign vipCampaignParam) throws ApiException {
        if (vipCampaignParam == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatCashier("vipCampaignParam 传入的参数为 null"));
            return null;
        }

        //1、构建试算参数
        OrderCalculateParam calculateParam = OrderCalculateParamConverter.toCalculateParam(this.orderInfoUseCase.getCurrentOrder());
        sortDishesByCreatedTime(calculateParam.getOrderDishes());
        //1.1、小美会员优惠：移除之前的小美会员相关优惠
        List<OrderCampaignTO> orderCampaignTOList = calculateParam.getOrderCampaigns();
        OrderCampaignUtils.removeVipSpecialAndDiscount(orderCampaignTOList);

        //1.2、小美会员宠菜优惠
        if (vipCampaignParam.isUseVipPrice()) {
            // 宠菜名称
            String campaignName = "会员价";
            // 构建会员宠菜优惠实例
            Campaign campaign = CampaignHelper.createSpecialDishCampaign(campaignName);
            // 缓存宠菜优惠
            orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(campaign));
        }
        // 1.3、小美会员优惠
        if (vipCampaignParam.getCampaignId() != -1) {
            // 构建会员折扣优惠
            Campaign campaign = CampaignHelper.createDiscountCampaign(VipRuleCacheUtils.getCampaignRuleCache(vipCampaignParam.getCampaignId()));
            if (campaign != null) {
                // 2.3.1 缓存会员优惠
                orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(campaign));
            }
        }
        //1.4、记录使用券
        List<String> couponIds = new ArrayList<>();
        //1.4.1、菜品券
        if (!CollectionUtils.isEmpty((Collection) vipCampaignParam.getCouponParamList())) {
            for (VipPayCouponParam vipPayCouponParam : vipCampaignParam.getCouponParamList()) {
                // Only dish-coupon entries are handled here; a coupon id is recorded only when its
                // campaign converts to a non-null OrderCampaignTO.
                if (null != vipPayCouponParam && vipPayCouponParam.getCouponType() == CouponTypeEnum.DISH_COUPON.getType()) {
                    String dishNo = findDishNoForCoupon(calculateParam, vipPayCouponParam.getCouponId());
                    Campaign couponCampaign = CampaignManagerHelper.buildVipCouponCampaign(VipConvertHelper.toVipCouponParam(vipPayCouponParam), dishNo);
                    OrderCampaignTO campaignTO = CampaignTransfer.toOrderCampaignTO(couponCampaign);
                    if (campaignTO != null) {
                        orderCampaignTOList.add(campaignTO);
                        couponIds.add(vipPayCouponParam.getCouponId());
                    }
                }
            }
        }

        //满减券
        String fullCouponRule = VipCampaignCalculator.findCouponReduceRule(calculateParam.getOrderCampaigns());
        // A full coupon already in the order is kept. Otherwise the first COUPON-type entry is
        // used and later ones are ignored; the empty string becomes null so that VipInfo gets null
        // when none is chosen.
        if (TextUtils.isEmpty(fullCouponRule)) {
            fullCouponRule = null;
            //1.4.2、订单券
            VipPayCouponParam vipPayCouponParam = null;
            if (!CollectionUtils.isEmpty((Collection) vipCampaignParam.getCouponParamList())) {
                for (VipPayCouponParam payCouponParam : vipCampaignParam.getCouponParamList()) {
                    if (null != payCouponParam && payCouponParam.getCouponType() == CouponTypeEnum.COUPON.getType()) {
                        vipPayCouponParam = payCouponParam;
                        break;
                    }
                }
            }
            //为了构造vipInfo的fullCouponRule
            if (vipPayCouponParam != null) {
                fullCouponRule = vipPayCouponParam.getCouponId();
            }
            // 使用订单级券
            if (vipPayCouponParam != null) {
                fullCouponRule = vipPayCouponParam.getCouponId();
                OrderCampaignTO orderCampaignTO = CampaignTransfer.toOrderCampaignTO(CampaignManagerHelper.buildVipCouponCampaignFromParam(VipConvertHelper.toVipCouponParam(vipPayCouponParam)));
                if (orderCampaignTO != null) {
                    orderCampaignTOList.add(orderCampaignTO);
                }
            }

        } else {
            SdkLog.error(LOG_TAG, "计算优惠，当前订单已使用优惠券, couponId: " + fullCouponRule);
        }

        //1.5 、抵扣之前的积分
        int userPoint = VipCampaignCalculator.totalPointReduction(calculateParam);
        // 2.3.3 缓存积分优惠
        if (vipCampaignParam.getPoint() >= 0) {
            // A point value of 0 still adds a point campaign; only a negative value skips it.
            // userPoint above was read before this campaign was added.
            VipPointParam vipPointParam = new VipPointParam(vipCampaignParam.getPoint(), VipPayTypeEnum.POINT.getTypeName(), "0L", CampaignStatusEnum.PLACE_PAYING.getStatus());
            Campaign campaign = CampaignHelper.createVipPointCampaign(vipPointParam);
            orderCampaignTOList.add(CampaignTransfer.toOrderCampaignTO(campaign));
        }
        // 3、统一小美优惠
        List<String> dishCouponRules = VipCampaignCalculator.couponReduceRules(calculateParam.getOrderCampaigns());
        // 3.1、构建VipInfo
        VipInfo vipInfo = VipInfoHelper.buildVipInfo(vipCampaignParam.getCampaignId(), calculateParam.getOrderId(), fullCouponRule, dishCouponRules);
        // The VipInfo carries the cashier's campaign id, not the cached discountCampaignId.
        calculateParam.setVipInfo(vipInfo);
        // 4、小美试算
        OrderCalculateResult calculateResult = calculateOrder(calculateParam);
        // 5、会员积分计算
        int orderFullCouponReduction = VipCampaignCalculator.orderCouponReduceAmount(calculateResult.getOrderCampaigns());
        // Points are worked out from the cashier's input, the order's full-coupon reduction and
        // the points already deducted before this call.
        PointInfo norPointInfo = VipCampaignCalculator.calculatePointInfoWithInput(calculateResult, orderFullCouponReduction, userPoint, vipCampaignParam.getPoint());
        // 6、构建会员支付最终结果

        return buildVipPayResult(calculateResult, norPointInfo, fullCouponRule, couponIds);
    }

    /**
     * Sorts in place, newest first, so dish scans such as findDishNoForCoupon meet newer dishes
     * first: created times 5, 9, 7 become 9, 7, 5. Equal times keep their order because
     * Collections.sort is stable.
     */
    private void sortDishesByCreatedTime(List<OrderDishTO> dishes) {
        Collections.sort(dishes, new Comparator<OrderDishTO>() {
            @Override
            public int compare(OrderDishTO dish1, OrderDishTO dish2) {
                long time1 = dish1.getCreatedTime();
                long time2 = dish2.getCreatedTime();
                // Plain comparisons are used rather than subtracting two longs, which could
                // overflow when cast to int.
                if (time1 > time2) {
                    return -1;
                }
                return time1 == time2 ? 0 : 1;
            }
        });
    }


    /**
     * 找到一个可用的菜品来使用菜品券
     * <p/>
     * 规则：
     * 1、跳过无规格菜|称重菜|套餐菜|已退菜
     * 2、跳过已使用了菜品券的菜（跳过数量 = 使用菜品券的数量）
     */
    private String findDishNoForCoupon(OrderCalculateParam calculateParam, String couponId) {
        // An uncached coupon rule yields no dish.
        DishCouponRule dishCouponRule = VipRuleCacheUtils.getDishCouponRule(couponId);
        if (dishCouponRule == null) {
            return null;
        }
        int skuId = dishCouponRule.skuId;
        for (OrderDishTO dishTO : calculateParam.getOrderDishes()) {
            if (dishTO.getSpecs() == null) {
                continue;
            }
            // 不支持：套餐 & 称重
            if (dishTO.isDishCombo() || dishTO.getWeight()) {
                continue;
            }
            // 跳过已经处理的退菜菜品
            if (DishStatusHelper.isRetreat(dishTO.getStatus())) {
                continue;
            }
            // 判断skuID是否一致 (为了避免出现同名菜)
            int dishSkuId = BoxUtils.unboxOrDefault(dishTO.getSkuId(), -1);
            if (dishSkuId != skuId) {
                continue;
            }
            // These are the dish coupons already bound to this dish; with none, one portion is
            // split off, or the whole dish is used when its count is 1 or less.
            List<OrderCampaignTO> dishCouponCampaignTOS = OrderCampaignUtils.filterDishCoupons(calculateParam.getOrderCampaigns(), dishTO.getDishNo());
            if (CollectionUtils.isEmpty((Collection) dishCouponCampaignTOS)) {
                // Returning right after the split means the loop never carries on over the list
                // that splitDishForCoupon has just grown.
                OrderDishTO splitDish = splitDishForCoupon(calculateParam, dishTO);
                return splitDish.getDishNo();
            }
            int dishNum = dishTO.getCount() == null ? 0 : dishTO.getCount().intValue();
            // The dish stays free only while its count exceeds the coupons already on it: count 3
            // with 1 coupon leaves 2 and splits, while count 1 with 1 coupon leaves 0 and is
            // skipped.
            if (dishNum - dishCouponCampaignTOS.size() <= 0) {
                continue;
            }
            OrderDishTO splitDish = splitDishForCoupon(calculateParam, dishTO);
            return splitDish.getDishNo();
        }
        return null;
    }

    public OrderCalculateResult calculateOrder(OrderCalculateParam caculateParam) throws ApiException {
        // Delegates to the registered calculate handler; any ApiException goes straight up to the
        // public calculate methods.
        return CalculateServiceRegistry.getHandler().calculateOrder(caculateParam);
    }

    private VipPayCalculateResult buildVipPayResult(OrderCalculateResult calculateResult, PointInfo pointInfo, String recommendUseCoupon, List<String> orderNoCoupons) {
        // Amounts come from the last calculation passed in and point values from pointInfo;
        // fullCouponId is the recommended or used full coupon, and couponIds lists the dish
        // coupons applied.
        return VipPayCalculateResult.builder()
                // 折扣优惠
                .discountReductionPrice(calculateResult.getXiaoMeiCalculateResult().discountReductionPrice)
                // 会员价优惠
                .memberReductionPrice(calculateResult.getXiaoMeiCalculateResult().memberReductionPrice)
                // 积分抵扣金额
                .pointInputReduction(pointInfo.getPointInputReduction())
                // 最大积分抵用
                .pointLimit(pointInfo.getPointLimit())
                // 建议使用积分
                .pointAdvise(pointInfo.getPointAdvise())
                // 建议使用积分抵扣
                .pointAdviseReduction(pointInfo.getPointAdviseReduction())
                // 实收金额
                .payable(VipCampaignCalculator.payableAmount(calculateResult))
                // 应收金额
                .receivable(calculateResult.receivable)
                // 找零
                .changeOddment(calculateResult.changeOddment)
                // 推荐使用的满减
                .fullCouponId(recommendUseCoupon)
                // 使用的券
                .couponIds(orderNoCoupons)
                // 券抵用
                .couponReduction(VipCampaignCalculator.reduceAmountByRules(calculateResult.getOrderCampaigns(), orderNoCoupons))
                // 满减券抵用
                .fullCouponReduction(VipCampaignCalculator.orderCouponReduceAmount(calculateResult.getOrderCampaigns()))
                // 各个菜品券sku的优惠数目
                .dishCouponCounts(VipCampaignCalculator.dishCountsBySku(calculateResult.getAllDishes(), calculateResult.getXiaoMeiCalculateResult().dishCouponDishes))
                .build();
    }

    /**
     * 数量大于1时拆出一份菜品用于使用菜品券
     */
    private OrderDishTO splitDishForCoupon(OrderCalculateParam calculateParam, OrderDishTO dish) {
        int dishNum = BoxUtils.unboxOrDefault(dish.getCount(), 0);
        // A null or single count returns the dish itself, unchanged.
        if (dishNum <= 1) {
            return dish;
        }
        // 修改原有的数量
        dish.setCount(dishNum - 1);
        // 复制菜品
        OrderDishTO splitDish = new OrderDishTO(dish);
        // 拆出的数量为1
        splitDish.setCount(1);
        // 重置dishNo
        String newDishNo = UuidUtils.generate();
        // A fresh UUID as both dishNo and parentDishNo makes the copy separate from the original,
        // so the coupon campaign targets only this one portion. For example, count 3 leaves the
        // original at 2 and gives the copy 1.
        splitDish.setDishNo(newDishNo);
        splitDish.setParentDishNo(newDishNo);
        // 重置创建时间
        long now = TimeTools.getTime();
        // The copy gets the current time but is appended at the end; the list is not sorted again
        // here.
        splitDish.setCreatedTime(now);
        splitDish.setModifyTime(now);
        // 加入dish列表
        calculateParam.getOrderDishes().add(splitDish);
        return splitDish;
    }
}
