/*
 * Reads the last saved scale type from private SharedPreferences, converting the stored code with
 * WeightTypeEnum.fromCode.
 */
package com.sankuai.erp.device.serial.weight.connection;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.erp.device.serial.weight.WeightTypeEnum;

public class WeightConfigStore {

    private static final String PREF_NAME = "device_config";
    private static final String KEY_WEIGHT_TYPE = "weight_type";

    /**
     * 获取最后一次使用的重量设备，没有则返回null
     *
     * @param context application context
     * @return WeightTypeEnum or null
     */
    public static WeightTypeEnum readWeightType(Context context) {
        // A null context fails at once with NullPointerException instead of returning null.
        if (context == null) {
            throw new NullPointerException();
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Only a stored key is converted through fromCode; a missing key gives null.
        if (sp.contains(KEY_WEIGHT_TYPE)) {
            return WeightTypeEnum.fromCode(sp.getInt(KEY_WEIGHT_TYPE, WeightTypeEnum.DAHUA_15Ab.getCode()));
        }
        return null;
    }
}
