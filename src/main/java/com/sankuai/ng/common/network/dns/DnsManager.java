/*
 * Process-wide holder of the resolver that network clients should use. getDns copies the volatile
 * field into a local once, so a concurrent setResolver(null) cannot clear it between the null
 * check and the call. Without a resolver it returns Dns.SYSTEM.
 */
package com.sankuai.ng.common.network.dns;

import okhttp3.Dns;

/**
 * 网络请求使用的域名解析：设置了解析器时用它（复用实例），否则用系统解析。
 */
public final class DnsManager {

    private static final DnsManager INSTANCE = new DnsManager();

    private volatile DnsResolver resolver;

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public void setResolver(DnsResolver resolver) {
        this.resolver = resolver;
    }

    public Dns getDns() {
        DnsResolver current = resolver;
        return current == null ? Dns.SYSTEM : current.getCachedDns();
    }
}
