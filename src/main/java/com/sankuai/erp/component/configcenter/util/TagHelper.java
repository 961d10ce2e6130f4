/*
 * Builds log tags under one shared prefix; for example, tag("VersionHelper") gives
 * "ConfigCenter-VersionHelper".
 */
package com.sankuai.erp.component.configcenter.util;

/**
 * 配置中心日志TAG
 */
public final class TagHelper {

    private static final String TAG = "ConfigCenter";

    private TagHelper() {
    }

    public static String tag() {
        return TAG;
    }

    public static String tag(String subTag) {
        return TAG + "-" + subTag;
    }
}
