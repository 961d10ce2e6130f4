/*
 * Describes one peripheral found by a scan as an immutable record of its name, connection type,
 * identifying strings and numeric codes, plus one mutable slot naming who currently holds it
 * exclusively. DeviceManager.listDevices fills that slot from the exclusive registry right after
 * scanning, so the value is a snapshot and does not follow later acquire or release calls.
 */
package com.sankuai.peripheral.manage;

import com.sankuai.peripheral.annotation.NonNull2;
import com.sankuai.peripheral.annotation.Nullable2;

public class Device {

    public enum Type {
        SERIAL, U2S, USB
    }

    @NonNull2
    public final String deviceName;
    @NonNull2
    public final Type type;
    @NonNull2
    public final String manufacturerName;
    @NonNull2
    public final String productName;
    @NonNull2
    public final String version;
    @NonNull2
    public final String serialNumber;
    public final int vendorId;
    public final int productId;
    public final int clazz;
    public final int subclass;
    public final int protocol;

    /**
     * Left null by the constructor; listDevices sets it to the registry entry for deviceName,
     * which stays null when nobody holds the device.
     */
    @Nullable2
    public Exclusive exclusive;

    /**
     * Package-private, so devices can only be created from within this package.
     */
    Device(String deviceName, Type type, String manufacturerName, String productName, String version, String serialNumber, int vendorId, int productId, int clazz, int subclass, int protocol) {
        this.deviceName = deviceName;
        this.type = type;
        this.manufacturerName = manufacturerName;
        this.productName = productName;
        this.version = version;
        this.serialNumber = serialNumber;
        this.vendorId = vendorId;
        this.productId = productId;
        this.clazz = clazz;
        this.subclass = subclass;
        this.protocol = protocol;
        this.exclusive = null;
    }

    @Override
    public String toString() {
        return "Device{" +
                "deviceName='" + deviceName + '\'' +
                ", type=" + type +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", productName='" + productName + '\'' +
                ", version='" + version + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", vendorId=" + vendorId +
                ", productId=" + productId +
                ", clazz=" + clazz +
                ", subclass=" + subclass +
                ", protocol=" + protocol +
                ", exclusive=" + exclusive +
                '}';
    }

}
