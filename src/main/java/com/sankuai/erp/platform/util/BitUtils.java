package com.sankuai.erp.platform.util;

import java.util.List;

public class BitUtils {

    /**
     * 对所有元素做按位与运算。
     * 仅有 1 & 1 为真。
     * @param ints 参与运算的值
     * @return 1. if {@code ints} is null or empty, return 0;
     * 2. otherwise, all elements combined with {@code &}.
     */
    public static int bitwiseAnd(List<Integer> ints) {
        int result = 0;
        // An empty list gives 0 rather than all bits set. Example: [6, 3] gives 2. A null element
        // throws on unboxing.
        if (CollectionUtils.isEmpty(ints)) {
            return result;
        }

        // start from all bits set so the first element is kept as is
        result = ~0;
        for (int x : ints) {
            result = result & x;
        }

        return result;
    }


    /**
     * 对所有元素做按位或运算。
     * 仅有 0 | 0 为假。
     * @param ints 参与运算的值
     * @return 1. if {@code ints} is null or empty, return 0;
     * 2. otherwise, all elements combined with {@code |}.
     */
    public static int bitwiseOr(List<Integer> ints) {
        int result = 0;
        if (CollectionUtils.isEmpty(ints)) {
            return result;
        }

        for (int x : ints) {
            // Example: [4, 1] gives 5; an empty list gives 0.
            result |= x;
        }

        return result;
    }

    /**
     * 计算位掩码
     *
     * @param bitLength 位数
     *                  <p>
     *                  null 或 {@code >=} 32 return 0;<br/>
     *                  otherwise 1 左移 bitLength 位（bitLength &lt;= 0 时为 1）
     * @return 位掩码: Integer
     */
    public static int bitMaskOf(Integer bitLength) {
        // Example: 3 gives 8 (binary 1000), 31 gives Integer.MIN_VALUE; zero or negative lengths
        // give 1.
        if (bitLength == null || bitLength >= 32) {
            return 0;
        } else {
            return shiftLeft(1, bitLength);
        }
    }

    /**
     * 位移运算 右移
     * <p>
     * 相当于把值除2的幂
     */
    public static int shiftRight(int value, int bit) {
        // Zero or negative counts return value unchanged. >> keeps the sign, e.g. -8 >> 1 is -4;
        // Java uses only the low 5 bits of the count.
        if (bit <= 0) {
            return value;
        }
        return value >> bit;
    }

    /**
     * 位移运算 左移
     * <p>
     * 相当于原来的值乘2的幂
     */
    public static int shiftLeft(int value, int bit) {
        // Zero or negative counts return value unchanged; Java uses only the low 5 bits of the
        // count, so 33 shifts by 1.
        if (bit <= 0) {
            return value;
        }
        return value << bit;
    }
}
