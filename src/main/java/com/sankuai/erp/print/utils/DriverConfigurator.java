/*
 * Fills in a driver's type and print type only where they are still null, so values that are
 * already set are kept.
 */
package com.sankuai.erp.print.utils;

import com.sankuai.erp.core.bean.DriverHardWareType;
import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.utils.DriverTypeResolver;

/**
 * 补齐 USB 驱动的参数：驱动类型取自 puid，打印类型取自型号的硬件类型
 */
public final class DriverConfigurator {

    private DriverConfigurator() {
    }

    public static void configure(String uid, DriverParams driverParams, DriverInstructionSet driverInstructionSet) {
        if (driverParams.getDriverType() == null) {
            // The type is worked out from the puid text.
            driverParams.setDriverType(DriverTypeResolver.resolve(uid));
        }
        if (driverParams.getPrintType() == null) {
            // Example: a model whose hardware type is TSPL gives TSPL_THERMAL; a null model or any
            // other hardware type gives ESC_THERMAL.
            boolean tspl = driverParams.getModel() != null
                    && driverParams.getModel().getWareType() == DriverHardWareType.TSPL;
            driverParams.setPrintType(tspl ? PrintType.TSPL_THERMAL : PrintType.ESC_THERMAL);
        }
    }
}
