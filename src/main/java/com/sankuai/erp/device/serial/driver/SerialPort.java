/*
 * Opens a serial device node as a pair of plain file streams after checking that it exists and can
 * be read and written. The stream getters return null until init succeeds, and release closes both
 * streams and sets them to null, so init can be called again on the same object afterwards.
 */
package com.sankuai.erp.device.serial.driver;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.util.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口：以文件流读写设备文件（如 /dev/ttyS1）。波特率按设备当前设置，不在这里修改
 */
public class SerialPort implements SerialPort2 {

    private static final String TAG = "SerialPort";

    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    @Override
    public void init(File device, int baudRateValue) throws IOException {
        // Failures are reported only as IOException, so callers such as PrinterDevice must catch
        // it and call release.
        if (device == null || !device.exists()) {
            throw new IOException("serial device not found: " + device);
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new IOException("Permission denied: " + device);
        }
        DEVLog.i(TAG, "open " + device + " baudRate " + baudRateValue);
        inputStream = new FileInputStream(device);
        // If this second open throws, the input stream opened just above stays open until release
        // is called.
        outputStream = new FileOutputStream(device);
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public void release() {
        CommonUtil.closeQuietly(inputStream);
        CommonUtil.closeQuietly(outputStream);
        inputStream = null;
        outputStream = null;
    }
}
