/*
 * Holds the platform network tool interface and an int-to-dotted IPv4 converter.
 */
package com.sankuai.erp.core.net;

/**
 * 网络工具，由平台（Environment）提供实现
 */
public class NetworkUtils {

    /**
     * 小端整数形式的 IPv4 地址（如 DhcpInfo.gateway）转为点分形式
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public interface NetworkTool {

        String getGateway();

        String getMacAddress(String targetIP);
    }
}
