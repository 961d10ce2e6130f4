/*
 * Holds the buffet route group name and builds log tags from it, such as "group_online_buffet: X"
 * for tag X.
 */
package com.sankuai.erp.module.buffet.component;

import android.support.annotation.Keep;

/**
 * 闪吃用功能组件
 *
 */
@Keep
public class BuffetComponent {

    public static final String GROUP = "group_online_buffet";

    public static String getLogTag(String tag) {
        return GROUP + ": " + tag;
    }

    public static String getLogTag() {
        return new StringBuilder(GROUP).toString();
    }

}
