package com.sankuai.erp.device;

/**
 * 可设置串口参数的外设
 */
public interface ConfigurableDevice {

    /**
     * @param baudRate 波特率
     * @param dataBits 数据位
     * @param stopBits 停止位
     * @param parity   校验
     * @param flowControl 流控，-1 为不设置
     */
    void configure(int baudRate, int dataBits, int stopBits, int parity, int flowControl);

    void close();
}
