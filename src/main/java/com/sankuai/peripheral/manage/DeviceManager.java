/*
 * Entry point that lists devices, manages exclusive claims and creates connections, built on three
 * hooks a subclass supplies: a registry, a device scan and a connection factory. Listing combines
 * a fresh scan with a snapshot of the registry, either tagging each device with its holder or
 * dropping held ones. The claim and release methods only check for null and forward to the
 * registry, and openConnection only builds a connection; claiming and opening happen when the
 * caller calls open on it.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.annotation.NonNull2;
import com.sankuai.peripheral.util.Preconditions;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DeviceManager {

    /**
     * Double-checked locking: the volatile field makes the created object visible to other
     * threads, and the second check keeps two racing callers from each creating one. The instance
     * created here is an EmptyDeviceManager.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new EmptyDeviceManager();
                }
            }
        }
        return instance;
    }

    private static volatile DeviceManager instance = null;


    /**
     * Forwards to LogFacade, which keeps only the first logger it receives.
     */
    public static void setLogger(ILogger logger) {
        LogFacade.setLogger(logger);
    }

    @NonNull2
    public final List<Device> listDevices() {
        // Tags each scanned device with its holder from one registry snapshot, or null when
        // unheld.
        List<Device> list = scanDevices();
        Map<String, Exclusive> map = getExclusiveManager().getAll();
        for (Device device : list) {
            device.exclusive = map.get(device.deviceName);
        }
        return list;
    }

    @NonNull2
    public final List<Device> listAvailableDevices() {
        List<Device> list = scanDevices();
        Map<String, Exclusive> map = getExclusiveManager().getAll();
        // Removing through the iterator lets the list shrink during the loop, so the scan must
        // return a list that supports removal whenever any device is held.
        for (Iterator<Device> iterator = list.iterator(); iterator.hasNext(); ) {
            Device next = iterator.next();
            if (map.containsKey(next.deviceName)) {
                iterator.remove();
            }
        }
        return list;
    }

    public final boolean isDeviceExclusive(Device device) {
        Preconditions.checkNotNull(device, "Device is null.");
        // A device counts as exclusive when the registry has any holder under its name.
        return getExclusiveManager().getExclusive(device.deviceName) != null;
    }

    public final boolean isDeviceExclusive(String deviceName) {
        Preconditions.checkNotNull(deviceName, "Device is null.");
        return getExclusiveManager().getExclusive(deviceName) != null;
    }

    public final boolean acquireExclusive(Device device, Exclusive exclusive) {
        Preconditions.checkNotNull(device, "Device is null.");
        Preconditions.checkNotNull(exclusive, "Exclusive is null.");
        // Returns false when the name already has a holder, even if it is the same Exclusive.
        return getExclusiveManager().acquire(device.deviceName, exclusive);
    }

    public final boolean acquireExclusive(String deviceName, Exclusive exclusive) {
        Preconditions.checkNotNull(deviceName, "Device is null.");
        Preconditions.checkNotNull(exclusive, "Exclusive is null.");
        return getExclusiveManager().acquire(deviceName, exclusive);
    }

    public final void releaseExclusive(Device device) {
        Preconditions.checkNotNull(device, "Device is null.");
        getExclusiveManager().release(device.deviceName);
    }

    public final void releaseExclusive(String deviceName) {
        Preconditions.checkNotNull(deviceName, "deviceName is null.");
        getExclusiveManager().release(deviceName);
    }

    public final DeviceConnection openConnection(Device device, Exclusive exclusive) {
        Preconditions.checkNotNull(device, "Device is null.");
        Preconditions.checkNotNull(exclusive, "Exclusive is null.");
        // The connection is only built here; the device is claimed and opened when open is called
        // on it.
        return createConnection(device.deviceName, exclusive);
    }
    
    public final DeviceConnection openConnection(String deviceName, Exclusive exclusive) {
        Preconditions.checkNotNull(deviceName, "deviceName is null.");
        Preconditions.checkNotNull(exclusive, "Exclusive is null.");
        return createConnection(deviceName, exclusive);
    }

    /**
     * The final methods above rely only on this hook and the two below.
     */
    @NonNull2
    protected abstract ExclusiveManager getExclusiveManager();

    @NonNull2
    protected abstract List<Device> scanDevices();

    protected abstract DeviceConnection createConnection(String deviceName, Exclusive exclusive);

}
