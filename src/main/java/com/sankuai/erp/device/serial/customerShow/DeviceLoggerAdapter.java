/*
 * Forwards the peripheral DeviceManager's log calls to DEVLog. WARN and ERROR keep their
 * throwable, DEBUG drops it, and every other level is logged as info without the throwable.
 */
package com.sankuai.erp.device.serial.customerShow;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.peripheral.manage.ILogger;

public class DeviceLoggerAdapter implements ILogger {
    @Override
    public void log(LEVEL level, String tag, String msg, Throwable e) {
        switch (level) {
            case WARN:
                DEVLog.w(tag, msg, e);
                break;
            case ERROR:
                DEVLog.e(tag, msg, e);
                break;
            case DEBUG:
                DEVLog.d(tag, msg);
                break;
            default:
                DEVLog.i(tag, msg);
                break;
        }
    }
}
