/*
 * Replaces an order's whole campaign list with the list the cashier client sends, and returns the
 * order's new version. updateCampaign first converts each incoming JSON campaign to the Thrift
 * shape with toThrift. Then, in a single store transaction, it checks the version, deletes the
 * order's order_campaign rows, inserts the converted list and touches the order.
 */
package com.sankuai.sjst.api.order;

import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTOThrift;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 订单优惠（收银端 CampaignApi）：订单的优惠换成收银端送来的，订单信息中读回
 */
@RequestMapping(path = "/api/v1/order")
public class OrderCampaignController {

    @Inject
    OrderService orderService;

    /**
     * 更新订单优惠：版本须与本地的相同，优惠整个换掉，返回加一后的版本
     */
    @RequestMapping(method = RequestMethod.POST, name = "更新订单优惠", path = "/campaign/update")
    public Integer updateCampaign(UpdateCampaignTO updateCampaignTO) {
        if (updateCampaignTO == null) {
            throw new LocalServerException(ExceptionCode.PARAM_ERROR, "body");
        }
        String orderId = updateCampaignTO.getOrderId();
        // A null campaign list becomes an empty list, so the request still deletes the existing
        // rows and leaves the order with no campaigns.
        List<OrderCampaignTOThrift> campaigns = new ArrayList<>();
        if (updateCampaignTO.getOrderCampaigns() != null) {
            for (OrderCampaignTO campaign : updateCampaignTO.getOrderCampaigns()) {
                campaigns.add(toThrift(campaign));
            }
        }
        // The version check runs before the DELETE. A stale client version therefore stops the
        // request before any campaign row is removed. The value returned is the result of touch,
        // which is the order's new version.
        return orderService.store().inTransaction(() -> {
            orderService.checkVersion(orderService.getOrder(orderId), updateCampaignTO.getOrderVersion());
            orderService.store().update("DELETE FROM order_campaign WHERE order_id = ?", orderId);
            orderService.addCampaigns(orderId, campaigns);
            return orderService.touch(orderId);
        });
    }

    /**
     * 收银端 JSON 的订单优惠换成订单信息中的 Thrift 结构（没有值的不设）
     */
    private static OrderCampaignTOThrift toThrift(OrderCampaignTO campaign) {
        // Names, reasons, dish id lists and the reduce rule are copied as they are, nulls
        // included. The fields below are passed to their setters only when the getter is non-null,
        // and are left unset otherwise.
        OrderCampaignTOThrift to = new OrderCampaignTOThrift().setCampaignName(campaign.getCampaignName())
                .setCampaignReason(campaign.getCampaignReason()).setConditionDishIds(campaign.getConditionDishIds())
                .setPreferenceDishIds(campaign.getPreferenceDishIds()).setReduceRule(campaign.getReduceRule());
        if (campaign.getCampaignId() != null) {
            to.setCampaignId(campaign.getCampaignId());
        }
        if (campaign.getIsCanceled() != null) {
            to.setIsCanceled(campaign.getIsCanceled());
        }
        if (campaign.getIsTargetExclusion() != null) {
            to.setIsTargetExclusion(campaign.getIsTargetExclusion());
        }
        if (campaign.getTargetType() != null) {
            to.setTargetType(campaign.getTargetType());
        }
        if (campaign.getPreferenceType() != null) {
            to.setPreferenceType(campaign.getPreferenceType());
        }
        if (campaign.getPreferenceValue() != null) {
            to.setPreferenceValue(campaign.getPreferenceValue());
        }
        if (campaign.getReduceAmount() != null) {
            to.setReduceAmount(campaign.getReduceAmount());
        }
        if (campaign.getSource() != null) {
            to.setSource(campaign.getSource());
        }
        if (campaign.getStatus() != null) {
            to.setStatus(campaign.getStatus());
        }
        // The client sends tradeNo as text, but the Thrift field is numeric, so only all-digit
        // strings are parsed. For example, "1024" becomes 1024L, while "" or "T1024" leaves the
        // field unset.
        if (campaign.getTradeNo() != null && campaign.getTradeNo().matches("\\d+")) {
            to.setTradeNo(Long.parseLong(campaign.getTradeNo()));
        }
        return to;
    }
}
