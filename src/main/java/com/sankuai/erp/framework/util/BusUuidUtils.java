/*
 * Hands out one business ID per integer tag, kept in a static map so that repeated calls with the
 * same tag get the same value until regenerate replaces it. A missing or empty entry is filled
 * lazily with a fresh UUID that has its hyphens removed.
 */
package com.sankuai.erp.framework.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 业务ID工具
 * <p>
 */
public class BusUuidUtils {

    private static final String TAG          = "BusUuidUtils";
    /**
     * key 类型，value 此次的ID
     */
    private static       Map<Integer, String> sUuidByTag = new HashMap<>();

    public static String getBusUuid(int tagId) {
        String uuid = "";
        if (!sUuidByTag.containsKey(tagId) || StringUtils2
                .isEmpty(uuid = sUuidByTag.get(tagId))) {
            uuid = newUuid();
            sUuidByTag.put(tagId, uuid);
        }

        SLog.debug(TAG, MessageFormat.format("getBusUuid -> tagId : {0} = {1}", tagId, uuid));

        return uuid;
    }

    private static String newUuid() {
        String uuid = UUID.randomUUID().toString();

        if (StringUtils2.isEmpty(uuid)) {
            return "";
        }

        return uuid.replace("-", "");
    }

    /**
     * Overwrites unconditionally, so the next getBusUuid call for this tag returns the new value.
     */
    public static void regenerate(int tagId) {
        sUuidByTag.put(tagId, newUuid());
    }

}
