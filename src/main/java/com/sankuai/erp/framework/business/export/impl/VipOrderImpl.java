/*
 * Decides whether the current order is in member status, using the single order held by
 * DataCenter, the shared campaign store and the pay manager. isStatusReady gates isStatusMatched,
 * and resetStatus only clears the verified flag of the order's member info.
 */
package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.calculate.OrderCalculator;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.campaign.CampaignManagerImpl;
import com.sankuai.erp.framework.business.campaign.CampaignStore;
import com.sankuai.erp.framework.business.export.usercase.StatusService;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.StringUtils2;

import java.util.List;

public class VipOrderImpl implements StatusService {

    public static final String TAG = "VipOrderImpl";
    private CampaignStore campaignService = CampaignManagerImpl.getInstance();
    private OrderCalculator calculateService = OrderCalculatorImpl.getInstance();

    private PayManager payManager = PayManager.INSTANCE;

    @Override
    public boolean isStatusMatched(String orderUUID) {
        // 未进入会员状态 不判会员
        if (!isStatusReady()) {
            return false;
        }
        // Any campaign on the order, or a payment of type CRM_STORE_PAY, counts as a match; e.g.
        // no campaigns but such a payment still returns true.
        List<Campaign> campaigns = campaignService.getAllCampaigns(orderUUID);
        boolean hasStorePay = payManager.hasPay(
                PayTypeEnum.CRM_STORE_PAY.getTypeId());
        return !CollectionUtils
                .isEmpty(campaigns) || hasStorePay;
    }

    @Override
    public boolean isStatusReady() {
        Order order = DataCenter.getInstance().getOrder();

        // Ready only when the order carries member info with a non-empty member number.
        return order.getOrderVipInfo() != null
                && !StringUtils2.isEmpty(order.getOrderVipInfo().getVipNo());

    }

    @Override
    public void setStatusCode(int statusCode) {

    }

    @Override
    public void resetStatus() {
        Order order = DataCenter.getInstance().getOrder();
        // The member number is left as it is, so isStatusReady can still be true after a reset.
        if (order.getOrderVipInfo() != null) {
            order.getOrderVipInfo().setVerified(false);
        }
    }
}
