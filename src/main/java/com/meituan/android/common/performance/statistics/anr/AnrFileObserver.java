/*
 * Watches a path for file events and hands each event's file name, normalized, to the AnrDetector.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.os.FileObserver;

import com.meituan.android.common.performance.utils.LogUtil;

class AnrFileObserver extends FileObserver {

    private AnrDetector detector;

    AnrFileObserver(AnrDetector detector, String path, int mask) {
        super(path, mask);
        this.detector = detector;
    }

    @Override
    public void onEvent(int event, String path) {
        // Runs on FileObserver's own thread, not the main thread.
        String filePath = normalizePath(path);
        LogUtil.log(this.getClass().getSimpleName(), "path:" + filePath);
        detector.onTraceFileChanged(filePath);
    }

    //There is an error in some file paths, use traces.txt file to replace
    private String normalizePath(String path) {
        String retValue = path;
        // The check ignores case, so both null and any casing of binderinfo map to traces.txt.
        if (retValue == null || "binderinfo".equals(retValue.toLowerCase())) {
            retValue = "traces.txt";
        }
        return retValue;
    }
}
