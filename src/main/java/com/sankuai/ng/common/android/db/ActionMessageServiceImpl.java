/*
 * Remembers which message ids were already processed, with a time for each, behind one lock shared
 * by all three methods. markHandled records an id, isHandled checks for it, and cleanExpired drops
 * every id whose recorded time is below the cutoff. A null id is never stored and never reported
 * as handled.
 */
package com.sankuai.ng.common.android.db;

import com.sankuai.ng.common.push.db.ActionMessageService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已处理消息 id 的记录（进程内，最多保留 MAX_COUNT 条，最早的先丢）。
 */
public class ActionMessageServiceImpl implements ActionMessageService {

    private static final int MAX_COUNT = 2000;

    /**
     * The map keeps insertion order, so marking an existing id again updates its time but not its
     * place in line for eviction. With the limit at 2000, the 2001st distinct id pushes out the
     * first one inserted.
     */
    private final Map<String, Long> handled = new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_COUNT;
        }
    };

    @Override
    public synchronized boolean isHandled(String uniqueId) {
        return uniqueId != null && handled.containsKey(uniqueId);
    }

    @Override
    public synchronized void markHandled(String uniqueId, long time) {
        if (uniqueId != null) {
            handled.put(uniqueId, time);
        }
    }

    @Override
    public synchronized void cleanExpired(long time) {
        for (Iterator<Map.Entry<String, Long>> it = handled.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() < time) {
                it.remove();
            }
        }
    }
}
