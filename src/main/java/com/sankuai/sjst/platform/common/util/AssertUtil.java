/*
 * Checks a value for null: assertNotNull returns the value unchanged so it can be used inline, and
 * otherwise throws LocalServerException carrying the given code.
 */
package com.sankuai.sjst.platform.common.util;

import com.sankuai.sjst.platform.common.ExceptionCode;
import com.sankuai.sjst.platform.common.LocalServerException;

/**
 * 参数断言，不满足时抛出 LocalServerException
 */
public class AssertUtil {

    private AssertUtil() {
    }

    public static <T> T assertNotNull(T value, ExceptionCode code) {
        if (value == null) {
            throw new LocalServerException(code);
        }
        return value;
    }
}
