/*
 * Decides whether the store runs in drink mode by combining two cached values. One is the form
 * type pulled from the business config service; the other is a drink-activation flag saved per
 * tenant in SharedPreferences. init restores the flag and loads the form type. The form type
 * changes only when updateCachedDCForm runs again, and updateDrinkActicate records new activation
 * results.
 */
package com.sankuai.erp.component.configcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.erp.component.configcenter.ConfigCenter;

/**
 * DC动态表单: 按业务配置的表单类型切换点餐形态, 饮品表单需门店已激活饮品功能
 */
public final class DCFormUtils {

    /**
     * 普通表单
     */
    public static final int DC_FORM_NORMAL = 1;
    /**
     * 饮品表单
     */
    public static final int DC_FORM_DRINK = 2;

    private static final String PREFS_NAME = "dc_form_config_";
    private static final String KEY_DRINK_ACTIVATE = "drink_activate";

    /**
     * Null until init runs; before then updateDrinkActicate keeps the flag only in memory.
     */
    private static SharedPreferences sPreferences;
    /**
     * Volatile so readers on other threads see updates; with these defaults isDrinkTrade returns
     * false before init.
     */
    private static volatile int sCachedDCForm = DC_FORM_NORMAL;
    private static volatile boolean sDrinkActivate;

    private DCFormUtils() {
    }

    /**
     * 按租户初始化, 读出上次保存的饮品激活状态
     */
    public static synchronized void init(Context context, String tenantId) {
        // The file name includes the tenant id, so each tenant keeps its own flag; using the
        // application context avoids holding on to an Activity.
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME + tenantId, Context.MODE_PRIVATE);
        sDrinkActivate = sPreferences.getBoolean(KEY_DRINK_ACTIVATE, false);
        updateCachedDCForm();
    }

    /**
     * 从配置中心刷新缓存的表单类型
     */
    public static void updateCachedDCForm() {
        sCachedDCForm = ConfigCenter.getBusinessConfigService().getDCForm();
    }

    /**
     * 记录饮品激活的检查结果
     */
    public static synchronized void updateDrinkActicate(boolean active) {
        sDrinkActivate = active;
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(KEY_DRINK_ACTIVATE, active).apply();
        }
    }

    /**
     * 是否饮品业态: 配置为饮品表单且已激活
     */
    public static boolean isDrinkTrade() {
        // Both conditions must hold: form 2 with activation false returns false, and an activated
        // store on form 1 also returns false.
        return sDrinkActivate && sCachedDCForm == DC_FORM_DRINK;
    }
}
