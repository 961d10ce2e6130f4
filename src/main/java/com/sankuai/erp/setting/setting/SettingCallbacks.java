/*
 * Declares the contract between a settings screen and its save handler: the screen receives the
 * handler via attachPresenter, and each save method returns whether that settings group was
 * stored.
 */
package com.sankuai.erp.setting.setting;

import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.framework.enums.DishCardStyleEnum;

public class SettingCallbacks {
    /**
     * 保存请求listener
     */
    public interface SaveRequestListener {
        void attachPresenter(SaveCallback presenter);
    }

    /**
     * 保存request
     */
    public interface SaveCallback {

        boolean saveDishCardStyle(DishCardStyleEnum newStyle);

        boolean saveCallForMeal(CallForMealSetTo newSet);

        boolean saveMediaConfig(SettingFlagsAlt config);
    }
}
