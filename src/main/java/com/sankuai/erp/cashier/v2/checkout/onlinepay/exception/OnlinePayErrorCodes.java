/*
 * Holds a fixed set of online payment error codes, filled once in a static block, and answers
 * whether a given code is in that set.
 */
package com.sankuai.erp.cashier.v2.checkout.onlinepay.exception;

import java.util.HashSet;
import java.util.Set;

/**
 * 在线支付错误码
 */

public class OnlinePayErrorCodes {

    private static Set<Integer> errorCodes = new HashSet<>();

    static {
        errorCodes.add(16550);
        errorCodes.add(16551);
        errorCodes.add(16552);
        errorCodes.add(16553);
        errorCodes.add(16554);
        errorCodes.add(16555);
        errorCodes.add(16113);
        errorCodes.add(16418);
    }

    public static boolean isKnownErrorCode(int errorCode) {
        return errorCodes.contains(errorCode);
    }

}
