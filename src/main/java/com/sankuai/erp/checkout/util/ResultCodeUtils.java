/*
 * Tests int result codes against fixed values: a static set of eight marked codes, and one
 * separate special code.
 */
package com.sankuai.erp.checkout.util;

import java.util.HashSet;
import java.util.Set;

public class ResultCodeUtils {

    /**
     * 需标注的 ResultCode
     */
    private static Set<Integer> RESULT_CODES = new HashSet<>();

    static {
        RESULT_CODES.add(16550);
        RESULT_CODES.add(16551);
        RESULT_CODES.add(16552);
        RESULT_CODES.add(16553);
        RESULT_CODES.add(16554);
        RESULT_CODES.add(16555);

        RESULT_CODES.add(16113);
        RESULT_CODES.add(16418);
    }

    /**
     * 是否是标注 ResultCode
     */
    public static boolean isMarkedCode(int resultCode) {
        return RESULT_CODES.contains(resultCode);
    }

    public static boolean isSpecialCode(int resultCode) {
        // This code is not in RESULT_CODES, so isMarkedCode(16126) returns false.
        return resultCode == 16126;
    }
}
