/*
 * Takes the single pay that the local service returns from preOnlinePay and saveOnlinePayResult
 * and presents it through OnlinePayResponseTO's list getters. The overridden getters compute their
 * lists from this class's own fields, so the inherited deletedPayIds and orderPays fields are not
 * read by them. Saved does the same for the saveOnlinePay response.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.util.Collections;
import java.util.List;

/**
 * 本地服务的支付结果（订单版本、这笔支付的 payId、payStatus、支付方式、金额与交易号），
 * 以线上支付的处理结果交给调用方：未取消的支付在 orderPays 中，已取消的在 deletedPayIds 中
 */
public class LsPayResultTO extends OnlinePayResponseTO {

    /**
     * 本地服务的支付状态：待支付、已支付、退款中、已取消
     */
    private static final int LS_PRE = 1;
    /**
     * Only 1, 2 and 4 are named here. getOrderPays maps any other value, such as 3 or an unset 0,
     * to CANCELING.
     */
    private static final int LS_PAID = 2;
    private static final int LS_CANCELLED = 4;

    /**
     * No setter or constructor assigns these fields, so they keep their defaults unless filled by
     * reflection, as a field-based JSON mapper does.
     */
    private long payId;

    private int payStatus;

    private int payTypeId;

    private String payTypeName;

    private int payed;

    private String tradeNo;

    @Override
    public List<Long> getDeletedPayIds() {
        // For example, payStatus 4 with payId 7 gives [7]; any other status gives an immutable
        // empty list.
        return payStatus == LS_CANCELLED ? Collections.singletonList(payId) : Collections.<Long>emptyList();
    }

    @Override
    public List<OrderPayTO> getOrderPays() {
        // A cancelled pay is reported only through getDeletedPayIds, so it never shows in both
        // lists.
        if (payStatus == LS_CANCELLED) {
            return Collections.emptyList();
        }
        // A fresh OrderPayTO is built on every call, so a caller editing it does not change this
        // object.
        OrderPayTO pay = new OrderPayTO();
        pay.setId(payId);
        pay.setPayTypeId(payTypeId);
        pay.setPayTypeName(payTypeName);
        pay.setPayed(payed);
        pay.setTradeNo(tradeNo);
        // Set unconditionally, whatever payTypeId holds.
        pay.setOnline(true);
        // Here 1 gives PAYING, 2 gives PAYED, and any other value left after the cancelled check
        // gives CANCELING.
        pay.setStatus((payStatus == LS_PRE ? PayStatusEnum.PAYING : payStatus == LS_PAID ? PayStatusEnum.PAYED
                : PayStatusEnum.CANCELING).getStatus());
        return Collections.singletonList(pay);
    }

    /**
     * 保存线上支付的结果：这笔支付的 payId 作为保存后的一条线上支付
     */
    public static class Saved extends SaveOnlinePayResultTO {

        private long payId;

        private int payTypeId;

        @Override
        public List<OnlinePayResultItemTO> getOnlinePayItems() {
            // Wraps the one saved pay as a single immutable item. The tradeNo comes from the
            // superclass getter, and the last constructor argument is passed as null.
            return Collections.singletonList(new OnlinePayResultItemTO(payId, payTypeId, getTradeNo(), null));
        }
    }
}
