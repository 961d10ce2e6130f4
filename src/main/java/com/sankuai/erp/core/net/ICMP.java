/*
 * Ping hook implemented by the platform. It gives one boolean result for an IP string.
 */
package com.sankuai.erp.core.net;

/**
 * ping，由平台提供实现
 */
public interface ICMP {

    boolean ping(String ip);
}
