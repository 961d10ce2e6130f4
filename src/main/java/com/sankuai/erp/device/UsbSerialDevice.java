/*
 * Adapts a felhr UsbSerialInterface to ConfigurableDevice, passing line settings and close
 * straight through to the wrapped connection.
 */
package com.sankuai.erp.device;

import com.felhr.usbserial.UsbSerialInterface;

/**
 * USB 转串口外设
 */
public class UsbSerialDevice implements ConfigurableDevice {

    private final UsbSerialInterface usbSerial;

    public UsbSerialDevice(UsbSerialInterface usbSerial) {
        this.usbSerial = usbSerial;
    }

    public UsbSerialInterface getUsbSerial() {
        return usbSerial;
    }

    @Override
    public void configure(int baudRate, int dataBits, int stopBits, int parity, int flowControl) {
        usbSerial.setBaudRate(baudRate);
        usbSerial.setDataBits(dataBits);
        usbSerial.setStopBits(stopBits);
        usbSerial.setParity(parity);
        // A flowControl of -1 leaves the connection's flow-control setting untouched; any other
        // value is passed through as given.
        if (flowControl != -1) {
            usbSerial.setFlowControl(flowControl);
        }
    }

    @Override
    public void close() {
        usbSerial.syncClose();
    }
}
