/*
 * Lazily creates one shared factory that returns a new AutoChangeWeightDriver on each request and
 * throws UnSupportWeightException for the scale types and models listed in each method.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.exception.UnSupportWeightException;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;

public class DefaultWeightDriverFactory implements WeightDeviceFactory {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile DefaultWeightDriverFactory instance;

    public static DefaultWeightDriverFactory getInstance() {
        if (null == instance) {
            synchronized (DefaultWeightDriverFactory.class) {
                if (null == instance) {
                    instance = new DefaultWeightDriverFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public WeightDevice getDeviceByType(WeightTypeEnum weightType) throws UnSupportWeightException {
        // Any other type, null included, gets a fresh driver; the type itself is supplied later
        // through connectByType.
        if (weightType == WeightTypeEnum.C_P8W
                || weightType == WeightTypeEnum.LF_ACS15C2) {
            throw new UnSupportWeightException(weightType.getType() + " Weight is not supported in android device");
        }
        return new AutoChangeWeightDriver();
    }

    @Override
    public WeightDevice getDeviceByModel(WeightModelEnum weightModel) throws UnSupportWeightException {
        // Only these three model constants are rejected; every other model gets a driver.
        if (weightModel == WeightModelEnum.C_P8W.ACTIVE_MODE
                || weightModel == WeightModelEnum.C_P8W.RESPONSE_MODE
                || weightModel == WeightModelEnum.LF_ACS15C2.ACTIVE_MODE) {
            throw new UnSupportWeightException(weightModel.getType() + " Weight is not supported in android device");
        }
        return new AutoChangeWeightDriver();
    }
}
