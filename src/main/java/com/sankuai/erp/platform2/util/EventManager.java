/*
 * Wraps LocalBroadcastManager in a lazily created singleton so app code sends and receives
 * in-process broadcasts by action string. getInstance(context) must run before requireInstance,
 * which otherwise throws. The int and String send overloads put their value under the EXTRA_NAME
 * key, and each receiver registered here needs a matching unregister.
 */
package com.sankuai.erp.platform2.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * @Description 广播管理类 基于 LocalBroadcastManager 初始化后发送广播和销毁后取消广播试需内部管理
 */

public final class EventManager {

    public static final int INVALID_VALUE = -1;

    /**
     * Extra key used by the int and String send overloads; receivers read the value back with this
     * key.
     */
    public static final String EXTRA_NAME = "Name";

    private static volatile EventManager instance;

    private LocalBroadcastManager broadcastManager;

    /**
     * LocalBroadcastManager keeps the application context, so the passed context need not outlive
     * the caller.
     */
    private EventManager(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static EventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager(context);
                }
            }
        }
        return instance;
    }

    public static EventManager requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("EventManager must init first, EventManager.init(context)");
        }
        return instance;
    }

    public void send(String action) {
        Intent intent = new Intent(action);
        broadcastManager.sendBroadcast(intent);
    }

    public void send(String action, int value) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_NAME, value);
        broadcastManager.sendBroadcast(intent);
    }

    public void send(String action, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_NAME, value);
        broadcastManager.sendBroadcast(intent);
    }

    public void send(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        // Bundle entries become top-level extras rather than being nested under EXTRA_NAME.
        intent.putExtras(bundle);
        broadcastManager.sendBroadcast(intent);
    }

    public void register(BroadcastReceiver receiver, String... actions) {
        // With null or no actions the receiver is not registered at all.
        if (actions == null || actions.length == 0) {
            return;
        }
        // One filter covers every action, so the receiver must check intent.getAction() to tell
        // them apart.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        broadcastManager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        // Removes the receiver from all actions it was registered for.
        broadcastManager.unregisterReceiver(receiver);
    }

}
