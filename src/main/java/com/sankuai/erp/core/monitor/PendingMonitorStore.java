/*
 * Holds NetworkState values per puid until they are collected. addPending appends a state to the
 * puid's list, and drainPending returns a copy of that list and removes it, so each state is
 * handed out once. Both methods lock on the cache, so an add and a drain do not interleave.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.bean.LruCache;
import com.sankuai.erp.peripheral.monitor.bean.NetworkState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc: 按 key 暂存监控状态，取出时一并移除
 */
public class PendingMonitorStore {

    /**
     * Capacity argument 64 * 16 = 1024 puid entries.
     */
    private static final LruCache<String, List<NetworkState>> pendingBeans = new LruCache<>(64 * 16);

    static List<NetworkState> drainPending(String puid) {
        synchronized (pendingBeans) {
            List<NetworkState> states = pendingBeans.get(puid);
            if (states == null) {
                return Collections.emptyList();
            }
            // Copies the list before removing it, so the caller gets the states while the cache no
            // longer holds them.
            List<NetworkState> copy = new ArrayList<>(states);
            pendingBeans.remove(puid);
            return copy;
        }
    }

    static void addPending(String puid, NetworkState state) {
        synchronized (pendingBeans) {
            // Null states are dropped, so the lists never contain null.
            if (state != null) {
                List<NetworkState> states = pendingBeans.get(puid);
                if (states == null) {
                    states = new ArrayList<>();
                }
                states.add(state);
                // A new list is stored here; an existing list is put again under the same key
                // after being appended to.
                pendingBeans.put(puid, states);
            }
        }
    }
}
