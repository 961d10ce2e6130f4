/*
 * Three Chinese payment-stage labels; as interface fields they are implicitly public static final.
 */
package com.sankuai.erp.platform.monitor.buffet;

public interface BuffetPaymentTypes {

    String typeFirst = "先付";

    String typeSecond = "后付";

    String typeThird = "结账";
}
