/*
 * Appends crash reports as text entries to a log file in internal storage, but only between start
 * and stop; reports outside that window are dropped.
 */
package com.meituan.metrics.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Keeps crash reports in the app's files dir (metrics_crash.log, appended) while started.
 */
class CrashStatistics {

    private static final String TAG = "Metrics.Crash";
    private static final String FILE_NAME = "metrics_crash.log";

    private final File file;
    /**
     * Volatile, so start or stop called on one thread is seen by report on another.
     */
    private volatile boolean started;

    CrashStatistics(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    void start() {
        started = true;
    }

    void stop() {
        started = false;
    }

    void report(String crashMsg, String tag, String extraInfo, boolean background, boolean dumpHeap) {
        if (!started) {
            return;
        }
        // Example: tag "java", background true and extraInfo "oom" give the header "<millis>
        // [java] background oom", followed by the message on its own line.
        String entry = System.currentTimeMillis() + " [" + tag + "]" + (background ? " background" : "")
                + (extraInfo == null ? "" : " " + extraInfo) + "\n" + crashMsg + "\n";
        FileOutputStream out = null;
        try {
            // Each report opens the file in append mode and closes it afterwards; a write failure
            // is logged, not thrown.
            out = new FileOutputStream(file, true);
            out.write(entry.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            Log.e(TAG, "report", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
