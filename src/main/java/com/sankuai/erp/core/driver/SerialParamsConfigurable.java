/*
 * Lets a driver take new serial port parameters, such as baud rate and parity.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.SerialDeviceParams;

/**
 * 可以修改串口参数（波特率、校验位等）的驱动
 */
public interface SerialParamsConfigurable {

    void setSerialDeviceParams(SerialDeviceParams serialDeviceParams);
}
