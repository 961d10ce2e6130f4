/*
 * Integer request codes for the record list, record sum, record item, record cancel, pay list and
 * pay sum; all six values differ.
 */
package com.sankuai.erp.module.vip.constant;

public class RequestCodes {

    public static final int CODE_RECORD_LIST = 100;
    public static final int CODE_RECORD_SUM = 200;


    public static final int CODE_RECORD_ITEM = 101;
    public static final int CODE_RECORD_CANCEL = 102;

    public static final int CODE_PAY_LIST = 201;
    public static final int CODE_PAY_SUM = 202;

}
