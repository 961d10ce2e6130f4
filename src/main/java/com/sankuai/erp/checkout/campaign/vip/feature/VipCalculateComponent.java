/*
 * Adapts the PayCalculator interface to the shared VipOrderManagerHelper singleton. One overload
 * computes a member campaign result and the other the recommended discount for a pay detail. Both
 * turn an ApiException into a printed stack trace and a null result.
 */
package com.sankuai.erp.checkout.campaign.vip.feature;

import com.sankuai.erp.checkout.campaign.vip.helper.VipOrderManagerHelper;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.vippay.bean.component.VipCalculateCampaign;
import com.sankuai.erp.vippay.bean.component.VipPayCalculateResult;
import com.sankuai.erp.vippay.component.PayCalculator;

/**
 * 优惠计算组件实现
 *
 **/
public class VipCalculateComponent implements PayCalculator {

    /**
     * 会员相关单据帮助
     */
    private VipOrderManagerHelper helper = VipOrderManagerHelper.getInstance();

    @Override
    public VipPayCalculateResult calculate(VipCalculateCampaign calculateCampaign) {
        try {
            return helper.calculateVipCampaign(calculateCampaign);
        } catch (ApiException e) {
            // Callers get null instead of an exception when the helper call fails, so they must
            // check the result.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public VipPayCalculateResult calculate(ResultVipPayDetail vipPayDetail) {
        try {
            return helper.calculateRecommendedDiscount(vipPayDetail);
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
    }
}
