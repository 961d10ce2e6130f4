/*
 * Returns a random version-4 UUID as 32 hex characters with its four hyphens removed.
 */
package com.sankuai.erp.platform.util;

import java.util.UUID;

/**
 * 生成唯一 id（去掉连字符的 UUID）
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return generate();
    }
}
