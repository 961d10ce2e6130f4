/*
 * Returns a random UUID as 32 lowercase hex characters, with its four hyphens removed.
 */
package com.sankuai.erp.framework.util;

import java.util.UUID;

/**
 * uuid工具类
 *
 * <p>
 */
public class UuidUtils {

    public static String generate() {
        String uuid = UUID.randomUUID().toString();

        if (StringUtils2.isEmpty(uuid)) {
            return "";
        }

        return uuid.replace("-", "");
    }
}
