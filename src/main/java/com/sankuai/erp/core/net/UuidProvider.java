/*
 * A random UUID is created once when the class loads, and every call returns that same string for
 * the life of the process.
 */
package com.sankuai.erp.core.net;

import java.util.UUID;

/**
 * 本次 SDK 运行的 uuid，用于关联上报
 */
public class UuidProvider {

    private static final String UUID_VALUE = UUID.randomUUID().toString();

    public static String getUuid() {
        return UUID_VALUE;
    }
}
