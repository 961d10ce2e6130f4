/*
 * Process-wide static holder for the current brand string, kept in a map under the key "brand".
 */
package com.sankuai.erp.bind.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来存储品牌的类
 */

public class BrandHolder {

    private static Map<String, Object> params = new HashMap<>();

    public static void setBrand(String brand) {
        params.put("brand", brand);
    }

    /**
     * Returns null until setBrand has been called.
     */
    public static String getBrand() {
        return (String) params.get("brand");
    }
}
