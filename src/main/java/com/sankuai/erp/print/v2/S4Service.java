/*
 * Static wrapper around one BuiltInPrinterService named S4Service. It turns the service's blocking
 * print into a callback result and derives status and hardware info from the bound flag. init
 * binds on demand, and isReady, getStatus and getHardwareInfo all depend only on whether the
 * service is bound.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverModel;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.print.utils.DriverModelResolver;

import java.io.IOException;

/**
 * MT-S4S 一体机的内置打印服务：打印结果经回调返回，状态与硬件信息直接查询
 */
final class S4Service {

    private static final BuiltInPrinterService SERVICE = new BuiltInPrinterService("S4Service");

    private S4Service() {
    }

    static boolean isSupported() {
        return DriverModelResolver.getLocalModel() == DriverModel.MT_S4S;
    }

    static boolean isBound() {
        return SERVICE.isBound();
    }

    static void bind() {
        SERVICE.bind();
    }

    static void init() {
        // Binds only when not yet bound, so repeated init calls from one thread bind once.
        if (!isBound()) {
            bind();
        }
    }

    static boolean isReady() {
        // Ready means only bound; printer-side conditions are not checked here.
        return SERVICE.isBound();
    }

    static void print(byte[] bytes, JobStatusCallback callback) {
        // The callback runs on the caller's thread before print returns, and any IOException is
        // reported as PRINTER_NOT_EXIST whatever its cause.
        try {
            SERVICE.print(bytes);
            callback.onJobStatus(JobStatus.DONE);
        } catch (IOException e) {
            callback.onJobStatus(JobStatus.PRINTER_NOT_EXIST);
        }
    }

    static DriverStatus getStatus() {
        // Only OK or DISCONNECT can come from this check.
        return isReady() ? DriverStatus.OK : DriverStatus.DISCONNECT;
    }

    static DriverHardWareInfo getHardwareInfo() {
        if (!isReady()) {
            return null;
        }
        // Every field is a constant, so all S4 machines report identical info, and the puid is
        // just the driver type prefix.
        DriverHardWareInfo hardWareInfo = new DriverHardWareInfo();
        hardWareInfo.setBrandName(DriverBrand.MTS4S.getBrand());
        hardWareInfo.setPuid(DriverType.MTS4S.getPrefix());
        hardWareInfo.setModelVersion(DriverModel.MT_S4S.getModel());
        return hardWareInfo;
    }
}
