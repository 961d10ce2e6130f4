/*
 * Contract for building a CustomerShow connection. CustomerShowHelper gets an implementation from
 * DeviceComponents and may pass either argument as null, leaving the implementation to choose the
 * display type or port itself.
 */
package com.sankuai.erp.device.serial.customerShow;

import com.sankuai.erp.device.serial.customerShow.connection.CustomerShow;
import com.sankuai.erp.device.serial.customerShow.connection.CustomerShowTypeEnum;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.peripheral.annotation.Nullable2;

public interface CustomerShowFactory {

    /**
     * 创建客显设备连接
     *
     * @param customerShowType   可以明确指定客显设备明确的类型，若不指定为{@code null}
     * @param customerShowSerial 可以指定客显对应的串口，来进一步的配置参数，若不指定为{@code null}
     *
     * @return 客显设备连接
     */
    CustomerShow createCustomerShow(@Nullable2 CustomerShowTypeEnum customerShowType, @Nullable2 DeviceConfigBean.Serial customerShowSerial);
}
