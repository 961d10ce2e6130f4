/*
 * Forwards list scroll states to the shared FPS monitor: touch scrolling and flinging start a
 * measurement, and idle ends it. setOnScrollerListener attaches this listener to an AbsListView
 * only when reflection finds no scroll listener already set, so an existing app listener is never
 * replaced. Any reflection failure is swallowed and leaves the view untouched.
 */
package com.meituan.android.common.performance;

import android.widget.AbsListView;

import com.meituan.android.common.performance.statistics.fps.FpsMonitor;

import java.lang.reflect.Field;

class ListViewOnScrollerListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                FpsMonitor.getInstance().onScrollStop();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                FpsMonitor.getInstance().onScrollStart();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                FpsMonitor.getInstance().onScrollStart();
                break;
        }
    }

    /**
     * Left empty because only scroll-state transitions drive the FPS monitor.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void setOnScrollerListener(Object listView) {
        if (listView instanceof AbsListView) {
            try {
                Class<?> absListViewClass = Class.forName("android.widget.AbsListView");
                Field onScrollListener = absListViewClass.getDeclaredField("mOnScrollListener");
                onScrollListener.setAccessible(true);
                // The private field is read because AbsListView offers no public getter for the
                // current listener.
                if (onScrollListener.get(listView) == null) {
                    ((AbsListView) listView).setOnScrollListener(this);
                }
            } catch (Throwable e) {
            }
        }
    }
}
