// Stand-in for the felhr UsbSerial library's port interface (com.felhr.usbserial), which no served
// registry holds. Only the members our device code calls; an opened USB-serial port implements it.
package com.felhr.usbserial;

public interface UsbSerialInterface {

    void setBaudRate(int baudRate);

    void setDataBits(int dataBits);

    void setStopBits(int stopBits);

    void setParity(int parity);

    void setFlowControl(int flowControl);

    int syncWrite(byte[] buffer, int timeout);

    void syncClose();
}
