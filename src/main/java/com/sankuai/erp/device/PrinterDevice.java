package com.sankuai.erp.device;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.driver.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A printer on a serial port, read and written through the port's device file (see
 * serial.driver.SerialPort). Line settings are recorded by setParams; the port keeps the speed the
 * system configured, as SerialPort does not change it.
 *
 * read and write return the number of bytes moved, or -1 when the device is closed or disabled,
 * or the transfer failed.
 */
public class PrinterDevice {

    private static final String TAG = "PrinterDevice";

    private final String portName;
    private final DeviceTypeEnum type;
    private SerialPort port;
    private volatile boolean enabled;
    private int baudRate = 9600;
    private int byteSize = 8;
    private int stopBits = 1;
    private int parity;
    private int flowControl;

    public PrinterDevice(String portName, DeviceTypeEnum type) {
        this.portName = portName;
        this.type = type;
    }

    public String getPortName() {
        return portName;
    }

    public DeviceTypeEnum getType() {
        return type;
    }

    /**
     * Opens the port file. Returns false when it does not exist or cannot be read and written.
     */
    public synchronized boolean open() {
        if (port != null) {
            return true;
        }
        SerialPort serialPort = new SerialPort();
        try {
            serialPort.init(new File(portName), baudRate);
            port = serialPort;
            return true;
        } catch (IOException e) {
            DEVLog.e(TAG, "open " + portName + " failed: " + e.getMessage());
            serialPort.release();
            return false;
        }
    }

    public synchronized void close() {
        enabled = false;
        if (port != null) {
            port.release();
            port = null;
        }
    }

    public boolean isOpen() {
        return port != null;
    }

    /**
     * A device is valid while its port file still exists.
     */
    public boolean isValid() {
        return portName != null && new File(portName).exists();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Records the line settings; the buffer sizes are not used by the file-based port.
     */
    public void setParams(int baudRate, int byteSize, int stopBits, int parity, int flowControl,
            int readBufferSize, int writeBufferSize) {
        this.baudRate = baudRate;
        this.byteSize = byteSize;
        this.stopBits = stopBits;
        this.parity = parity;
        this.flowControl = flowControl;
    }

    public int write(byte[] data, int offset, int length, int timeoutMs) {
        SerialPort current = port;
        if (current == null || !enabled) {
            return -1;
        }
        try {
            OutputStream out = current.getOutputStream();
            out.write(data, offset, length);
            out.flush();
            return length;
        } catch (IOException e) {
            DEVLog.e(TAG, "write " + portName + " failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Reads what is available, waiting up to timeoutMs for the first byte. Returns 0 when nothing
     * arrived in time.
     */
    public int read(byte[] buffer, int offset, int length, int timeoutMs) {
        SerialPort current = port;
        if (current == null || !enabled) {
            return -1;
        }
        try {
            InputStream in = current.getInputStream();
            long deadline = System.currentTimeMillis() + Math.max(0, timeoutMs);
            while (in.available() <= 0) {
                if (System.currentTimeMillis() >= deadline) {
                    return 0;
                }
                Thread.sleep(10);
            }
            return in.read(buffer, offset, Math.min(length, in.available()));
        } catch (IOException e) {
            DEVLog.e(TAG, "read " + portName + " failed: " + e.getMessage());
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
