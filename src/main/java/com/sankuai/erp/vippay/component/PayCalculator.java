/*
 * Contract for computing the final member payment result. One overload works from a campaign
 * selection and the other from the server's pay detail; implementations are passed through
 * VipPayCenter's show methods to CampaignManager.
 */
package com.sankuai.erp.vippay.component;

import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.vippay.bean.component.VipCalculateCampaign;
import com.sankuai.erp.vippay.bean.component.VipPayCalculateResult;

/**
 * 类描述：提供会员支付计算功能，返回计算后的最终支付信息
 */
public interface PayCalculator {
    VipPayCalculateResult calculate(VipCalculateCampaign vipCalculateCampaign);

    VipPayCalculateResult calculate(ResultVipPayDetail payDetail);


}
