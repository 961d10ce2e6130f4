/*
 * Describes one cash-register model's serial setup: brand, model and extra text identify the
 * model, and two Serial entries give the device path prefix, port number and speed for the scale
 * and for the customer display. The outer class has only the implicit no-argument constructor and
 * setters, while Serial is immutable once built.
 */
package com.sankuai.erp.device.serial.driver;

/**
 * 一种收银机型号的串口配置：电子秤串口和客显串口（Gson 从 SerialConfig.json 或外设配置构造）
 */
public class DeviceConfigBean {

    /**
     * 品牌、型号、附加信息都为空的一项是默认配置
     */
    private String brand;
    private String model;
    private String extra;
    /**
     * Either Serial stays null when the source does not supply it, and the getters then return
     * null.
     */
    private Serial weightSerial;
    private Serial customerShowSerial;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Serial getWeightSerial() {
        return weightSerial;
    }

    public void setWeightSerial(Serial weightSerial) {
        this.weightSerial = weightSerial;
    }

    public Serial getCustomerShowSerial() {
        return customerShowSerial;
    }

    public void setCustomerShowSerial(Serial customerShowSerial) {
        this.customerShowSerial = customerShowSerial;
    }

    /**
     * 串口：设备路径前缀（如 /dev/ttyS）、串口号和波特率（0 表示按设备默认）
     */
    public static class Serial {
        private String name;
        private int port;
        private int baudRate;

        public Serial(String name, int port, int baudRate) {
            this.name = name;
            this.port = port;
            this.baudRate = baudRate;
        }

        public String getName() {
            return name;
        }

        public int getPort() {
            return port;
        }

        public int getBaudRate() {
            return baudRate;
        }

        @Override
        public String toString() {
            // Prints all three fields as they are, which makes a chosen port easy to read in logs.
            return "Serial{name=" + name + ", port=" + port + ", baudRate=" + baudRate + "}";
        }
    }
}
