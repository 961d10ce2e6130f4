/*
 * Converts order payment records between the business Pay bean and the OrderPayTO transfer object,
 * in both directions and for single items or lists. toPay maps a transfer object into a Pay,
 * turning absent boxed numbers into 0 or false and giving each result a fresh random UUID. The
 * reverse direction has two forms: toOrderPayTO builds a new object, while toPooledOrderPayTO
 * takes one from OrderPoolUtils. Each list method returns a new list, empty for null or empty
 * input, and drops elements that convert to null.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.ls.to.order.OrderPayTO;
import com.sankuai.sjst.ls.to.order.pool.OrderPoolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 实体转换
 */
public class PayConverter
{
    /**
     * 转换订单支付信息
     *
     * @param payObjects 支付信息
     * @return 订单支付信息
     */
    public static Pay toPay(OrderPayTO payObjects)
    {
        if (payObjects == null)
        {
            return null;
        }

        // The UUID is generated here rather than read from the source, so converting the same
        // OrderPayTO twice yields two Pay objects with different UUIDs. Null boxed fields fall
        // back through unboxOrDefault: a null payTypeId becomes 0 and a null online flag becomes
        // false. payTypeName, tradeNo and debtIndividual are copied as they are and may stay null.
        Pay pay = Pay.builder()
                .UUID(UUID.randomUUID().toString())
                .dbId(BoxUtils.unboxOrDefault(payObjects.getId(), 0L))
                .payTypeId(BoxUtils.unboxOrDefault(payObjects.getPayTypeId(), 0))
                .payed(BoxUtils.unboxOrDefault(payObjects.getPayed(), 0))
                .payTypeName(payObjects.getPayTypeName())
                .status(BoxUtils.unboxOrDefault(payObjects.getStatus(), 0))
                .online(BoxUtils.unboxOrDefault(payObjects.getOnline(), false))
                .tradeNo(payObjects.getTradeNo())
                .type(BoxUtils.unboxOrDefault(payObjects.getType(), 0))
                .debtIndividual(payObjects.getDebtIndividual())
                .build();

        // Only the coupon's code and dealValue are carried over, and setCoupon is not called at
        // all when the source has no coupon.
        if(payObjects.getCoupon() != null) {
            Pay.GroupCoupon couponTO = new Pay.GroupCoupon();
            couponTO.setCode(payObjects.getCoupon().getCode());
            couponTO.setDealValue(payObjects.getCoupon().getDealValue());
            pay.setCoupon(couponTO);
        }

        return pay;
    }

    /**
     * 转换列表中的订单信息dto
     *
     * @param sourcePays 支付信息
     * @return 订单支付信息
     */
    public static List<Pay> toPayList(List<OrderPayTO> sourcePays) {
        List<Pay> targetPays = new ArrayList<Pay>();
        // Null and empty input both give an empty, modifiable list rather than null.
        if (CollectionUtils.isEmpty(sourcePays)) {
            return targetPays;
        }

        for (OrderPayTO pay : sourcePays) {
            Pay targetPay = PayConverter.toPay(pay);
            if (targetPay != null) {
                targetPays.add(targetPay);
            }
        }

        return targetPays;
    }

    /**
     * 转换订单支付信息，dto 取自对象池
     */
    public static OrderPayTO toPooledOrderPayTO(Pay pay)
    {
        if (pay == null)
        {
            return null;
        }
        // The target comes from the OrderPoolUtils pool instead of being constructed. The same
        // fields as in toOrderPayTO are copied, except the coupon, which is set only when the Pay
        // has one.
        OrderPayTO orderPayTO = OrderPoolUtils.acquirePayTO();
        orderPayTO.setId(pay.getDbId());
        orderPayTO.setPayTypeId(pay.getPayTypeId());
        orderPayTO.setPayed(pay.getPayed());
        orderPayTO.setPayTypeName(pay.getPayTypeName());
        orderPayTO.setStatus(pay.getStatus());
        orderPayTO.setOnline(pay.isOnline());
        orderPayTO.setTradeNo(pay.getTradeNo());
        orderPayTO.setType(pay.getType());
        orderPayTO.setDebtIndividual(pay.getDebtIndividual());

        if(pay.getCoupon() != null) {
            OrderPayTO.Coupon couponTO = new OrderPayTO.Coupon();
            couponTO.setCode(pay.getCoupon().getCode());
            couponTO.setDealValue(pay.getCoupon().getDealValue());
            orderPayTO.setCoupon(couponTO);
        }

        return orderPayTO;
    }

    /**
     * Pooled counterpart of toOrderPayTOList: every element comes from toPooledOrderPayTO, and
     * null Pays in the input are skipped.
     */
    public static List<OrderPayTO> toPooledOrderPayTOList(List<Pay> pays) {
        List<OrderPayTO> result = new ArrayList<OrderPayTO>();
        if (CollectionUtils.isEmpty(pays)) {
            return result;
        }
        for (Pay pay : pays) {
            OrderPayTO orderPayTO = toPooledOrderPayTO(pay);
            if (orderPayTO != null) {
                result.add(orderPayTO);
            }
        }
        return result;
    }

    /**
     * 转换列表中的订单支付信息dto
     *
     * @param sourcePays dto列表
     * @return 订单支付信息列表
     */
    public static List<OrderPayTO> toOrderPayTOList(List<Pay> sourcePays)
    {
        List<OrderPayTO> targetPays = new ArrayList<OrderPayTO>();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(sourcePays))
        {
            return targetPays;
        }

        for (Pay pay : sourcePays)
        {
            OrderPayTO targetPay = toOrderPayTO(pay);
            if (targetPay != null)
            {
                targetPays.add(targetPay);
            }
        }

        return targetPays;
    }

    /**
     * 转换订单支付信息
     *
     * @param pay 订单支付信息
     * @return dto
     */
    public static OrderPayTO toOrderPayTO(Pay pay)
    {
        if (pay == null)
        {
            return null;
        }

        OrderPayTO orderPay = new OrderPayTO();
        orderPay.setId(pay.getDbId());
        orderPay.setPayTypeId(pay.getPayTypeId());
        orderPay.setPayed(pay.getPayed());
        orderPay.setPayTypeName(pay.getPayTypeName());
        orderPay.setStatus(pay.getStatus());
        orderPay.setOnline(pay.isOnline());
        orderPay.setTradeNo(pay.getTradeNo());
        // Coupon mapping goes through toOrderCoupon, which returns null for a missing coupon, so
        // setCoupon is called here in every case, unlike in the pooled variant.
        orderPay.setCoupon(toOrderCoupon(pay.getCoupon()));
        orderPay.setDebtIndividual(pay.getDebtIndividual());
        orderPay.setType(pay.getType());

        return orderPay;
    }

    private static OrderPayTO.Coupon toOrderCoupon(Pay.GroupCoupon groupCoupon) {
        if(groupCoupon == null) {
            return null;
        }
        OrderPayTO.Coupon coupon = new OrderPayTO.Coupon();
        coupon.setCode(groupCoupon.getCode());
        coupon.setDealValue(groupCoupon.getDealValue());
        return coupon;
    }
}
