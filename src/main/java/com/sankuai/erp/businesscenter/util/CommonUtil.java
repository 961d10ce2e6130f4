/*
 * Static helpers that normalise empty strings, post order-refresh messages on the message bus, and
 * read the two auto-accept switches from the default preferences.
 */
package com.sankuai.erp.businesscenter.util;

import android.content.SharedPreferences;

import com.sankuai.erp.businesscenter.message.RefreshOrderMessage;
import com.sankuai.erp.componentcenter.api.util.StringUtils2;
import com.sankuai.erp.waimai.platform.util.WaimaiPrefs;
import com.sankuai.message.lib.MessageBus;

/**
 * <p>
 *  一些通用的工具类
 * </p>
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";

    /**
     * 当字符串为空时变为""，非空返回原值
     */
    public static String emptyToBlank(String string) {
        // Anything StringUtils2.isEmpty treats as empty becomes "", and every other string is
        // returned unchanged.
        return StringUtils2.isEmpty(string) ? "" : string;
    }

    public static void postRefreshMessage(String orderId) {
        MessageBus.post(new RefreshOrderMessage(orderId));
    }

    /**
     * Posts a refresh message with no order id, unlike postRefreshMessage, which names one order.
     */
    public static void postRefresh() {
        MessageBus.post(new RefreshOrderMessage());
    }


    /**
     * 是否自动接单
     */
    public static boolean isAutoOrderEnabled() {
        SharedPreferences sharedPreferences = WaimaiPrefs.getDefaultPrefs();
        // With no preferences the switch counts as enabled, and a missing key also reads as 1, so
        // only a stored value other than 1 turns it off.
        if (sharedPreferences == null) {
            return true;
        }
        return sharedPreferences.getInt("auto_order", 1) == 1;
    }


    /**
     * 是否自动接单（饿了么）
     */
    public static boolean isEleAutoOrderEnabled() {
        SharedPreferences sharedPreferences = WaimaiPrefs.getDefaultPrefs();
        if (sharedPreferences == null) {
            return true;
        }
        return sharedPreferences.getInt("ele_auto_order", 1) == 1;
    }
}
