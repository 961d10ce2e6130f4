/*
 * Contract for the registry mapping device names to their current holder: look one up, copy all,
 * claim a free name, or release a name.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.annotation.NonNull2;
import com.sankuai.peripheral.annotation.Nullable2;
import java.util.Map;

interface ExclusiveManager {

    @Nullable2
    Exclusive getExclusive(String deviceName);
    @NonNull2
    Map<String, Exclusive> getAll();
    boolean acquire(String deviceName, Exclusive exclusive);
    void release(String deviceName);

}
