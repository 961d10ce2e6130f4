/*
 * Immutable snapshot of a Bluetooth device's name, address, class and bond state, built from a
 * BluetoothDevice at the moment from is called.
 */
package com.sankuai.erp.print.driver.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth device seen by BluetoothDriver: its name, MAC address, class and whether it is
 * paired (bonded) with this device.
 */
public class BluetoothDeviceInfo {

    private final String name;
    private final String address;
    private final BluetoothClass bluetoothClass;
    private final boolean paired;

    public BluetoothDeviceInfo(String name, String address, BluetoothClass bluetoothClass, boolean paired) {
        this.name = name;
        this.address = address;
        this.bluetoothClass = bluetoothClass;
        this.paired = paired;
    }

    /**
     * paired is true only for BOND_BONDED, so a device that is still bonding counts as unpaired.
     */
    static BluetoothDeviceInfo from(BluetoothDevice device) {
        return new BluetoothDeviceInfo(device.getName(), device.getAddress(), device.getBluetoothClass(),
                device.getBondState() == BluetoothDevice.BOND_BONDED);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public BluetoothClass getBluetoothClass() {
        return bluetoothClass;
    }

    public boolean isPaired() {
        return paired;
    }

    @Override
    public String toString() {
        // The Bluetooth class is left out of the text.
        return "BluetoothDeviceInfo{name=" + name + ", address=" + address + ", paired=" + paired + "}";
    }
}
