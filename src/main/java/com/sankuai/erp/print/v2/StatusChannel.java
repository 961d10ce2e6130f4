/*
 * Implemented alongside AndroidChannel by service-backed channels such as MtServiceChannel, which
 * answer from the service.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;

/**
 * 能直接给出打印机状态与硬件信息的通道（一体机打印服务），不经状态查询指令
 */
public interface StatusChannel {

    DriverStatus monitor();

    /**
     * 打印机未就绪时为 null
     */
    DriverHardWareInfo queryDriverHardWareInfo();
}
