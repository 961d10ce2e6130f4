/*
 * Carries the outcome of saving an order's online payments: order id and version, trade number,
 * the saved payment records, ids of removed payments, and one item per online payment. Each
 * OnlinePayResultItemTO pairs a server-side payment id with its pay type, trade number and coupon
 * code.
 */
package com.sankuai.erp.framework.service.to;

import com.sankuai.sjst.ls.to.order.OrderPayTO;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 保存线上支付的请求与结果：订单版本、保存后的支付记录（含服务端支付id）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SaveOnlinePayResultTO implements Serializable {

    private String orderId;

    private Integer orderVersion;

    private String tradeNo;

    private List<OrderPayTO> orderPays;

    private List<Long> deletedPayIds;

    private List<OnlinePayResultItemTO> onlinePayItems;

    /**
     * 保存后的一条线上支付：服务端支付id与支付方式、交易号、券码
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OnlinePayResultItemTO implements Serializable {

        /**
         * Boxed, so null means no server id was set.
         */
        private Long orderPayId;

        private Integer payTypeId;

        private String tradeNo;

        private String couponCode;
    }
}
