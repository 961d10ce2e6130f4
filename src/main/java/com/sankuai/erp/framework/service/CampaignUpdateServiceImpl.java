/*
 * Sends order campaign updates and stored-value/points reductions to the remote campaign API
 * through one enum singleton that holds a CampaignApi taken from ApiFactory when the enum
 * initializes. Each write checks its TO and sends it with the current business UUID for its own
 * key: 106 for campaigns, 105 for reductions. It regenerates that key only once executeCall has
 * returned.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.CampaignApi;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.erp.framework.service.to.UpdateReductionTO;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

enum CampaignUpdateServiceImpl implements CampaignUpdateService {

    INSTANCE;

    private CampaignApi campaignApi = ApiFactory.ins().getCampaignApi();

    @Override
    public Integer updateCampaign(final UpdateCampaignTO updateCampaignTO) throws ApiException {
        // A null or empty TO and a missing order ID are both rejected before any UUID is read, so
        // invalid input never touches key 106.
        if (ObjectUtils.isEmpty(updateCampaignTO) || StringUtils2.isEmpty(updateCampaignTO.getOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("updateCampaigns is illegal, orderId is null or updateCampaignTO empty"));
        }

        Integer updateNum = ResponseCenter.executeCall(campaignApi.updateCampaign(updateCampaignTO, BusUuidUtils.getBusUuid(106)));
        BusUuidUtils.regenerate(106);
        return updateNum;
    }

    @Override
    public Integer updateReduction(final UpdateReductionTO updateReductionTO) throws ApiException {
        if (ObjectUtils.isEmpty(updateReductionTO) || StringUtils2.isEmpty(updateReductionTO.getOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("updateReductionLs is illegal, orderId is null"));
        }

        // If executeCall throws, the regenerate below is skipped and key 105 keeps its current
        // value for the next reduction request.
        Integer updateNum = ResponseCenter.executeCall(campaignApi.updateReduction(updateReductionTO, BusUuidUtils.getBusUuid(105)));
        BusUuidUtils.regenerate(105);
        return updateNum;
    }

    @Override
    public Integer saveOrderCampaign(final OrderCampaignTO orderCampaignTO) throws ApiException {
        return null;
    }
}
