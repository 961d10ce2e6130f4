/*
 * Converts vip-pay response and parameter types into the order, calculation and campaign types
 * used at checkout, plus title lookups. Pay-detail coupons are split by type into dish coupon
 * rules and full-reduction coupon rules, and order campaigns are turned into CrmCampaign objects,
 * which toOrderCrmCampaigns can copy into the framework's CrmCampaign type. The title lookups read
 * rules from VipRuleCacheUtils, so they find a title only after a rule for that coupon id has been
 * cached. All methods are static and keep no state between calls.
 */
package com.sankuai.erp.checkout.campaign.vip.helper;

import android.text.TextUtils;

import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.constant.CouponTypeEnum;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipPayCouponParam;
import com.sankuai.sjst.ls.bo.campaign.config.CampaignBaseBO;
import com.sankuai.sjst.ls.bo.crm.DishCouponRule;
import com.sankuai.sjst.ls.bo.crm.FullCouponRule;
import com.sankuai.sjst.ls.common.constant.crm.CrmTypeEnum;
import com.sankuai.sjst.ls.order.calculate.VipRuleCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VipConvertHelper
 *
 **/
public class VipConvertHelper {

    private static final String LOG_TAG = "VipConvertHelper";

    /**
     * Copies through a JSON round trip, so only fields whose names match in CampaignBaseBO carry
     * over. On failure it logs and returns null.
     */
    public static CampaignBaseBO toCampaignBaseBO(ResultVipPayDetail.DiscountDetail discountDetail) {
        CampaignBaseBO campaign = null;
        try {
            campaign = GsonUtils.fromJson(GsonUtils.toJson(discountDetail), CampaignBaseBO.class);
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, "会员积分规则转换失败，", e);
        }
        return campaign;
    }

    /**
     * Returns null for an empty id or when no rule for it is cached.
     */
    public static String fullCouponTitle(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return null;
        }

        FullCouponRule fullCouponRule = VipRuleCacheUtils.getFullCouponRule(couponId);
        if (fullCouponRule == null) {
            return null;
        }

        return fullCouponRule.title;
    }

    /**
     * Works like fullCouponTitle, but reads the dish coupon rule cache. It returns null for an
     * empty id or when no dish coupon rule is cached for it.
     */
    public static String dishCouponTitle(String couponId) {
        if (TextUtils.isEmpty(couponId)) {
            return null;
        }

        DishCouponRule dishCouponRule = VipRuleCacheUtils.getDishCouponRule(couponId);
        if (dishCouponRule == null) {
            return null;
        }

        return dishCouponRule.title;
    }

    /**
     * Always returns a new list that is never null, empty for null or empty input. toCrmCampaigns
     * and toOrderCrmCampaigns return null in that case instead.
     */
    public static List<DishCouponRule> toDishCouponRules(List<ResultVipPayDetail.ResultCoupon> coupons) {
        List<DishCouponRule> result = new ArrayList<>();

        if (CollectionUtils.isEmpty(coupons)) {
            return result;
        }


        for (ResultVipPayDetail.ResultCoupon coupon : coupons) {
            // Only dish coupons are converted; null entries and other types are skipped. The value
            // cast to int drops any fraction.
            if (coupon == null || coupon.getType() != CouponTypeEnum.DISH_COUPON.getType()) {
                continue;
            }

            // The skuId set here is what matchedDishCouponRules checks against its per-SKU counts,
            // so a rule with a wrong SKU never matches a dish.
            result.add(
                    DishCouponRule.builder().couponId(coupon.getId())
                            .reduction((int) coupon.getValue())
                            .title(coupon.getTitle())
                            .enable(coupon.isEnable())
                            .skuId(coupon.getSkuId())
                            .build());
        }

        return result;
    }

    /**
     * Keeps only coupons of the plain COUPON type and skips null entries; returns an empty list,
     * not null, for null or empty input.
     */
    public static List<FullCouponRule> toFullCouponRules(List<ResultVipPayDetail.ResultCoupon> coupons) {
        List<FullCouponRule> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(coupons)) {
            return result;
        }

        for (ResultVipPayDetail.ResultCoupon coupon : coupons) {
            if (coupon == null || coupon.getType() != CouponTypeEnum.COUPON.getType()) {
                continue;
            }

            // The condition becomes targetAmount, which findBestCouponId treats as no threshold
            // when it is 0. The cast narrows the value to an int reduction, so a value of 5.5
            // gives 5.
            result.add(
                    FullCouponRule.builder()
                            .couponId(coupon.getId())
                            .targetAmount(coupon.getCondition())
                            .reduction((int) coupon.getValue())
                            .title(coupon.getTitle())
                            .enable(coupon.isEnable())
                            .build());
        }

        return result;
    }

    public static CrmCampaign toCrmCampaign(Campaign campaign) {
        if (campaign == null) {
            return null;
        }
        // The CRM type depends on the target type and the preference type together, so a dish
        // coupon and an order coupon get different types.
        CrmTypeEnum crmType = CrmTypeEnum.getCrmType(campaign.getTargetType(), campaign.getPreferenceType());

        // The campaign name fills name, desc and detail alike, and the reduce rule is carried as
        // value.
        return CrmCampaign.builder()
                .reduce(campaign.getReduceAmount())
                .type(crmType.getType())
                .value(campaign.getReduceRule())
                .name(campaign.getCampaignName())
                .desc(campaign.getCampaignName())
                .detail(campaign.getCampaignName())
                .build();
    }

    public static List<CrmCampaign> toCrmCampaigns(List<Campaign> campaigns) {
        // Empty or null input gives null, not an empty list. Null campaigns are dropped.
        if (CollectionUtils.isEmpty(campaigns)) {
            return null;
        }

        // Results keep the input order, with each null campaign left out.
        List<CrmCampaign> results = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            CrmCampaign result = toCrmCampaign(campaign);
            if (result == null) {
                continue;
            }

            results.add(result);
        }

        return results;
    }

    public static OrderVipInfo toOrderVipInfo(VipInfo vipInfo) {
        if (vipInfo == null) {
            return null;
        }

        // The balance and points are truncated to int, the tenant id becomes the trade number as a
        // string, and coupons holds only the count of coupons.
        return OrderVipInfo.builder()
                .vipId(vipInfo.getCustomerId())
                .vipNo(vipInfo.getNumber())
                .name(vipInfo.getCustomerName())
                .mobile(vipInfo.getMobile())
                .vipFromPos(vipInfo.isVipFromPos())
                .type(vipInfo.getType())
                .canSwitch(vipInfo.isCanSwitch())
                .asset((int) vipInfo.getBalance())
                .point((int) vipInfo.getScoreBalance())
                .tradeNo(String.valueOf(vipInfo.getTenantId()))
                .levelName(vipInfo.getLevelName())
                .coupons(
                        CollectionUtils.isEmpty(vipInfo.getCupons()) ? 0 : vipInfo.getCupons().size()
                )
                .build();
    }

    public static List<com.sankuai.erp.framework.business.bean.CrmCampaign> toOrderCrmCampaigns(List<CrmCampaign> crmCampaigns) {
        // Empty or null input gives null. Null entries are skipped, and each remaining field is
        // copied one by one.
        if (CollectionUtils.isEmpty(crmCampaigns)) {
            return null;
        }
        List<com.sankuai.erp.framework.business.bean.CrmCampaign> result = new ArrayList<>();

        for (CrmCampaign crmCampaign : crmCampaigns) {
            if (crmCampaign == null) {
                continue;
            }

            // Written with its full package name because the vip-pay CrmCampaign imported at the
            // top has the same simple name.
            com.sankuai.erp.framework.business.bean.CrmCampaign orderCrmCampaign = new com.sankuai.erp.framework.business.bean.CrmCampaign();
            orderCrmCampaign.setDesc(crmCampaign.getDesc());
            orderCrmCampaign.setDetail(crmCampaign.getDetail());
            orderCrmCampaign.setName(crmCampaign.getName());
            orderCrmCampaign.setReduce(crmCampaign.getReduce());
            orderCrmCampaign.setValue(crmCampaign.getValue());
            orderCrmCampaign.setType(crmCampaign.getType());

            result.add(orderCrmCampaign);
        }

        return result;
    }

    public static VipCouponParam toVipCouponParam(VipPayCouponParam vipPayCouponParam) {
        if (vipPayCouponParam == null) {
            return null;
        }
        // The result depends only on the coupon id, title and amount of the parameter.
        VipCouponParam couponParam = new VipCouponParam();
        // Both the trade number and the coupon id are taken from the coupon id.
        couponParam.setTradeNo(vipPayCouponParam.getCouponId());
        couponParam.setTitle(vipPayCouponParam.getTitle());
        couponParam.setCouponId(vipPayCouponParam.getCouponId());
        // The amount is narrowed to int by the cast.
        couponParam.setAmount((int) vipPayCouponParam.getAmount());

        return couponParam;
    }

}
