/*
 * Decides whether this build belongs to a supported snack brand, based on values in
 * PosBuildConfig.
 */
package com.sankuai.erp.component.posruntime;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前POS支持的小吃品牌
 */
public class SnackBrandChecker {

    private static List<String> brandWhitelist = new ArrayList<>();

    static {
        brandWhitelist.add("ZHAOCAISHU");
        brandWhitelist.add("QIANJIN");
    }

    public static boolean isSupportedBrand() {
        // The result is true if BRAND_IDENTIFY is one of the two whitelisted ids, or if EVA_NAME
        // equals the fixed name. A null BRAND_IDENTIFY is not in the list, and a null EVA_NAME
        // does not equal the literal, so both null gives false.
        return brandWhitelist.contains(PosBuildConfig.INSTANCE.BRAND_IDENTIFY)
                || TextUtils.equals(PosBuildConfig.INSTANCE.EVA_NAME, "erp_pos_snack_deli");
    }
}
