/*
 * Adapts the calculation library's LogInterface onto SdkLog, forwarding every call under the
 * single tag "CalculateLogImpl". Plain messages keep their level, while the varargs overloads fold
 * their keywords into the message text.
 */
package com.sankuai.erp.framework.util;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.sjst.ls.LogInterface;

import java.util.Arrays;

/**
 * Sends calculation logs to SdkLog under one fixed tag.
 */
public class CalculateLogAdapter implements LogInterface {

    private static final String TAG = "CalculateLogImpl";

    @Override
    public void info(String msg) {
        SdkLog.info(TAG, msg);
    }

    /**
     * The overloads that take a Throwable log through SdkLog.error whatever the method name.
     */
    @Override
    public void info(String msg, Throwable keyWord) {
        SdkLog.error(TAG, msg,keyWord);
    }

    @Override
    public void info(String msg, Object... keyWords) {
        // Keywords are appended as one bracketed list, so msg "sum" with keyWords {2, "a"} logs
        // "sum [2, a]", and an empty array gives "sum []".
        SdkLog.info(TAG, msg + " " + Arrays.toString(keyWords));
    }

    @Override
    public void warn(String msg) {
        SdkLog.warn(TAG, msg);
    }

    @Override
    public void warn(String msg, Throwable keyWord) {
        SdkLog.error(TAG, msg,keyWord);
    }

    @Override
    public void warn(String msg, Object... keyWords) {
        SdkLog.warn(TAG, msg + " " + Arrays.toString(keyWords));
    }

    @Override
    public void error(String msg) {
        SdkLog.error(TAG, msg);
    }

    @Override
    public void error(String msg, Throwable keyWord) {
        SdkLog.error(TAG, msg,keyWord);
    }

    @Override
    public void error(String msg, Object... keyWords) {
        // Folds the keywords the same way as the info and warn varargs forms, but logs at error
        // level.
        SdkLog.error(TAG, msg + " " + Arrays.toString(keyWords));
    }

}
