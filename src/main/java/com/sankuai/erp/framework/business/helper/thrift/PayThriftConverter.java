/*
 * Converts payment records between the Pay model and OrderPayTOThrift in both directions, one item
 * at a time, with list wrappers that skip null entries. The list methods return a new empty list,
 * never null, when the input is empty. A zero debt-individual value on the wire and a null one in
 * the model mean the same thing. Each inbound conversion assigns the Pay a new random UUID.
 */
package com.sankuai.erp.framework.business.helper.thrift;

import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.CouponThrift;
import com.sankuai.sjst.ls.to.order.OrderPayTOThrift;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 支付记录thrift实体和class实体转化.
 */
public class PayThriftConverter {

    /**
     * Static helper only; constructing it throws.
     */
    private PayThriftConverter() {
        throw new UnsupportedOperationException();
    }

    public static List<OrderPayTOThrift> toPayThriftList(final List<Pay> payList) {
        List<OrderPayTOThrift> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(payList)) {
            return result;
        }

        for (Pay pay : payList) {
            OrderPayTOThrift pt = toPayThrift(pay);
            if (pt != null) {
                result.add(pt);
            }
        }
        return result;
    }

    private static OrderPayTOThrift toPayThrift(final Pay pay) {
        if (pay == null) {
            return null;
        }
        OrderPayTOThrift orderPayTOThrift = new OrderPayTOThrift();
        orderPayTOThrift.setId(pay.getDbId());
        orderPayTOThrift.setPayTypeId(pay.getPayTypeId());
        orderPayTOThrift.setPayed(pay.getPayed());
        orderPayTOThrift.setPayTypeName(pay.getPayTypeName());
        orderPayTOThrift.setStatus(pay.getStatus());
        orderPayTOThrift.setOnline(pay.isOnline());
        orderPayTOThrift.setTradeNo(pay.getTradeNo());
        orderPayTOThrift.setType(pay.getType());
        // A null debt individual is sent as 0; toPay turns 0 back into null.
        orderPayTOThrift.setDebtIndividual(BoxUtils.unboxOrDefault(pay.getDebtIndividual(), 0));
        // Only the coupon's code and deal value are carried over; without a coupon the thrift
        // coupon stays unset.
        if (pay.getCoupon() != null) {
            CouponThrift couponThrift = new CouponThrift();
            couponThrift.setCode(pay.getCoupon().getCode());
            couponThrift.setDealValue(pay.getCoupon().getDealValue());
            orderPayTOThrift.setCoupon(couponThrift);
        }
        return orderPayTOThrift;
    }

    public static Pay toPay(final OrderPayTOThrift orderPayThrift) {
        if (orderPayThrift == null) {
            return null;
        }
        Pay pay = Pay.builder()
                .UUID(UUID.randomUUID().toString())
                .dbId(orderPayThrift.id)
                .payTypeId(orderPayThrift.payTypeId)
                .payed(orderPayThrift.payed)
                .payTypeName(orderPayThrift.payTypeName)
                .status(orderPayThrift.status)
                .online(orderPayThrift.online)
                .tradeNo(orderPayThrift.tradeNo)
                .type(orderPayThrift.type)
                .debtIndividual(orderPayThrift.debtIndividual != 0 ? orderPayThrift.getDebtIndividual() : null)
                .build();
        if (orderPayThrift.coupon != null) {
            Pay.GroupCoupon coupon = new Pay.GroupCoupon();
            coupon.setCode(orderPayThrift.coupon.code);
            coupon.setDealValue(orderPayThrift.coupon.dealValue);
            pay.setCoupon(coupon);
        }
        return pay;
    }

    public static List<Pay> toPayList(final List<OrderPayTOThrift> orderPayList) {
        List<Pay> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(orderPayList)) {
            return result;
        }

        // Null elements are skipped, so the result can be shorter than the input.
        for (OrderPayTOThrift pt : orderPayList) {
            Pay p = toPay(pt);
            if (p != null) {
                result.add(p);
            }
        }
        return result;
    }
}
