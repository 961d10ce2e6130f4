/*
 * Keeps the id of the snack order currently in use in the private shopping_cart SharedPreferences
 * file under one fixed key. save, clear and get all open the file through getPrefs. Writes use
 * apply, so they reach the disk asynchronously but a later read in the same process already sees
 * them.
 */
package com.sankuai.erp.shoppingcart.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 购物车偏好设置
 */

public class ShoppingCartPrefs {
    public static final String PREFS_NAME = "shopping_cart";

    public static SharedPreferences getPrefs(Context context) {
        // Opens the same file that PREFS_NAME names, here written as a literal.
        return context.getSharedPreferences("shopping_cart", Context.MODE_PRIVATE);
    }

    /**
     * 保存当前消费中订单id
     */
    public static void saveCurrentOrderId(Context context, String orderId) {
        // A null context or an empty id is ignored and leaves any earlier id in place. Only
        // clearCurrentOrderId removes it.
        if (context != null && !TextUtils.isEmpty(orderId)) {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.putString("cashier_current_snack_order_id", orderId);
            edit.apply();
        }
    }

    /**
     * 清除当前消费中订单id
     */
    public static void clearCurrentOrderId(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.remove("cashier_current_snack_order_id");
        edit.apply();
    }

    /**
     * 获取当前消费中订单id
     */
    @Nullable
    public static String getCurrentOrderId(Context context) {
        if (context == null) {
            return null;
        }
        // Returns null when no id was saved, after a clear, or when the context is null.
        return getPrefs(context).getString("cashier_current_snack_order_id", null);
    }
}
