/*
 * Keeps the name-to-holder map in a HashMap with every method synchronized on the instance, so the
 * check and put in acquire cannot interleave with another thread's call.
 */
package com.sankuai.peripheral.manage;

import java.util.HashMap;
import java.util.Map;

class ExclusiveManagerImpl implements ExclusiveManager {

    private static final String TAG = "ExclusiveManagerImpl";

    private final Map<String, Exclusive> exclusives = new HashMap<String, Exclusive>();

    @Override
    public synchronized Exclusive getExclusive(String deviceName) {
        return exclusives.get(deviceName);
    }

    @Override
    public synchronized Map<String, Exclusive> getAll() {
        // Returns a copy, so callers can iterate or edit it while other threads claim or release.
        return new HashMap<String, Exclusive>(exclusives);
    }

    @Override
    public synchronized boolean acquire(String deviceName, Exclusive exclusive) {
        if (exclusives.containsKey(deviceName)) {
            return false;
        } else {
            exclusives.put(deviceName, exclusive);
            LogFacade.debug(TAG, deviceName + " is exclusive by " + exclusive);
            return true;
        }
    }

    @Override
    public synchronized void release(String deviceName) {
        // Removes whatever holder is present without comparing it to the caller; releasing an
        // unheld name changes nothing but the log.
        exclusives.remove(deviceName);
        LogFacade.debug(TAG, deviceName + " has released exclusive request.");
    }
}
