/*
 * Detects ANRs by pairing an AnrDetector, built with a 5000 ms timeout, with a FileObserver on the
 * system ANR traces location, and records each one as real-time anr data. start prepares
 * everything only when a context exists. startMonitoring and stopMonitoring then switch the
 * detector and observer on and off, and both return false until start has succeeded. Detections
 * come back through onAnrDetected, where the shared exception listener may veto the report before
 * the data is queued.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.content.Context;
import android.os.Build;
import android.os.FileObserver;
import android.os.Looper;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.statistics.BaseMonitor;
import com.meituan.snare.ExceptionListener;
import com.meituan.snare.ReportCallback;
import com.meituan.snare.ReportInfo;
import com.meituan.snare.SnareMonitor;

import java.io.File;
import java.io.FilenameFilter;

public class AnrMonitor extends BaseMonitor implements AnrDetector.AnrDetectorListener {

    private static final String ANR_DIR = "/data/anr/";
    private static final String TRACES_FILE = "/data/anr/traces.txt";
    private boolean started = false;
    private AnrDetector detector;
    private AnrFileObserver observer;
    private String tracesPath;
    private SnareMonitor snareMonitor;
    public static final int TIMEOUT_MS = 5000;

    @Override
    public void start() {
        super.start();
        TAG.setType("anr");
        TAG.setRealTime(true);
        Context context = PerformanceManager.getContext();
        // With no context, started stays false, so both monitoring switches return false.
        if (context == null) {
            return;
        }
        // The callback does nothing; the built monitor is used only as an argument to the
        // listener's shouldReport.
        SnareMonitor.Builder builder = new SnareMonitor.Builder(context, new ReportCallback() {
            @Override
            public void onReport(ReportInfo info) {

            }
        });
        builder.setName("performance");
        builder.setListener(PerformanceManager.getListener());

        snareMonitor = builder.build();

        started = true;

        // Repeated start calls reuse the existing detector and observer.
        if (detector == null) {
            detector = new AnrDetector(TIMEOUT_MS, context);
            detector.setListener(this);
        }
        if (observer == null) {
            // The path must be set first, because the observer fixes its path when built.
            resolveTracesPath();
            // CLOSE_WRITE fires only when a file opened for writing is closed.
            observer = new AnrFileObserver(detector, tracesPath, FileObserver.CLOSE_WRITE);
        }
    }

    private void resolveTracesPath() {
        // API 23 and up watch the traces file; 21 and 22 watch the directory when /proc holds an
        // entry whose name starts with mtk_, else the file; older versions watch the directory.
        if (Build.VERSION.SDK_INT >= 23) {
            this.tracesPath = TRACES_FILE;
        } else if (Build.VERSION.SDK_INT >= 21) {
            File[] files = new File("/proc/").listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.toLowerCase().startsWith("mtk_");
                }
            });
            if ((files != null) && (files.length > 0)) {
                this.tracesPath = ANR_DIR;
            } else {
                this.tracesPath = TRACES_FILE;
            }
        } else {
            this.tracesPath = ANR_DIR;
        }
    }

    @Override
    public boolean startMonitoring() {
        if (!started) {
            return false;
        }
        if (detector != null) {
            detector.start();
        }
        if (observer != null) {
            observer.startWatching();
        }
        return true;
    }

    @Override
    public boolean stopMonitoring() {
        if (!started) {
            return false;
        }
        if (detector != null) {
            // The detector is halted through its running flag, not a stop call.
            detector.setRunning(false);
        }
        if (observer != null) {
            observer.stopWatching();
        }
        return true;
    }

    @Override
    public void onAnrDetected(final AnrInfo anrInfo) {
        if (null == anrInfo) {
            return;
        }
        // A null listener means every detected ANR is reported.
        ExceptionListener listener = PerformanceManager.getListener();
        Thread thread = Looper.getMainLooper().getThread();
        Throwable throwable = new Throwable(anrInfo.getDescription());

        //不上报时直接返回
        if (listener != null
                && !listener.shouldReport(3,
                thread,
                throwable,
                snareMonitor)) {
            return;
        }
        // Queues the ANR and flags TAG as holding new data.
        TAG.addData(anrInfo);
        TAG.setHasNewData(true);
    }
}
