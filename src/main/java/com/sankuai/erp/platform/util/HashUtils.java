package com.sankuai.erp.platform.util;

import android.support.annotation.Nullable;

/**
 * 为计算HashCode提供基础方法
 */

public final class HashUtils {
    /**
     * Start from HASH_SEED and fold in each field in a fixed order. A different order gives a
     * different result.
     */
    public static final int HASH_SEED = 17;
    public static final int HASH_MULTIPLIER = 37;

    private HashUtils() {
    }

    /**
     * Implementation of the hash code for a boolean.
     *
     * @param existingHashCode in most calls this is the result of previous {@link HashUtils}
     *                         operations or the {@link #HASH_SEED}
     * @param value            the value to add to the hash code
     */
    public static int hashBoolean(int existingHashCode, boolean value) {
        // true adds 1 and false adds 0.
        int addedHash = value ? 1 : 0;
        return combineHash(existingHashCode, addedHash);
    }

    /**
     * Implementation of the hash code for an object.
     * <p>
     * {@code null} is allowed for the value.
     *
     * @param existingHashCode in most calls this is the result of previous {@link HashUtils}
     *                         operations or the {@link #HASH_SEED}
     * @param value            the value to add to the hash code
     */
    public static int hashObject(int existingHashCode, @Nullable Object value) {
        int addedHash = (value == null) ? 0 : value.hashCode();
        return combineHash(existingHashCode, addedHash);
    }

    /**
     * Tests whether two possibly-null objects are equal.
     */
    public static boolean equalsNullSafe(@Nullable Object a, @Nullable Object b) {
        // When a is non-null, a.equals decides, so the result follows a's equals.
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Tests whether two possibly-null arrays are equal element by element.
     */
    public static boolean arrayEquals(@Nullable Object[] a, @Nullable Object[] b) {
        // Two null arrays are equal. Elements are compared with equalsNullSafe, so nested arrays
        // are compared by their own equals.
        if (a == null) {
            return b == null;
        } else if (b == null) {
            return false;
        }
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!equalsNullSafe(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    public static int combineHash(int existingHashCode, int addedHash) {
        // int overflow wraps silently. For example, combineHash(17, 1) = 17 × 37 + 1 = 630.
        return (existingHashCode * HASH_MULTIPLIER) + addedHash;
    }
}
