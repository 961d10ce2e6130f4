/*
 * Starts ShopManagerActivity from the given context with the extra "tab_index" set to 1. It keeps
 * no state, so a new instance can be created for each call.
 */
package com.sankuai.erp.component.bosshd.table;

import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.component.bosshd.shop.ShopManagerActivity;

public class ShopManagerLauncher {
    public void openShopManager(Context context) {
        Intent intent = new Intent(context, ShopManagerActivity.class);
        intent.putExtra("tab_index", 1);
        context.startActivity(intent);
    }
}
