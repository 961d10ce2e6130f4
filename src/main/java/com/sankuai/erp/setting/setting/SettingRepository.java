/*
 * Singleton that writes voice broadcast, dish card style and call-for-meal settings into
 * ConfigCenter and reports completion through a MorePageCallback. Each save calls onSuccess on the
 * caller's thread before returning, and none of these methods calls onError.
 */
package com.sankuai.erp.setting.setting;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.setting.net.MorePageCallback;

public class SettingRepository {
    public static SettingRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and JVM class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final SettingRepository INSTANCE = new SettingRepository();
    }

    private SettingRepository() {

    }

    public void saveCallForMeal(CallForMealSetTo newSet, final MorePageCallback<Boolean> callback) {
        ConfigCenter.getBusinessConfigService().saveCallForMealSet(newSet);
        callback.onSuccess(true);
    }

    public void saveDishCardStyle(DishCardStyleEnum newStyle, final MorePageCallback<Boolean> callback) {
        ConfigCenter.getBusinessConfigService().saveDishCardStyle(newStyle);
        callback.onSuccess(true);
    }

    public void saveMediaConfig(SettingFlagsAlt config, final MorePageCallback<Boolean> callback) {
        // A null config reports false and writes nothing.
        if (config == null) {
            callback.onSuccess(false);
            return;
        }
        // The five flags go to the keys that VoiceBroadcastSettingView.loadConfig reads back;
        // commit runs once after all the puts, and then success is reported.
        ConfigCenter.getSharedPreferences().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG", config.getPrintEnabled());
        ConfigCenter.getSharedPreferences().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_TAIKA", config.getKitchenEnabled());
        ConfigCenter.getSharedPreferences().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER", config.getCashEnabled());
        ConfigCenter.getSharedPreferences().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_BUFFET", config.getReportEnabled());
        ConfigCenter.getSharedPreferences().putBoolean("MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI", config.getTableEnabled());
        ConfigCenter.getSharedPreferences().commit();
        callback.onSuccess(true);
    }
}
