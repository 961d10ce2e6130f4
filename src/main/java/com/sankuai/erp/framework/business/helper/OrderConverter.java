/*
 * Converts order data between the transport objects used by services and the domain Order model
 * with its base, table, VIP, debtor, dish, campaign and pay sections. toOrder and toSnackOrder
 * build a whole Order by calling the per-section converters here and in DishConverter. Those
 * section converters are public, so callers can also convert one section on its own. In the other
 * direction, toOrderBaseTO flattens an Order's base, table and result sections into one
 * OrderBaseTO, and toVipTO and toDebtorTO mirror their inbound counterparts. The class keeps no
 * state beyond a log tag, so calls can be made in any order.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.OrderDebtorInfo;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.campaign.CampaignConverter;
import com.sankuai.erp.framework.business.campaign.CampaignHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CampaignSourceEnum;
import com.sankuai.erp.framework.enums.OrderSourceEnum;
import com.sankuai.erp.framework.enums.OrderStatusEnum;
import com.sankuai.erp.framework.enums.OrderTypeEnum;
import com.sankuai.erp.framework.service.to.DebtorTO;
import com.sankuai.erp.framework.service.to.OrderBaseTO;
import com.sankuai.erp.framework.service.to.OrderTO;
import com.sankuai.erp.framework.service.to.OrderTableTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.service.to.VipTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import org.jetbrains.annotations.Nullable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单TO和单据数据模型转换工具类
 */
public class OrderConverter {
    /**
     * Log tag passed to every SLog call in this class.
     */
    private static final String TAG = "OrderTransfer";

    /**
     * Static-only utility; the throw also stops instantiation through reflection.
     */
    private OrderConverter() {
        throw new UnsupportedOperationException();
    }


    /**
     * Builds a dinner-type Order from a full order TO and fills every section, including table and
     * debtor info. When orderTO is null it still returns a fresh dinner Order, so callers get an
     * empty order rather than null. The base info takes its business type from the TO and falls
     * back to the snack type when the TO leaves it empty.
     */
    @Nullable
    public static Order toOrder(OrderTO orderTO) {
        Order order = new Order(BusinessTypeEnum.DINNER);
        if (orderTO == null) {
            return order;
        }

        order.setOrderId(orderTO.getOrderId());
        order.setOrderVersion(orderTO.getOrderVersion());
        order.setOrderBaseInfo(toOrderBaseInfoFromBaseTO(orderTO.getOrderBase()));
        order.setOrderTableInfo(toOrderTableInfo(orderTO.getOrderTable()));
        order.setOrderVipInfo(toOrderVipInfo(orderTO.getOrderVip()));
        order.setOrderDebtorInfo(toOrderDebtorInfo(orderTO.getOrderDebtor()));
        order.setDishes(DishConverter.toDishMap(orderTO.getOrderDishes()));
        order.setCampaigns(toCampaigns(orderTO.getOrderCampaigns()));
        order.setPays(toPays(orderTO.getOrderPays()));

        return order;
    }

    /**
     * Snack counterpart of toOrder with the same steps, except that no table or debtor section is
     * read or set, so those stay as the SNACK Order constructor leaves them.
     */
    public static Order toSnackOrder(SnackHoldOrderTO orderTO) {
        Order order = new Order(BusinessTypeEnum.SNACK);
        if (orderTO == null) {
            return order;
        }

        order.setOrderId(orderTO.getOrderId());
        order.setOrderVersion(orderTO.getOrderVersion());
        order.setOrderBaseInfo(toOrderBaseInfoFromBaseTO(orderTO.getOrderBase()));
        order.setOrderVipInfo(toOrderVipInfo(orderTO.getOrderVip()));
        order.setDishes(DishConverter.toDishMap(orderTO.getOrderDishes()));
        order.setCampaigns(toCampaigns(orderTO.getOrderCampaigns()));
        order.setPays(toPays(orderTO.getOrderPays()));

        return order;
    }

    /**
     * Builds base info for a dinner order from a table. Only the status is read from the table;
     * business type, type and source are fixed to dinner, inside and POS. Reduction price,
     * comment, version code and order number keep their OrderBaseInfo defaults. A null table gives
     * a blank OrderBaseInfo without those fixed values.
     */
    public static OrderBaseInfo toOrderBaseInfo(TableTO tableTO) {
        if (tableTO == null) {
            SLog.c(TAG, "convert2OrderBaseInfo : tableTO == null, create new order base info");
            return new OrderBaseInfo();
        }

        OrderBaseInfo orderBaseInfo = new OrderBaseInfo();
        orderBaseInfo.setStatus(tableTO.getOrderStatus());
        orderBaseInfo.setBusinessType(BusinessTypeEnum.DINNER.getType());
        orderBaseInfo.setType(OrderTypeEnum.INSIDE.getType());
        orderBaseInfo.setSource(OrderSourceEnum.POS.getSource());

        SLog.c(TAG, MessageFormat.format("convert2OrderBaseInfo : \ntableTO - \n{0} \n-> \norderBaseInfo - \n{1}", tableTO, orderBaseInfo));
        return orderBaseInfo;
    }

    /**
     * Copies an OrderBaseTO and replaces each missing boxed field with a default: status PLACE,
     * business type SNACK, type INSIDE, source POS and reduction price 0. For example, a TO with a
     * null status and reductionPrice 500 yields status PLACE and reduction price 500. Comment,
     * version code and order number are copied as they are, nulls included.
     */
    public static OrderBaseInfo toOrderBaseInfoFromBaseTO(OrderBaseTO orderBaseTO) {
        if (orderBaseTO == null) {
            SLog.c(TAG, "convert2OrderBaseInfo : orderBaseTO == null, create new order base info");
            return new OrderBaseInfo();
        }

        OrderBaseInfo orderBaseInfo = new OrderBaseInfo();
        orderBaseInfo.setStatus(BoxUtils.unboxOrDefault(orderBaseTO.getStatus(), OrderStatusEnum.PLACE.getStatus()));
        orderBaseInfo.setBusinessType(BoxUtils.unboxOrDefault(orderBaseTO.getBusinessType(), BusinessTypeEnum.SNACK.getType()));
        orderBaseInfo.setType(BoxUtils.unboxOrDefault(orderBaseTO.getType(), OrderTypeEnum.INSIDE.getType()));
        orderBaseInfo.setSource(BoxUtils.unboxOrDefault(orderBaseTO.getSource(), OrderSourceEnum.POS.getSource()));
        orderBaseInfo.setReductionPrice(BoxUtils.unboxOrDefault(orderBaseTO.getReductionPrice(), 0));
        orderBaseInfo.setOrderComment(orderBaseTO.getOrderComment());
        orderBaseInfo.setVersionCode(orderBaseTO.getVersionCode());
        orderBaseInfo.setOrderNo(orderBaseTO.getOrderNo());

        SLog.c(TAG, MessageFormat.format("convert2OrderBaseInfo : \norderBaseTO - \n{0} \n-> \norderBaseInfo - \n{1}", orderBaseTO, orderBaseInfo));
        return orderBaseInfo;
    }

    /**
     * Delegates the field mapping to OrderTableConverter.fromTO. This method adds only the null
     * guard, which returns an empty OrderTableInfo instead of null, and the log line.
     */
    public static OrderTableInfo toOrderTableInfo(OrderTableTO orderTableTO) {
        if (orderTableTO == null) {
            SLog.c(TAG, "convert2OrderTableInfo : orderTableTO == null, create new order table info");
            return new OrderTableInfo();
        }
        OrderTableInfo orderTableInfo = OrderTableConverter.fromTO(orderTableTO);
        SLog.c(TAG, MessageFormat.format("convert2OrderTableInfo : \norderTableTO - \n{0} \n-> \norderTableInfo - \n{1}", orderTableTO, orderTableInfo));
        return orderTableInfo;
    }

    /**
     * Unlike the base and table converters, a null VIP TO gives null rather than an empty object,
     * so an Order built without VIP data has no VIP section. The builder copies each field one to
     * one, including the from-POS flag.
     */
    @Nullable
    public static OrderVipInfo toOrderVipInfo(VipTO vipTO) {
        if (vipTO == null) {
            SLog.c(TAG, "convert2OrderVipInfo : vipTO == null, create new order vip info");
            return null;
        }

        return OrderVipInfo.builder()
                .tradeNo(vipTO.getTradeNo())
                .vipId(vipTO.getVipId())
                .name(vipTO.getName())
                .mobile(vipTO.getMobile())
                .vipNo(vipTO.getVipNo())
                .type(vipTO.getType())
                .vipFromPos(vipTO.isVipFromPos())
                .build();
    }

    /**
     * Copies the debtor fields one to one. As with VIP info, a null TO yields null, so an order
     * without a debtor has no debtor section.
     */
    @Nullable
    public static OrderDebtorInfo toOrderDebtorInfo(DebtorTO debtorTO) {
        if (debtorTO == null) {
            SLog.c(TAG, "convert2OrderDebtorInfo : debtorTO == null, create new order debtor info");
            return null;
        }

        OrderDebtorInfo orderDebtorInfo = new OrderDebtorInfo();
        orderDebtorInfo.setPayDebtorAmount(debtorTO.getPayDebtorAmount());
        orderDebtorInfo.setCompanyName(debtorTO.getCompanyName());
        orderDebtorInfo.setContact(debtorTO.getContact());
        orderDebtorInfo.setName(debtorTO.getName());
        orderDebtorInfo.setIndividualId(debtorTO.getIndividualId());
        orderDebtorInfo.setType(debtorTO.getType());

        SLog.c(TAG, MessageFormat.format("convert2OrderDebtorInfo : \ndebtorTO - \n{0} \n-> \norderDebtorInfo - \n{1}", debtorTO, orderDebtorInfo));
        return orderDebtorInfo;
    }

    /**
     * Flattens an Order into one OrderBaseTO: the id and version come from the order, then the
     * base, table and result fields follow, and each group is copied only when its section is
     * present. A null order or a missing section leaves the matching TO fields at their defaults
     * instead of failing. For example, an order with base info and no result gives a TO with type
     * and status set, but payed, receivable, amount and change oddment unset.
     */
    public static OrderBaseTO toOrderBaseTO(Order order) {
        OrderBaseTO orderBaseTO = new OrderBaseTO();
        if (order == null) {
            return orderBaseTO;
        }
        orderBaseTO.setOrderId(order.getOrderId());
        orderBaseTO.setOrderVersion(order.getOrderVersion());
        OrderBaseInfo orderBaseInfo = order.getOrderBaseInfo();
        if (orderBaseInfo != null) {
            orderBaseTO.setReductionPrice(orderBaseInfo.getReductionPrice());
            orderBaseTO.setOrderComment(orderBaseInfo.getOrderComment());
            orderBaseTO.setType(orderBaseInfo.getType());
            orderBaseTO.setStatus(orderBaseInfo.getStatus());
            orderBaseTO.setBusinessType(orderBaseInfo.getBusinessType());
            orderBaseTO.setSource(orderBaseInfo.getSource());
        }
        OrderTableInfo orderTableInfo = order.getOrderTableInfo();
        if (orderTableInfo != null) {
            orderBaseTO.setCustomerCount(orderTableInfo.getCustomerCount());
            orderBaseTO.setTableNo(orderTableInfo.getTableNo());
        }
        OrderResult orderResult = order.getOrderResult();
        if (orderResult != null) {
            orderBaseTO.setPayed(orderResult.getPayed());
            orderBaseTO.setReceivable(orderResult.getReceivable());
            orderBaseTO.setAmount(orderResult.getAmount());
            orderBaseTO.setChangeOddment(orderResult.getChangeOddment());
        }
        return orderBaseTO;
    }

    /**
     * Inverse of toOrderVipInfo over the same fields; a null input gives a null output.
     */
    public static VipTO toVipTO(OrderVipInfo vipInfo) {
        if (vipInfo == null) {
            return null;
        }
        VipTO vipTO = new VipTO();
        vipTO.setTradeNo(vipInfo.getTradeNo());
        vipTO.setVipId(vipInfo.getVipId());
        vipTO.setName(vipInfo.getName());
        vipTO.setMobile(vipInfo.getMobile());
        vipTO.setVipNo(vipInfo.getVipNo());
        vipTO.setType(vipInfo.getType());
        vipTO.setVipFromPos(vipInfo.isVipFromPos());
        return vipTO;
    }

    /**
     * Inverse of toOrderDebtorInfo; a null input gives a null output.
     */
    public static DebtorTO toDebtorTO(OrderDebtorInfo debtorInfo) {
        if (debtorInfo == null) {
            return null;
        }
        DebtorTO debtorTO = new DebtorTO();
        debtorTO.setPayDebtorAmount(debtorInfo.getPayDebtorAmount());
        debtorTO.setCompanyName(debtorInfo.getCompanyName());
        debtorTO.setContact(debtorInfo.getContact());
        debtorTO.setName(debtorInfo.getName());
        debtorTO.setIndividualId(debtorInfo.getIndividualId());
        debtorTO.setType(debtorInfo.getType());
        return debtorTO;
    }

    /**
     * 将营销TO列表转换成营销领域模型列表, 其中会员信息合并成一个会员营销
     *
     * @param orderCampaignTOs 营销TO列表
     * @return 营销领域模型列表
     */
    @Nullable
    public static List<Campaign> toCampaigns(List<OrderCampaignTO> orderCampaignTOs) {
        // A null or empty input gives an empty list, not null.
        List<Campaign> campaigns = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderCampaignTOs)) {
            return campaigns;
        }

        // Campaigns whose source is VIP_CRM or VIP_POS are held back here instead of being added
        // directly, so they can be merged into a single VIP campaign.
        List<Campaign> vipCampaigns = new ArrayList<>();
        for (OrderCampaignTO orderCampaignTO : orderCampaignTOs) {
            Campaign campaign = CampaignConverter.toCampaign(orderCampaignTO);
            if (orderCampaignTO.getSource() == CampaignSourceEnum.VIP_CRM.getSource()
                    || orderCampaignTO.getSource() == CampaignSourceEnum.VIP_POS.getSource()) {
                vipCampaigns.add(campaign);
                continue;
            }
            campaigns.add(campaign);
        }

        // The merged VIP campaign goes after all non-VIP campaigns and takes the source of the
        // first held-back campaign. Example: inputs A, V1 (VIP_CRM), B, V2 (VIP_POS) give A, B,
        // then one campaign named 会员优惠 that wraps V1 and V2 and carries V1's source.
        if (!CollectionUtils.isEmpty(vipCampaigns)) {
            campaigns.add(CampaignHelper.createVipCampaign("会员优惠",
                    vipCampaigns.get(0).getSource(), vipCampaigns));
        }
        return campaigns;
    }

    /**
     * 将支付TO列表转成支付单据模型列表
     *
     * @return 支付单据模型列表
     */
    @Nullable
    public static List<Pay> toPays(List<com.sankuai.sjst.ls.to.order.OrderPayTO> payTOs) {
        // A null or empty input gives a new empty list, so callers can iterate without a null
        // check.
        if (CollectionUtils.isEmpty(payTOs)) {
            SLog.c(TAG, "convert2PayList : payTOs is empty, return null");
            return new ArrayList<>();
        }

        List<Pay> pays = new ArrayList<>(payTOs.size());
        for (com.sankuai.sjst.ls.to.order.OrderPayTO orderPayTO : payTOs) {
            // Entries that PayConverter turns into null are dropped, so the result can be shorter
            // than the input; the remaining pays keep their input order.
            Pay pay = PayConverter.toPay(orderPayTO);
            if (pay == null) {
                SLog.c(TAG, "convert2PayList : payTO is empty, continue");
                continue;
            }
            pays.add(pay);
        }

        return pays;
    }
}
