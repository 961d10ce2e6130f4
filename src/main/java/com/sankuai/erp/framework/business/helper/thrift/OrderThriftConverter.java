/*
 * Maps order data between the app's Order model and the order service's Thrift transfer objects in
 * both directions. The outbound methods build OrderBaseTOThrift, OrderVipTOThrift and
 * OrderDebtorTOThrift from the model's parts. toOrder goes the other way, filling an Order from
 * OrderInfoTOThrift and passing dishes, campaigns and payments to DishMapTransfer,
 * CampaignTransfer and PayThriftConverter. Null input yields an empty object for the base, table
 * and whole-order conversions, but null for the VIP and debtor ones.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.OrderDebtorInfo;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.OrderVipInfo;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;
import com.sankuai.sjst.ls.to.order.OrderDebtorTOThrift;
import com.sankuai.sjst.ls.to.order.OrderVipTOThrift;
import com.sankuai.sjst.order.checkout.to.TableInfoTOThrift;
import com.sankuai.sjst.order.to.OrderInfoTOThrift;

public class OrderThriftConverter {
    /**
     * Static helper only; constructing it, even by reflection, throws.
     */
    private OrderThriftConverter() {
        throw new UnsupportedOperationException();
    }

    public static OrderBaseTOThrift toOrderBaseThrift(final Order order) {
        OrderBaseTOThrift orderBaseThrift = new OrderBaseTOThrift();
        // A null order yields an empty thrift object rather than null, so the caller gets a
        // non-null object in every case.
        if (order == null) {
            return orderBaseThrift;
        }
        orderBaseThrift.setLocalId(order.getOrderId());
        orderBaseThrift.setOrderVersion(order.getOrderVersion());
        OrderBaseInfo orderBaseInfo = order.getOrderBaseInfo();
        // Each part of the order is optional; a missing part leaves the matching thrift fields at
        // their defaults. The model's reduction price is sent as the thrift oddment.
        if (orderBaseInfo != null) {
            orderBaseThrift.setOddment(orderBaseInfo.getReductionPrice());
            orderBaseThrift.setComment(orderBaseInfo.getOrderComment());
            orderBaseThrift.setType(orderBaseInfo.getType());
            orderBaseThrift.setStatus(orderBaseInfo.getStatus());
            orderBaseThrift.setBusinessType(orderBaseInfo.getBusinessType());
            orderBaseThrift.setSource(orderBaseInfo.getSource());
        }
        OrderTableInfo orderTableInfo = order.getOrderTableInfo();
        if (orderTableInfo != null) {
            orderBaseThrift.setCustomerCount(orderTableInfo.getCustomerCount());
            orderBaseThrift.setTableNo(orderTableInfo.getTableNo());
        }
        OrderResult orderResult = order.getOrderResult();
        if (orderResult != null) {
            orderBaseThrift.setPayed(orderResult.getPayed());
            orderBaseThrift.setReceivable(orderResult.getReceivable());
            orderBaseThrift.setAmount(orderResult.getAmount());
            orderBaseThrift.setChangeOddment(orderResult.getChangeOddment());
        }
        return orderBaseThrift;
    }

    @Nullable
    public static OrderVipTOThrift toVipThrift(final OrderVipInfo orderVipInfo) {
        if (orderVipInfo == null) {
            return null;
        }
        OrderVipTOThrift orderVipTOThrift = new OrderVipTOThrift();
        // The model keeps the trade number as a string and the thrift keeps it as a long. A value
        // parseLongOrDefault cannot parse becomes 0, so "abc" is sent as 0 and comes back from
        // toVipInfo as "0".
        orderVipTOThrift.setTradeNo(StringUtils2.parseLongOrDefault(orderVipInfo.getTradeNo(), 0L));
        orderVipTOThrift.setVipId(orderVipInfo.getVipId());
        orderVipTOThrift.setName(orderVipInfo.getName());
        orderVipTOThrift.setMobile(orderVipInfo.getMobile());
        orderVipTOThrift.setVipNo(orderVipInfo.getVipNo());
        orderVipTOThrift.setType(orderVipInfo.getType());
        // The model's vipFromPos flag travels as the thrift isVip2 field, and toVipInfo maps it
        // back.
        orderVipTOThrift.setIsVip2(orderVipInfo.isVipFromPos());

        return orderVipTOThrift;
    }

    @Nullable
    public static OrderDebtorTOThrift toDebtorThrift(final OrderDebtorInfo orderDebtorInfo) {
        if (orderDebtorInfo == null) {
            return null;
        }
        OrderDebtorTOThrift orderDebtorTOThrift = new OrderDebtorTOThrift();
        orderDebtorTOThrift.setPayDebtorAmount(orderDebtorInfo.getPayDebtorAmount());
        orderDebtorTOThrift.setCompanyName(orderDebtorInfo.getCompanyName());
        orderDebtorTOThrift.setContact(orderDebtorInfo.getContact());
        orderDebtorTOThrift.setName(orderDebtorInfo.getName());
        orderDebtorTOThrift.setIndividualId(orderDebtorInfo.getIndividualId());
        orderDebtorTOThrift.setType(orderDebtorInfo.getType());

        return orderDebtorTOThrift;
    }

    public static Order toOrder(final OrderInfoTOThrift orderInfo) {
        // The order is always created with the DINNER business type, independent of the
        // businessType copied into its base info below; null input returns this bare order.
        Order order = new Order(BusinessTypeEnum.DINNER);
        if (orderInfo == null) {
            return order;
        }

        order.setOrderId(orderInfo.orderId);
        order.setOrderVersion(orderInfo.orderVersion);
        order.setOrderBaseInfo(toOrderBaseInfo(orderInfo.orderBase));
        // The base thrift is passed too because it supplies the table number when no table thrift
        // is present.
        order.setOrderTableInfo(toOrderTableInfo(orderInfo.orderTable, orderInfo.orderBase));
        order.setOrderVipInfo(toVipInfo(orderInfo.orderVip));
        // Dish, campaign and payment lists are converted by their own helpers; toPayList gives an
        // empty list rather than null when there are no payments.
        order.setDishes(DishMapTransfer.toDishMap(orderInfo.orderDishes));
        order.setCampaigns(CampaignTransfer.toCampaignList(orderInfo.orderCampaigns));
        order.setPays(PayThriftConverter.toPayList(orderInfo.orderPays));

        return order;
    }

    public static OrderBaseInfo toOrderBaseInfo(final OrderBaseTOThrift orderBaseTOThrift) {
        OrderBaseInfo orderBaseInfo = new OrderBaseInfo();
        if (orderBaseTOThrift == null) {
            return orderBaseInfo;
        }
        orderBaseInfo.setStatus(orderBaseTOThrift.status);
        orderBaseInfo.setBusinessType(orderBaseTOThrift.businessType);
        orderBaseInfo.setType(orderBaseTOThrift.type);
        orderBaseInfo.setSource(orderBaseTOThrift.source);
        orderBaseInfo.setReductionPrice(orderBaseTOThrift.oddment);
        orderBaseInfo.setOrderComment(orderBaseTOThrift.comment);
        // Version code and order number are copied only in this inbound direction;
        // toOrderBaseThrift does not set them.
        orderBaseInfo.setVersionCode(orderBaseTOThrift.versionCode);
        orderBaseInfo.setOrderNo(orderBaseTOThrift.orderNo);

        return orderBaseInfo;
    }

    public static OrderTableInfo toOrderTableInfo(final TableInfoTOThrift tableInfoTOThrift,
                                                  final OrderBaseTOThrift orderBaseTOThrift) {
        OrderTableInfo orderTableInfo = new OrderTableInfo();
        // Without table details only the table number can be recovered, and only when the base
        // thrift has a non-empty one; all other table fields stay at their defaults.
        if (tableInfoTOThrift == null) {
            if (orderBaseTOThrift != null && !TextUtils.isEmpty(orderBaseTOThrift.getTableNo())) {
                orderTableInfo.setTableNo(orderBaseTOThrift.getTableNo());
            }
            return orderTableInfo;
        }
        orderTableInfo.setOrderId(tableInfoTOThrift.getOrderId());
        orderTableInfo.setTableId(tableInfoTOThrift.getTableId());
        orderTableInfo.setSeats(tableInfoTOThrift.getSeats());
        orderTableInfo.setCustomerCount(tableInfoTOThrift.getCustomerCount());
        orderTableInfo.setCreateTime(tableInfoTOThrift.getCreatedTime());
        String tableNo = tableInfoTOThrift.getName();
        // A non-zero virtual number is appended to the table name, so name "A3" with virtual
        // number 2 gives "A3 - 2"; 0 keeps the plain name.
        if (tableInfoTOThrift.getVirtualNum() != 0) {
            tableNo += " - " + tableInfoTOThrift.getVirtualNum();
        }
        orderTableInfo.setTableNo(tableNo);
        return orderTableInfo;
    }

    @Nullable
    public static OrderVipInfo toVipInfo(final OrderVipTOThrift orderVipTOThrift) {
        if (orderVipTOThrift == null) {
            return null;
        }
        // tradeNo is turned back into a string with String.valueOf, so a 0 on the wire becomes "0"
        // rather than null or empty.
        return OrderVipInfo.builder()
                .tradeNo(String.valueOf(orderVipTOThrift.tradeNo))
                .vipId(orderVipTOThrift.vipId)
                .name(orderVipTOThrift.name)
                .mobile(orderVipTOThrift.mobile)
                .vipNo(orderVipTOThrift.vipNo)
                .type(orderVipTOThrift.type)
                .vipFromPos(orderVipTOThrift.isVip2)
                .build();
    }
}
