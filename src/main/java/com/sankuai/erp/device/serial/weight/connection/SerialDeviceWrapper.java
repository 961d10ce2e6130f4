/*
 * Variant of SerialDeviceWrapper2 that opens its serial device through a NonBlockingSerialPort and
 * returns only data already buffered. open and read both work on the serialDevice and serialPort
 * fields it inherits.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.driver.NonBlockingSerialPort;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 基于非阻塞串口的设备包装类
 *
 */
public class SerialDeviceWrapper extends SerialDeviceWrapper2 {

    private static final String TAG = "SerialDeviceWrapper";

    public SerialDeviceWrapper(SerialDevice device) {
        super(device);
    }

    /**
     * 通过封装串口对象成非阻塞单元初始化
     */
    @Override
    public boolean open() {
        if (null == serialDevice) {
            return false;
        }
        // Each open builds a new port object; an IOException from init is logged and gives false.
        serialPort = new NonBlockingSerialPort();
        try {
            serialPort.init(serialDevice.deviceFile, SerialDevice.BaudRate.B_9600.getBaudRate());
            return true;
        } catch (IOException e) {
            DEVLog.e(TAG, "error ", e);
        }
        return false;
    }

    /**
     * 读取串口数据
     *
     * @param buffer    缓冲区
     * @param offset    缓冲区偏移
     * @param length    读取长度
     * @return 读取的实际字节数
     */

    @Override
    public int read(byte[] buffer, int offset, int length) {
        // -1 means there is no port, no stream or a read error; 0 means nothing is buffered yet.
        if (serialPort == null) {
            return -1;
        }
        InputStream stream = serialPort.getInputStream();
        if (stream == null) {
            return -1;
        }
        try {
            // Checking available() first returns 0 at once rather than blocking in read; once
            // permission has been marked denied, this check is skipped and read is called
            // directly.
            if (!CommonUtil.isPermissionDenied()) {
                int available = stream.available();
                if (available == 0) {
                    return 0;
                }
            }
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            // The exception goes to markPermissionDenied before the read is reported as -1.
            CommonUtil.markPermissionDenied(e);
            DEVLog.w(TAG, "read error ", e);
        }
        return -1;
    }
}
