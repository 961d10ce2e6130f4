/*
 * Bit helpers over 32-bit ints: fold a list of codes with AND or OR, build a one-bit mask, and
 * shift, treating a shift count of zero or less as no shift.
 */
package com.sankuai.erp.framework.util;

import java.util.Collection;
import java.util.List;

/**
 * 描述：位相关Util，方便计算
 *
 */
public class BitUtils {

    /**
     * When CollectionUtils.isEmpty holds, the result is 0 rather than all ones; e.g. [6, 3] folds
     * to ~0 & 6 = 6, then 6 & 3 = 2.
     */
    public static int andAll(List<Integer> codeList) {
        int mask = 0;
        if (CollectionUtils.isEmpty(codeList)) {
            return mask;
        }
        // 与运算从全 1 开始
        mask = ~0;
        for (int code : codeList) {
            mask &= code;
        }
        return mask;

    }

    public static int orAll(List<Integer> codeList) {
        int mask = 0;
        if (CollectionUtils.isEmpty(codeList)) {
            return mask;
        }
        for (int code : codeList) {
            mask |= code;
        }
        return mask;
    }

    /**
     * Null or 32 and above give 0, and a negative bit gives 1 because shiftLeft leaves it
     * unshifted; e.g. bit 3 gives 1 << 3 = 8.
     */
    public static int bitMask(Integer bit) {
        if (bit == null || bit >= 32) {
            return 0;
        }
        return shiftLeft(1, bit);
    }

    /**
     * The shift is arithmetic, so a negative v keeps its sign bits.
     */
    public static int shiftRight(int v, int n) {
        if (n <= 0) {
            return v;
        }
        return v >> n;
    }

    public static int shiftLeft(int v, int n) {
        if (n <= 0) {
            return v;
        }
        return v << n;
    }


}
