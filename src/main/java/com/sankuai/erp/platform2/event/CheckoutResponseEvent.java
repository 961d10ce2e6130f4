/*
 * Payment result event carrying order, amounts, change and tip fields. Lombok generates the
 * accessors, equals, hashCode, toString, a builder and a package-private all-args constructor, so
 * other packages build it through the builder. Keep retains the class under code shrinking.
 */
package com.sankuai.erp.platform2.event;

import android.support.annotation.Keep;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 应答事件
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Keep
public class CheckoutResponseEvent {

    /**
     * Codes come in pairs that share a tens digit, with units 0 for the WEIXIN variant and 1 for
     * the ALIPAY variant.
     */
    public static final int PAY_TYPE_DECCA_WEIXIN = 10;
    public static final int PAY_TYPE_DECCA_ALIPAY = 11;
    public static final int PAY_TYPE_DUAL_SCREEN_WEIXIN = 20;
    public static final int PAY_TYPE_DUAL_SCREEN_ALIPAY = 21;
    public static final int PAY_TYPE_RECEIPT_WEIXIN = 30;
    public static final int PAY_TYPE_RECEIPT_ALIPAY = 31;

    //订单id
    private String orderId;

    //业务类型
    private int businessType;

    //支付结果
    private boolean success;

    //支付类型
    private int payType;

    //支付方式的名称
    private String payTypeName;

    //支付金额
    private int payAmount;

    //找零金额
    private int marginAmount;

    //是否只提示
    private boolean onlyToast;
    //提示
    private String tipString;

}
