package com.sankuai.erp.device.serial.driver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a port through init, exposes its streams, and frees them in release.
 */
public interface SerialPort2 {

    /**
     * 初始化串口
     *
     * @param device 串口设备文件
     * @param baudRateValue 波特率值
     */
    void init(File device, int baudRateValue) throws IOException;

    /**
     * 获取串口数据输入流
     *
     * @return 数据输入流
     */
    InputStream getInputStream();

    /**
     * Writes go to the same port as getInputStream.
     */
    OutputStream getOutputStream();

    /**
     * 释放资源
     */
    void release();
}
