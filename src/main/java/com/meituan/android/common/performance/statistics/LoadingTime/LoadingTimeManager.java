/*
 * Keeps one PageLoadTracker per page name in a concurrent map and routes page events to the right
 * tracker, creating and starting it on first mention of the page. Reset, draw, activity and module
 * events only move that tracker's timestamps, and finishing a page makes it report. start must run
 * first for draw events to count, because it creates the main-thread Handler they are posted
 * through. The static reset finishes every tracker and drops the singleton, so the next
 * getInstance starts with an empty map.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingTimeManager {

    private volatile static LoadingTimeManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static LoadingTimeManager getInstance() {
        if (instance == null) {
            synchronized (LoadingTimeManager.class) {
                if (instance == null) {
                    instance = new LoadingTimeManager();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        LoadingTimeManager instance = getInstance();
        if (instance != null) {
            instance.started = false;
            PageLoadTracker tracker = null;
            // Each finish reports that page's pending data; afterwards tracker holds the last
            // entry visited, and stop runs only on that one, or not at all for an empty map.
            for (Map.Entry<String, PageLoadTracker> entry : instance.pages.entrySet()) {
                tracker = entry.getValue();
                tracker.finish();
            }
            if (tracker != null) {
                tracker.stop();
            }
        }
        LoadingTimeManager.instance = null;
    }

    private boolean started;
    private ConcurrentHashMap<String, PageLoadTracker> pages = new ConcurrentHashMap<>();

    private Handler handler;

    public void start() {
        started = true;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isStarted() {
        return started;
    }

    public void startPage(String page) {
        getOrCreatePage(page).reset();
    }

    public void markDraw(final String page) {
        // Until start creates the handler, draw marks are dropped.
        if (handler != null) {
            // Posting defers the stamp until the main looper reaches this message, after the
            // messages already queued ahead of it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getOrCreatePage(page).markFirstDraw();
                }
            });
        }
    }

    public void activePage(String page) {
        getOrCreatePage(page).markActive();
    }

    public void addModule(String page, String module) {
        getOrCreatePage(page).addModule(module);
    }

    public void finishPage(String page) {
        getOrCreatePage(page).finish();
    }

    /**
     * Two threads may both build a tracker; putIfAbsent keeps whichever was stored first and the
     * other thread's freshly started tracker is discarded.
     */
    private PageLoadTracker getOrCreatePage(String page) {
        PageLoadTracker tracker = pages.get(page);
        if (tracker == null) {
            tracker = new PageLoadTracker(page);
            tracker.start();
            PageLoadTracker former = pages.putIfAbsent(page, tracker);
            if (former != null) {
                tracker = former;
            }
        }
        return tracker;
    }

}
