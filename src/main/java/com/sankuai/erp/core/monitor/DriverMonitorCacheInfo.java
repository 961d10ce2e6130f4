/*
 * Cache entry for driver-level printer monitor events, keyed by the printer's puid. Two entries
 * count as duplicates when all seventeen compared fields of their PrinterMonitorInfo match; print
 * times are not among them, so entries that differ only in count are still duplicates. Entries of
 * this kind never ask for a success to be reported immediately.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.core.utils.KeepThis;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PrinterMonitorInfo;

@KeepThis
public class DriverMonitorCacheInfo extends MonitorCacheInfo {

    public DriverMonitorCacheInfo(PrinterMonitorInfo printerMonitorInfo) {
        super(printerMonitorInfo);
    }

    @Override
    String getKey() {
        // A null info yields the key "", so all such entries share one slot in MonitorRegistry's
        // cache map.
        return printerMonitorInfo == null ? "" : printerMonitorInfo.getPuid();
    }

    @Override
    boolean isDuplicate(MonitorCacheInfo cacheInfo) {
        // A null entry, or one without monitor info, is never a duplicate of this one.
        if (cacheInfo == null || cacheInfo.getPrinterMonitorInfo() == null) {
            return false;
        }
        PrinterMonitorInfo other = cacheInfo.getPrinterMonitorInfo();
        // Every field must match; if one differs, for example newState or seqId, the entry counts
        // as a new event.
        return CommonUtils.isEqual(printerMonitorInfo.getAction(), other.getAction())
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

    @Override
    boolean isSuccessImmediatelyReport() {
        // Driver entries always answer false.
        return false;
    }
}
