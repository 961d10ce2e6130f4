/*
 * Groups three public integer error-code constants in one holder class.
 */
package com.sankuai.erp.component.order.model;

public class OrderErrorCodes {

    public static final int CODE_111 = 111;
    public static final int CODE_112 =112;

    public static final int CODE_91005 = 91005;


}
