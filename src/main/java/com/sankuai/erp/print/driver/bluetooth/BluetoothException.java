package com.sankuai.erp.print.driver.bluetooth;

/**
 * Thrown by BluetoothDriver when the device has no Bluetooth adapter or an adapter call fails.
 */
public class BluetoothException extends Exception {

    private final int code;

    public BluetoothException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BluetoothException(String message, Throwable cause) {
        super(message, cause);
        this.code = BluetoothDriver.ERROR_UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
