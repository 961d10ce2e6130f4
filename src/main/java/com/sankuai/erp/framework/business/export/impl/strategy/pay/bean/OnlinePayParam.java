/*
 * Holds the input for starting one online pay. Lombok supplies accessors and a no-arg constructor,
 * but there is no builder, so fields are set one by one.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发起线上支付的参数：支付方式、金额（分）、付款码，是否快捷支付
 */
@Data
@NoArgsConstructor
public class OnlinePayParam implements Serializable {

    private int payTypeId;

    /**
     * Amount in fen.
     */
    private int payed;

    /**
     * 付款码（用户出示的支付码）
     */
    private String authCode;

    private String tradeNo;

    private boolean quickPay;

    private String failReason;
}
