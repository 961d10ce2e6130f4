/*
 * Supplies Dns lookups. DnsManager calls only getCachedDns.
 */
package com.sankuai.ng.common.network.dns;

import okhttp3.Dns;

/**
 * 域名解析方式。
 */
public interface DnsResolver {

    Dns getDns();

    /**
     * 复用同一个解析器实例。
     */
    Dns getCachedDns();
}
