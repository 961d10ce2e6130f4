/*
 * Static helpers that delegate to HmacSigner and NetworkUtils for HMAC signing, the device IPv4
 * address, and ICMP or TCP reachability checks. LsSignatureInterceptor signs its requests through
 * signature.
 */
package com.sankuai.erp.common.http;

import com.sankuai.erp.platform.util.HmacSigner;
import com.sankuai.erp.platform.util.NetworkUtils;

/**
 * 网络辅助：请求签名、本机 IP、主机可达性检测
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * HmacSHA1 签名
     */
    public static String signature(String content, String secret) {
        return HmacSigner.sign(content, secret);
    }

    /**
     * 本机 IPv4 地址，没有时为空
     */
    public static String getLocalIpAddress() {
        return NetworkUtils.getLocalIpv4Address();
    }

    /**
     * ping 主机，会阻塞调用线程
     */
    public static boolean ICMPPing(String host) {
        return NetworkUtils.pingHostWorker(host);
    }

    /**
     * TCP 连接主机端口，会阻塞调用线程
     */
    public static boolean TCPPing(String host, int port) {
        return NetworkUtils.isPortReachable(host, port);
    }
}
