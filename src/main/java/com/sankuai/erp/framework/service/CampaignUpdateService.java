package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.erp.framework.service.to.UpdateReductionTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

/**
 * Saves order campaign and reduction data remotely. It is implemented by the package-private enum
 * CampaignUpdateServiceImpl, so callers outside this package reach that implementation only
 * through this interface.
 */
public interface CampaignUpdateService {

    /**
     * 保存订单营销活动
     *
     * @param updateCampaignTO 订单活动TO{@link UpdateCampaignTO}
     * @return 1 更新成功
     */
    Integer updateCampaign(final UpdateCampaignTO updateCampaignTO) throws ApiException;

    /**
     * 保存储值支付和积分兑换信息
     *
     * @param reductionTO 储值，积分实体{@link UpdateReductionTO}
     * @return 1 更新成功
     */
    Integer updateReduction(final UpdateReductionTO reductionTO) throws ApiException;

    /**
     * 保存订单活动对象
     *
     * @param orderCampaignTO 订单活动TO{@link OrderCampaignTO}
     * @return 订单活动ID
     */
    Integer saveOrderCampaign(final OrderCampaignTO orderCampaignTO) throws ApiException;


}
