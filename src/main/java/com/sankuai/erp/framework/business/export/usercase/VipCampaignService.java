/*
 * Declares operations keyed by an order id for points, coupons and campaign lists. No member takes
 * a callback, and isVipEnabled is the only one not tied to an order. The default bindVipTradeNo
 * forwards its trade number as the points argument of deductVipPoints, so overriding
 * deductVipPoints also changes bindVipTradeNo.
 */
package com.sankuai.erp.framework.business.export.usercase;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;

import java.util.List;

public interface VipCampaignService {
    void clearVipCampaigns(String orderId);

    void addVipPoints(String orderId, long points);

    void addVipCoupon(String orderId, VipCouponParam vipCouponParam);

    void addVipPointRule(String orderId, VipPointParam vipPointParam);

    void setVipPointsEnabled(String orderId, boolean enabled, long points);

    boolean isVipEnabled();

    boolean hasAllVipCoupons(String orderId, List<String> list);

    void removeVipCampaign(String orderId);

    void deductVipPoints(String orderId, long points);

    void useVipCoupon(String orderId, VipCouponParam vipCouponParam);

    void bindVipCampaigns(String orderId, List<Campaign> list);

    int countVipCoupons(String orderId);

    boolean isVipCouponUsed(String orderId);

    List<Campaign> listVipCoupons(String orderId);

    List<Campaign> listVipCampaigns(String orderId);

    Campaign getVipCampaign(String orderId);

    Campaign getVipCouponCampaign(String orderId);

    void resetVipCampaign(String orderId);

    void expireVipCampaign(String orderId);

    /**
     * 把会员交易号记到订单的会员优惠上（同 deductVipPoints）
     */
    default void bindVipTradeNo(String orderId, long tradeNo) {
        // The long tradeNo is passed unchanged in the points position. Overriding bindVipTradeNo
        // is the only way to handle it separately.
        deductVipPoints(orderId, tradeNo);
    }
}
