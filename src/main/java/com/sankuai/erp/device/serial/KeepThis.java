/*
 * Member-less annotation applied to classes such as NativeException and DEVLog.
 */
package com.sankuai.erp.device.serial;

public @interface KeepThis {
}
