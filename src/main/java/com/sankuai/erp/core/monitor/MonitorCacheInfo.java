/*
 * Base for cached monitor entries that wrap a PrinterMonitorInfo, which may be null. The getters
 * return "" or 0 when it is null, and the setter then does nothing. Subclasses supply the cache
 * key, the duplicate test and whether a success is reported immediately.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.utils.KeepThis;
import com.sankuai.ng.business.common.monitor.bean.peripheral.PrinterMonitorInfo;

@KeepThis
public abstract class MonitorCacheInfo {

    protected PrinterMonitorInfo printerMonitorInfo;

    public MonitorCacheInfo(PrinterMonitorInfo printerMonitorInfo) {
        this.printerMonitorInfo = printerMonitorInfo;
    }

    /**
     * MonitorRegistry stores entries under this key, so two entries with equal keys replace each
     * other.
     */
    abstract String getKey();

    public String getAction() {
        return printerMonitorInfo == null ? "" : printerMonitorInfo.getAction();
    }

    public PrinterMonitorInfo getPrinterMonitorInfo() {
        return printerMonitorInfo;
    }

    abstract boolean isDuplicate(MonitorCacheInfo cacheInfo);

    public int getPrintTimes() {
        return printerMonitorInfo == null ? 0 : printerMonitorInfo.getPrintTimes();
    }

    public void setPrintTimes(int printTimes) {
        // With no info there is nothing to update, so the count is dropped.
        if (printerMonitorInfo == null) {
            return;
        }
        printerMonitorInfo.setPrintTimes(printTimes);
    }

    abstract boolean isSuccessImmediatelyReport();
}
