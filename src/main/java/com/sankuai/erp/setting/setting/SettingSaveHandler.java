/*
 * Implements the save contract by forwarding each settings group to the SettingRepository
 * singleton and turning its callback into a boolean return. Each method clears its flag and passes
 * a callback that copies the result into that flag. It then returns the flag right after the call,
 * which holds the outcome because the repository invokes onSuccess before returning; onError
 * leaves the flag false.
 */
package com.sankuai.erp.setting.setting;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;
import com.sankuai.erp.setting.net.MorePageCallback;

public class SettingSaveHandler implements SettingCallbacks.SaveCallback {
    private SettingCallbacks.SaveRequestListener listener;
    private boolean dishCardStyleSaved;
    private boolean callForMealSaved;
    private boolean mediaConfigSaved;


    public SettingSaveHandler(SettingCallbacks.SaveRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean saveDishCardStyle(DishCardStyleEnum newStyle) {
        // Cleared first so a stale true from an earlier save is not returned when no success
        // callback arrives.
        dishCardStyleSaved = false;
        SettingRepository.getInstance().saveDishCardStyle(newStyle, new MorePageCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                dishCardStyleSaved = result;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        return dishCardStyleSaved;
    }

    @Override
    public boolean saveCallForMeal(CallForMealSetTo newSet) {
        callForMealSaved = false;
        SettingRepository.getInstance().saveCallForMeal(newSet, new MorePageCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                callForMealSaved = result;
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        return callForMealSaved;
    }

    @Override
    public boolean saveMediaConfig(SettingFlagsAlt config) {
        // For a null config the repository reports false without writing anything, so this returns
        // false.
        mediaConfigSaved = false;
        SettingRepository.getInstance().saveMediaConfig(config, new MorePageCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mediaConfigSaved = result;
            }

            @Override
            public void onError(ApiException e) {

            }
        });

        return mediaConfigSaved;
    }
}
