/*
 * Runs a repeating refresh on a given Looper by sending itself a MSG_REFRESH message with a delay.
 * Each message calls dispatchUserVisible(false) on the table fragment and schedules the next
 * message. The fragment is held through a weak reference. The chain stops as soon as refreshing is
 * disabled or the fragment is gone or detached, because no further message is scheduled.
 * setRefreshEnabled(true) starts the chain again.
 */
package com.sankuai.erp.component.table;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.erp.sdk.socketio.SocketManager;

import java.lang.ref.WeakReference;

/**
 * 餐桌刷新辅助类
 */
public class TableRefreshHandler extends Handler {

    private static final int POLL_INTERVAL_MS = 5000;
    private static final int LONG_POLL_INTERVAL_MS = 30000;

    private static final int MSG_REFRESH = 12;      //刷新消息

    private boolean refreshEnabled = true;
    private WeakReference<TableFragment> fragmentRef;

    TableRefreshHandler(Looper looper, TableFragment fragment) {
        super(looper);
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == MSG_REFRESH) {
            // When a refresh is not allowed, nothing is rescheduled, and the polling chain ends
            // here.
            if (shouldRefresh()) {
                TableFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.dispatchUserVisible(false);
                }
                scheduleRefresh();
            }
        }
    }

    private boolean shouldRefresh() {
        if (refreshEnabled && fragmentRef != null) {
            TableFragment fragment = fragmentRef.get();
            return fragment != null && !fragment.isDetached();
        }
        return false;
    }

    // poll less often while the socket connection is up
    private void scheduleRefresh() {
        if (SocketManager.getInstance().isConnected()) {
            // The delay is 30000 ms while connected and 5000 ms otherwise.
            sendEmptyMessageDelayed(MSG_REFRESH, LONG_POLL_INTERVAL_MS);
        } else {
            sendEmptyMessageDelayed(MSG_REFRESH, POLL_INTERVAL_MS);
        }
    }

    private void cancelRefresh() {
        removeMessages(MSG_REFRESH);
    }

    /**
     * Sets the refresh enabled.
     *
     * @param refreshEnabled the new refresh enabled
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // Pending messages are removed first, so enabling twice still leaves only one chain of
        // refresh messages.
        cancelRefresh();
        if (this.refreshEnabled) {
            scheduleRefresh();
        }
    }
}
