/*
 * A singleton lag listener that writes each lag event as a warning log line. It also owns a
 * background handler thread, which getHandler exposes for work posted by other code.
 */
package com.meituan.metrics.laggy;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.List;

/**
 * Receives lag reports from the detectors and logs them; its handler thread takes the stack
 * samples.
 */
public final class LaggyDispatcher implements LaggyListener {

    private static final String TAG = "Metrics.Laggy";
    private static volatile LaggyDispatcher instance;

    private final Handler handler;

    /**
     * The thread is started here and never quit, so it lasts as long as the process.
     */
    private LaggyDispatcher() {
        HandlerThread thread = new HandlerThread("metrics-laggy");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Double-checked locking; instance is volatile, so other threads see a fully constructed
     * object.
     */
    public static LaggyDispatcher getInstance() {
        if (instance == null) {
            synchronized (LaggyDispatcher.class) {
                if (instance == null) {
                    instance = new LaggyDispatcher();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onLaggy(long duration, String name, List<StackTraceElement[]> stackSamples) {
        StringBuilder sb = new StringBuilder(name).append(" blocked ").append(duration).append("ms");
        // Only the last sample's frames are logged. With no samples the line is just the header,
        // for example "main blocked 350ms".
        if (!stackSamples.isEmpty()) {
            for (StackTraceElement element : stackSamples.get(stackSamples.size() - 1)) {
                sb.append("\n\tat ").append(element);
            }
        }
        Log.w(TAG, sb.toString());
    }
}
