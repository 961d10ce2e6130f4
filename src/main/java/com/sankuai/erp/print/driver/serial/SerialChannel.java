/*
 * Channel to a serial printer through a device file opened at a fixed baud rate. connect, write,
 * read and release all lock the instance. A failed open or write records an ErrorReason, and a
 * failed write also releases the port so the next connect opens it again. read has no blocking
 * timeout of its own, so it polls the stream until data arrives or the deadline passes.
 */
package com.sankuai.erp.print.driver.serial;

import com.sankuai.erp.core.bean.ErrorReason;
import com.sankuai.erp.device.serial.driver.SerialPort;
import com.sankuai.erp.print.v2.AndroidChannel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 串口打印机通道：读写串口设备文件
 */
class SerialChannel implements AndroidChannel {

    private static final int READ_POLL_MS = 20;

    private final String path;
    private final int baudRate;
    private volatile SerialPort serialPort;
    private volatile ErrorReason errorReason;

    SerialChannel(String path, int baudRate) {
        this.path = path;
        this.baudRate = baudRate;
    }

    @Override
    public boolean isConnected() {
        // Connected here only means a port object is held; the line and the printer are not
        // checked.
        return serialPort != null;
    }

    @Override
    public synchronized void connect(Callback callback) {
        if (serialPort == null) {
            SerialPort port = new SerialPort();
            try {
                // If init throws, the field stays null and the partly opened port is released so
                // nothing is left open.
                port.init(new File(path), baudRate);
                serialPort = port;
                errorReason = null;
            } catch (IOException e) {
                errorReason = ErrorReason.msgOf(e);
                port.release();
            }
        }
        callback.onResult(serialPort != null);
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (serialPort == null) {
            throw new IOException("not connected: " + path);
        }
        try {
            serialPort.getOutputStream().write(data);
            serialPort.getOutputStream().flush();
        } catch (IOException e) {
            errorReason = ErrorReason.msgOf(e);
            release();
            throw e;
        }
    }

    /**
     * 串口流没有读超时，在超时之内轮询可读字节
     */
    @Override
    public synchronized int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (serialPort == null) {
            throw new IOException("not connected: " + path);
        }
        InputStream in = serialPort.getInputStream();
        long deadline = System.currentTimeMillis() + timeoutMillis;
        // Example: with timeoutMillis 60 the loop polls about every 20 ms and returns 0 after
        // about 60 ms with no data; an interrupt returns 0 and keeps the interrupt flag set.
        while (in.available() <= 0) {
            if (System.currentTimeMillis() >= deadline) {
                return 0;
            }
            try {
                Thread.sleep(READ_POLL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return 0;
            }
        }
        // Reading no more than available() keeps the read from blocking.
        return in.read(buffer, 0, Math.min(buffer.length, in.available()));
    }

    @Override
    public synchronized void release() {
        SerialPort current = serialPort;
        // The field is cleared first so isConnected turns false even while the port is still being
        // released.
        serialPort = null;
        if (current != null) {
            current.release();
        }
    }

    @Override
    public ErrorReason queryErrorReason() {
        return errorReason;
    }
}
