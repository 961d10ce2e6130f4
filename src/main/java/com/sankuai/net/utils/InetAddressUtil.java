/*
 * Wraps NetworkUtil.firstIpv4 so that callers get null instead of a checked SocketException when
 * the interfaces cannot be listed.
 */
package com.sankuai.net.utils;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * 本机地址。
 */
public final class InetAddressUtil {

    private InetAddressUtil() {
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时为 null。
     */
    public static InetAddress getLocalAddress() {
        try {
            return NetworkUtil.firstIpv4();
        } catch (SocketException e) {
            return null;
        }
    }
}
