/*
 * Keeps a list of printers for each looper, behind one forwarding printer installed on that
 * looper. register installs the forwarder with the first printer, and unregister clears it with
 * the last.
 */
package com.meituan.metrics.looper_logging;

import android.os.Looper;
import android.util.Printer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets several printers watch one looper's message log: the looper gets one printer that hands
 * each line to all registered ones.
 */
public final class LooperLogManager {

    private static final LooperLogManager INSTANCE = new LooperLogManager();

    private final Map<Looper, List<Printer>> printers = new HashMap<>();

    private LooperLogManager() {
    }

    public static LooperLogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Looper looper, Printer printer) {
        List<Printer> list = printers.get(looper);
        if (list == null) {
            list = new ArrayList<>();
            printers.put(looper, list);
            final List<Printer> targets = list;
            // This replaces any printer the looper already had.
            looper.setMessageLogging(new Printer() {
                @Override
                public void println(String x) {
                    // The list is copied under the lock and the printers are called outside it, so
                    // a printer may register or unregister while a line is being dispatched.
                    Printer[] snapshot;
                    synchronized (LooperLogManager.this) {
                        snapshot = targets.toArray(new Printer[0]);
                    }
                    for (Printer p : snapshot) {
                        p.println(x);
                    }
                }
            });
        }
        // A printer registered twice for the same looper is kept once.
        if (!list.contains(printer)) {
            list.add(printer);
        }
    }

    public synchronized void unregister(Looper looper, Printer printer) {
        List<Printer> list = printers.get(looper);
        if (list == null) {
            return;
        }
        list.remove(printer);
        // Dropping the list makes the next register install a fresh forwarder.
        if (list.isEmpty()) {
            printers.remove(looper);
            looper.setMessageLogging(null);
        }
    }
}
