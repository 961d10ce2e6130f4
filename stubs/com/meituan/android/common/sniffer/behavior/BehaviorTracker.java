// Stand-in for the page tracker of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.behavior), written from its callers.
// Follows the activities of the application through its lifecycle callbacks.
package com.meituan.android.common.sniffer.behavior;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BehaviorTracker implements Application.ActivityLifecycleCallbacks {

    private static final int MAX_HISTORY = 30;
    private static final int MAX_RECENT = 5;

    private final LinkedList<String> pageHistory = new LinkedList<>();
    private final LinkedList<String> recentPages = new LinkedList<>();
    private final List<BehaviorListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private volatile String currentPageName;
    private int startedCount;

    public BehaviorTracker(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(this);
        }
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    /**
     * Pages shown and clicks made ("page#click:id"), oldest first.
     */
    public List<String> getPageHistory() {
        synchronized (pageHistory) {
            return new ArrayList<>(pageHistory);
        }
    }

    /**
     * The last pages shown, oldest first.
     */
    public List<String> getRecentPages() {
        synchronized (recentPages) {
            return new ArrayList<>(recentPages);
        }
    }

    public void addForegroundListener(BehaviorListener listener) {
        if (listener != null) {
            foregroundListeners.add(listener);
        }
    }

    public void recordClick(int viewId) {
        addHistory(currentPageName + "#click:" + viewId);
    }

    private void addHistory(String entry) {
        synchronized (pageHistory) {
            if (pageHistory.size() >= MAX_HISTORY) {
                pageHistory.removeFirst();
            }
            pageHistory.addLast(entry);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String pageName = activity.getClass().getName();
        currentPageName = pageName;
        addHistory(pageName);
        synchronized (recentPages) {
            recentPages.remove(pageName);
            if (recentPages.size() >= MAX_RECENT) {
                recentPages.removeFirst();
            }
            recentPages.addLast(pageName);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            notifyForeground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void notifyForeground(boolean background) {
        for (BehaviorListener listener : foregroundListeners) {
            listener.onForegroundChanged(background);
        }
    }
}
