/*
 * Holds shared record limits, preference file and key names, and status codes for the database
 * layer.
 */
package com.meituan.android.common.holmes.db;

/**
 * desc: 常量集合类
 */
public interface DbConstants {
    int MAX_RECORDS = 6000;
    /**
     * 6000 / 10 gives batches of 600 records.
     */
    int BATCH_SIZE = (MAX_RECORDS / 10);
    /**
     * 5 * 60 * 1000 is 300000 ms, five minutes.
     */
    int CLEAN_INTERVAL_MS = 5 * 60 * 1000;

    String SP_FILE_NAME = "holmes_sp";
    String METHOD_NUMBERS_KEY = "methodNumbers";
    String APK_HASH_KEY = "apkHash";
    String DB_UPDATE_CURSOR_KEY = "dbUpdateCursor";
    String EXCEPTION_COUNT_KEY = "exceptionCount";
    String EXCEPTION_START_KEY = "exceptionStart";

    int STATUS_IDLE = 0;
    int STATUS_RUNNING = 1;
    int STATUS_DONE = 2;

}
