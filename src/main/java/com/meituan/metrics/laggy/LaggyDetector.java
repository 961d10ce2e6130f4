/*
 * Detects long messages on a Looper by acting as its log Printer: a line starting with '>' begins
 * a run and schedules repeated stack sampling of the looper's thread on the dispatcher's handler,
 * and any other line ends it. Runs lasting at least lagThreshold with samples go to the
 * dispatcher; start and stop register and unregister with LooperLogManager.
 */
package com.meituan.metrics.laggy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.meituan.metrics.looper_logging.LooperLogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaggyDetector implements Printer {

    public String name;

    // sample interval is half of the lag threshold
    private static final int SAMPLE_DIVISOR = 2;

    protected final Thread thread;

    protected final int sampleIntervalMs;
    protected final long lagThreshold;

    protected final Handler handler;
    protected final LaggyListener dispatcher;
    protected Looper looper;

    public LaggyDetector(long lagThreshold, Looper looper, String name) {
        this.dispatcher = LaggyDispatcher.getInstance();
        this.handler = LaggyDispatcher.getInstance().getHandler();
        this.lagThreshold = lagThreshold;
        // Example: a 200 ms threshold gives a 100 ms sampling interval.
        this.sampleIntervalMs = (int) (lagThreshold / SAMPLE_DIVISOR);
        this.thread = looper.getThread();
        this.looper = looper;
        this.name = name;
    }

    private volatile boolean running = false;
    private long startTime = 0;
    /**
     * Synchronized because sampleTask adds samples from the dispatcher's handler while println
     * clears and copies the list.
     */
    private final List<StackTraceElement[]> stackSamples = Collections.synchronizedList(new ArrayList<StackTraceElement[]>());

    private static final char MARKER_START = '>';

    @Override
    public void println(String x) {
        // Only the first character decides: '>' starts a message and anything else ends it, so the
        // string must be non-empty.
        running = x.charAt(0) == MARKER_START;

        if (running) {
            // sample stack trace at each sample interval only when running
            startTime = SystemClock.elapsedRealtime();

            stackSamples.clear();
            handler.postDelayed(sampleTask, sampleIntervalMs);
        } else {
            handler.removeCallbacks(sampleTask);

            long duration = SystemClock.elapsedRealtime() - startTime;
            // Example: with a 200 ms threshold, a 250 ms run holding one sample reports a duration
            // of 250.
            if (duration >= lagThreshold && !stackSamples.isEmpty()) {
                // issue an event when laggy
                dispatcher.onLaggy(duration, this.name, new ArrayList<>(stackSamples));
            }
        }
    }

    private final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }

            StackTraceElement[] stack = thread.getStackTrace();
            if (stack != null && stack.length > 0) {
                stackSamples.add(stack);
            }
            // Rechecked because println may have ended the message while the stack was being
            // captured.
            if (running) {
                handler.postDelayed(this, sampleIntervalMs);
            }
        }
    };

    public void start() {
        LooperLogManager.getInstance().register(this.looper, this);
    }

    public void stop() {
        LooperLogManager.getInstance().unregister(looper, this);
    }
}
