// Stand-in for the report channel of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer), written from its callers.
// Reports are queued in memory and written to the Android log (tag "Sniffer") when the queue is
// flushed; nothing is sent. The remote config comes from Horn (its stand-in reads local settings).
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.util.Log;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.sniffer.bean.Message;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ErrorReporter {

    /**
     * sendMessage what: write out every queued report.
     */
    public static final int MSG_FLUSH = 1;

    private static final String TAG = "Sniffer";
    private static final String HORN_CONFIG_KEY = "sniffer_config";
    private static final int MAX_QUEUED = 200;
    private static final LinkedList<Message> QUEUE = new LinkedList<>();

    private static volatile SnifferOptions options;

    private ErrorReporter() {
    }

    public static void init(Context context, SnifferOptions snifferOptions) {
        options = snifferOptions;
    }

    public static void registerConfigCallback(HornCallback callback) {
        Horn.register(HORN_CONFIG_KEY, callback);
    }

    /**
     * Queues one report; when the queue is full the oldest one is dropped.
     */
    public static void report(boolean enabled, Message message) {
        if (message == null) {
            return;
        }
        synchronized (QUEUE) {
            if (QUEUE.size() >= MAX_QUEUED) {
                QUEUE.removeFirst();
            }
            QUEUE.addLast(message);
        }
    }

    public static void sendMessage(int what, Object obj) {
        if (what == MSG_FLUSH) {
            flush();
        }
    }

    public static void reportException(Throwable throwable) {
        Log.w(TAG, "sniffer exception", throwable);
    }

    public static void reportError(Throwable throwable) {
        Log.e(TAG, "sniffer error", throwable);
    }

    private static void flush() {
        List<Message> messages;
        synchronized (QUEUE) {
            messages = new ArrayList<>(QUEUE);
            QUEUE.clear();
        }
        SnifferOptions snifferOptions = options;
        String tenantId = snifferOptions != null ? snifferOptions.getTenantId() : null;
        String userId = snifferOptions != null ? snifferOptions.getUserId() : null;
        for (Message message : messages) {
            Log.i(TAG, "tenant=" + tenantId + " user=" + userId + " " + message.toJson());
        }
    }
}
