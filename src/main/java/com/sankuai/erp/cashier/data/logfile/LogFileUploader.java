/*
 * Supplies one shared uploader whose upload service comes from the cashier component, along with
 * the directory, file name and type constants that UploadLogFileService passes to uploadLogFile.
 */
package com.sankuai.erp.cashier.data.logfile;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.platform.component.upload.BaseUploader;
import com.sankuai.erp.platform.component.upload.UploadService;

public class LogFileUploader extends BaseUploader {

    public static final String ERP_LOG_DIR = "meituan/erp";
    /**
     * Resolves to "meituan/erp/logs", a subdirectory of ERP_LOG_DIR.
     */
    public static final String LS_LOG_DIR = ERP_LOG_DIR + "/logs";
    public static final String LS_LOG_NAME = "LsLog";
    public static final String COMMON_TYPE = "common";

    private static volatile LogFileUploader instance;

    public static LogFileUploader getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (LogFileUploader.class) {
                if (instance == null) {
                    instance = new LogFileUploader();
                }
            }
        }
        return instance;
    }

    @Override
    protected UploadService createUploadService() {
        return CashierComponentHolder.getComponent().getUploadService();
    }

}
