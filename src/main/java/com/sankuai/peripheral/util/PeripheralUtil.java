/*
 * Turns the stored config string into ConfigBean objects; callers never get null back, though
 * malformed JSON throws Gson's exception to them.
 */
package com.sankuai.peripheral.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.peripheral.bean.ConfigBean;
import com.sankuai.peripheral.config.ConfigCenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机外设接口的配置：读 ConfigCenter2 中 {@link #KEY_PERIPHERAL_CONFIGS} 的 JSON 数组，没有配置时为空列表。
 */
public final class PeripheralUtil {

    public static final String KEY_PERIPHERAL_CONFIGS = "peripheral_configs";

    private PeripheralUtil() {
    }

    public static List<ConfigBean> getPeripheralConfigs() {
        String json = ConfigCenter2.getConfig(KEY_PERIPHERAL_CONFIGS);
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ConfigBean objects rather than maps.
        List<ConfigBean> configs = new Gson().fromJson(json, new TypeToken<List<ConfigBean>>() {
        }.getType());
        // Gson returns null when the stored text is the JSON literal null, and that case also
        // becomes an empty list.
        return configs == null ? new ArrayList<ConfigBean>() : configs;
    }
}
