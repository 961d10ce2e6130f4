/*
 * Static entry to the device components. The private constructor prevents instances, and the
 * customer display factory comes from the implementation's singleton.
 */
package com.sankuai.erp.device;

import com.sankuai.erp.device.serial.customerShow.CustomerShowFactory;
import com.sankuai.erp.device.serial.customerShow.connection.CustomerShowFactoryImpl;

/**
 * 外设组件入口
 */
public final class DeviceComponents {

    private DeviceComponents() {
    }

    public static CustomerShowFactory getCustomerShowFactory() {
        return CustomerShowFactoryImpl.getInstance();
    }
}
