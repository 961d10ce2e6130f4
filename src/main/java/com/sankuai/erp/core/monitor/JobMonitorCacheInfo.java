/*
 * Wraps one printer monitor record for a print job so the monitor cache can key it by job id, tell
 * a repeat from a real change, and flag it for immediate reporting on success. The constructor
 * hands the record to MonitorCacheInfo, and the methods here read it back through the inherited
 * printerMonitorInfo field or getPrinterMonitorInfo(). It mirrors DriverMonitorCacheInfo but
 * compares more fields and returns the opposite reporting flag.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.KeepThis;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PrinterMonitorInfo;

@KeepThis
public class JobMonitorCacheInfo extends MonitorCacheInfo {

    /**
     * The record passed in is the one every later getKey and isDuplicate call compares against.
     */
    public JobMonitorCacheInfo(PrinterMonitorInfo printerMonitorInfo) {
        super(printerMonitorInfo);
    }

    /**
     * Job entries are keyed by job id. A missing monitor info gives the key "".
     */
    @Override
    String getKey() {
        // Because a null record maps to "", every job entry built without a record shares that
        // single key.
        return printerMonitorInfo == null ? "" : printerMonitorInfo.getJobId();
    }

    /**
     * Compares the job fields (id, type, status, rendering and transmit size) plus the same driver
     * fields as DriverMonitorCacheInfo. A change in any of them makes the entry new. A null entry
     * or missing info is never a duplicate, and print times are ignored.
     */
    @Override
    boolean isDuplicate(MonitorCacheInfo cacheInfo) {
        // Rejecting here keeps the chain below from calling getters on a null record of the other
        // entry.
        if (cacheInfo == null || cacheInfo.getPrinterMonitorInfo() == null) {
            return false;
        }
        PrinterMonitorInfo other = cacheInfo.getPrinterMonitorInfo();
        // Job id is checked first, so entries from different jobs fail at once through
        // short-circuit &&. When two entries share a job id and differ only in jobStatus, the
        // chain returns false and the later entry counts as new.
        return CommonUtils.isEqual(printerMonitorInfo.getJobId(), other.getJobId())
                && CommonUtils.isEqual(printerMonitorInfo.getAction(), other.getAction())
                && CommonUtils.isEqual(printerMonitorInfo.getJobType(), other.getJobType())
                && CommonUtils.isEqual(printerMonitorInfo.getJobStatus(), other.getJobStatus())
                && CommonUtils.isEqual(printerMonitorInfo.getRenderingType(), other.getRenderingType())
                && CommonUtils.isEqual(printerMonitorInfo.getRenderingDataType(), other.getRenderingDataType())
                && CommonUtils.isEqual(printerMonitorInfo.getRenderingDataSize(), other.getRenderingDataSize())
                && CommonUtils.isEqual(printerMonitorInfo.getTransmitDataSize(), other.getTransmitDataSize())
                && CommonUtils.isEqual(printerMonitorInfo.getOldState(), other.getOldState())
                && CommonUtils.isEqual(printerMonitorInfo.getPuid(), other.getPuid())
                && CommonUtils.isEqual(printerMonitorInfo.getSdkVersion(), other.getSdkVersion())
                && CommonUtils.isEqual(printerMonitorInfo.getBrand(), other.getBrand())
                && CommonUtils.isEqual(printerMonitorInfo.getModel(), other.getModel())
                && CommonUtils.isEqual(printerMonitorInfo.getManufacturer(), other.getManufacturer())
                && CommonUtils.isEqual(printerMonitorInfo.getSelectedBrand(), other.getSelectedBrand())
                && CommonUtils.isEqual(printerMonitorInfo.getSelectedModel(), other.getSelectedModel())
                && CommonUtils.isEqual(printerMonitorInfo.getDriverType(), other.getDriverType())
                && CommonUtils.isEqual(printerMonitorInfo.getFirmwareVersion(), other.getFirmwareVersion())
                && CommonUtils.isEqual(printerMonitorInfo.getName(), other.getName())
                && CommonUtils.isEqual(printerMonitorInfo.getType(), other.getType())
                && CommonUtils.isEqual(printerMonitorInfo.getNewState(), other.getNewState())
                && CommonUtils.isEqual(printerMonitorInfo.getCustomData(), other.getCustomData())
                && CommonUtils.isEqual(printerMonitorInfo.getBusinessId(), other.getBusinessId())
                && CommonUtils.isEqual(printerMonitorInfo.getSeqId(), other.getSeqId());

    }

    /**
     * Job entries return true here, driver entries false.
     */
    @Override
    boolean isSuccessImmediatelyReport() {
        // The flag is constant, so it does not depend on the record's contents.
        return true;
    }
}
