// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.utils;

/**
 * Where a listener's events are delivered (e.g. the looper of a thread).
 */
public interface ListenerHost {

    void post(Runnable event);
}
