package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.driver.networkV2.NetworkChannel;

/**
 * 能自己查询打印机状态与硬件信息的通道（串口等），由状态监控按间隔调用
 */
public interface DriverChannel extends NetworkChannel {

    /**
     * 查询打印机当前状态
     */
    DriverStatus monitor();

    /**
     * 查询打印机硬件信息，查不到时返回 null
     */
    DriverHardWareInfo queryDriverHardWareInfo();
}
