/*
 * Declares the operations a connected peripheral offers: opening and closing, reads and writes
 * with and without a timeout, write-then-read exchanges that return the reply as a ResponseBuffer,
 * getters for name, maker and USB vendor and product ids, and line settings such as speed, parity
 * and flow control.
 */
package com.sankuai.erp.device;

/**
 * 可读写的外设连接（串口或 USB 转串口）
 */
public interface DeviceWrapper {

    boolean open();

    int read(byte[] buffer, int offset, int count);

    int write(byte[] buffer, int offset, int count);

    int readWithTimeout(byte[] data, int bytesIn, int count, int timeoutMs);

    int writeWithTimeout(byte[] data, int bytesOut, int count, int timeoutMs);

    /**
     * The fullest writeAndRead form; the shorter overloads leave out baud rate, data bits, timeout
     * or size limit.
     */
    ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize, int baudRate, int dataBits, int timeoutMs, int maxSize);

    ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize);

    ResponseBuffer writeAndRead(byte[] writeBuffer);

    ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize, int timeoutMs, int maxSize);

    void close();

    boolean isOpen();

    String getName();

    String getManufacturer();

    String getProductName();

    int getVendorId();

    int getProductId();

    void setReset(boolean rst);

    boolean isReady();

    void setSpeed(int speed);

    void setTimeout(int timeOut);

    void setParams(int baudRate, int bits, int stopBits, int parity, int flowControl);

    void setParams(int baudRate, int bits, int stopBits, int parity, int flowControl, int rxSize, int txSize);

    void setNonBlocking(boolean nonBlock);
}
