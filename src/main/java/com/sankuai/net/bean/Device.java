/*
 * Holds the text IP address of one host that answered the subnet scan.
 */
package com.sankuai.net.bean;

/**
 * 子网内应答的设备。
 */
public class Device {

    private final String ip;

    public Device(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
