/*
 * Describes one serial port as a base name plus a numeric index, together with the matching device
 * file and the two supported baud rates.
 */
package com.sankuai.erp.device.serial.driver;

import android.support.annotation.Keep;

import java.io.File;

/**
 * 串口设备实体对象
 */
@Keep
public class SerialDevice {
    public String id;
    public String name;
    public File deviceFile;
    /**
     * @deprecated 是否连接标志
     */
    @Deprecated
    public boolean isConnect;

    public SerialDevice(String name, int id) {
        this.name = name;
        this.id = String.valueOf(id);
        // The path joins the name and the index with no separator. Name "/dev/ttyS" with id 1
        // gives "/dev/ttyS1", the same text that getFullName returns.
        this.deviceFile = new File(name + id);
    }

    /**
     * Leaves every field null or false, so getFullName returns "nullnull" until the fields are
     * filled in.
     */
    public SerialDevice() {
    }

    public String getFullName() {
        return name + id;
    }

    @Override
    public String toString() {
        return "SerialDevice{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", deviceFile=" + deviceFile +
                ", isConnect=" + isConnect +
                '}';
    }

    /**
     * 波特率
     * "9600","2400"
     */
    public enum BaudRate {
        /**
         * getBaudRate yields the plain integer, for example 9600 for B_9600.
         */
        B_9600(9600),
        B_2400(2400);

        private int baudRate;

        BaudRate(int baudRate) {
            this.baudRate = baudRate;
        }

        public int getBaudRate() {
            return baudRate;
        }
    }
}
