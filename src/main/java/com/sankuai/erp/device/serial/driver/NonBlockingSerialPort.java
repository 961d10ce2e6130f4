package com.sankuai.erp.device.serial.driver;

/**
 * 非阻塞读取的串口：读取方先用 available() 判断有无数据，没有数据时不进入阻塞的 read
 */
public class NonBlockingSerialPort extends SerialPort {
}
