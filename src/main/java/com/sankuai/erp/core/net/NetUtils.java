/*
 * Static network facade. The local IP and IP checks delegate to IpAddressHelper, and MAC lookup
 * goes to a platform NetworkTool installed through setNetworkTool.
 */
package com.sankuai.erp.core.net;

/**
 * 网络工具
 */
public class NetUtils {

    /**
     * Null until setNetworkTool is called. While null, getMacAddress returns "".
     */
    private static NetworkUtils.NetworkTool networkTool;

    public static void setNetworkTool(NetworkUtils.NetworkTool tool) {
        networkTool = tool;
    }

    public static String getLocalIp() {
        return IpAddressHelper.getLocalIp();
    }

    public static boolean isValidIp(String ip) {
        return IpAddressHelper.isValidIpv4(ip);
    }

    /**
     * 局域网内 ip 对应的 MAC 地址，没有平台网络工具时返回空串
     */
    public static String getMacAddress(String ip) {
        return networkTool == null ? "" : networkTool.getMacAddress(ip);
    }
}
