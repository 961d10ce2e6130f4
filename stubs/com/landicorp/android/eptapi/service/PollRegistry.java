// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.service;

import com.landicorp.android.eptapi.listener.CardListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners of running polls, by poll id (ids start at 1).
 */
public final class PollRegistry {

    private static final Map<Integer, CardListener> POLLS = new HashMap<>();
    private static int nextId = 1;

    private PollRegistry() {
    }

    public static synchronized int register(CardListener listener) {
        int id = nextId++;
        POLLS.put(id, listener);
        return id;
    }

    public static synchronized CardListener get(int id) {
        return POLLS.get(id);
    }

    /**
     * The id if it was registered, else null.
     */
    public static synchronized Integer remove(int id) {
        return POLLS.remove(id) == null ? null : id;
    }
}
