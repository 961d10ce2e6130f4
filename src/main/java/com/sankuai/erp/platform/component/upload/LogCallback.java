/*
 * Callback that accepts tagged info messages and tagged error messages with a throwable.
 */
package com.sankuai.erp.platform.component.upload;

interface LogCallback {
    void logInfo(String tag, String msg);

    void logError(String tag, String msg, Throwable t);
}
