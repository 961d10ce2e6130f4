/*
 * Contract for turning order results, campaigns and pays into checkout PayInfoVO rows, plus
 * predicates and collectors over those rows. Implemented by AccountHelper, which builds,
 * classifies and gathers the rows an account screen shows.
 */
package com.sankuai.erp.checkout.checkout.helper;

import com.sankuai.erp.checkout.checkout.bean.PayInfoVO;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.Pay;

import java.util.List;

public interface AccountService {
    List<PayInfoVO> buildPayInfoList(OrderResult orderResult,  List<Campaign> campaigns, List<Pay> pays);

    PayInfoVO buildCampaignItem(List<Campaign> campaigns);

    List<PayInfoVO> buildDishCampaignItems(List<Campaign> campaigns);

    List<PayInfoVO> buildVipCampaignItems(List<Campaign> orderCampaignList);

    List<PayInfoVO> buildPayItems(List<Pay> payList, int changeOddment);

    boolean isPointCampaign(PayInfoVO data);

    boolean isPointPaidZero(PayInfoVO data);

    boolean isCouponCampaign(PayInfoVO data);

    boolean hasPayableSubCampaign(PayInfoVO data);

    List<Long> collectTradeNos(List<PayInfoVO> data);

    List<Long> collectDbIds(List<PayInfoVO> data);

    boolean isCouponPaidZero(PayInfoVO data);

    boolean isZeroPayable(PayInfoVO data);
}
