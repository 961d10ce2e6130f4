/*
 * An immutable host and port pair; BaseXmdConfig supplies three of them through separate getters.
 */
package com.sankuai.ng.common.xmd.bean;

/**
 * XMD 长连接服务的一个接入点。
 */
public class XmdEndpoint {

    private final String host;
    private final int port;

    public XmdEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
