/*
 * A DeviceManager with no hardware behind it: scans find nothing and every connection it creates
 * fails to open, while exclusive claims still work through its own in-memory registry.
 * DeviceManager.getInstance creates one of these.
 */
package com.sankuai.peripheral.manage;

import java.util.Collections;
import java.util.List;

class EmptyDeviceManager extends DeviceManager {

    private final ExclusiveManager exclusiveManager;

    public EmptyDeviceManager() {
        // Each manager owns its own registry, so claims are not shared between instances.
        exclusiveManager = new ExclusiveManagerImpl();
    }

    @Override
    protected ExclusiveManager getExclusiveManager() {
        return exclusiveManager;
    }

    @Override
    protected List<Device> scanDevices() {
        return Collections.emptyList();
    }

    @Override
    protected DeviceConnection createConnection(String deviceName, Exclusive exclusive) {
        // Because doOpen returns false, open claims the name, releases it at once and returns
        // false; read and write then return -1 without reaching the hooks.
        return new DeviceConnection(exclusiveManager, deviceName, exclusive) {

            @Override
            protected boolean doOpen() {
                return false;
            }

            @Override
            protected void doClose() {
            }

            @Override
            protected boolean isHardwareOpen() {
                return false;
            }

            @Override
            protected void applyParams(SerialParams params) {
            }

            @Override
            protected int doWrite(byte[] data, int offset, int length, int timeout) {
                return -1;
            }

            @Override
            protected int doRead(byte[] data, int offset, int length, int timeout) {
                return -1;
            }
        };
    }
}
