/*
 * Pushes an HttpDnsConfig into the HttpDns.getInstance() object at construction. It then hands out
 * okhttp Dns instances built by the subclass's createDns, either a fresh one on each getDns call
 * or one created once and reused through getCachedDns.
 */
package com.sankuai.ng.common.network.dns;

import com.meituan.android.httpdns.HttpDns;

import java.util.Collections;

import okhttp3.Dns;

public abstract class AbstractHttpDns implements DnsResolver {

    protected HttpDnsConfig provider;

    private Dns cachedDns;

    public AbstractHttpDns(HttpDnsConfig config) {
        if (config == null) {
            throw new NullPointerException("IHttpDnsProvider can not be null");
        }
        this.provider = config;

        HttpDns.getInstance().setAppId(config.getAppId());
        HttpDns.getInstance().setAccountId(config.getAccountId());
        HttpDns.getInstance().setEnableLog(config.isEnableLog());
        HttpDns.getInstance().setTimeout(config.getTimeout());
        // Collections.unmodifiableList throws NullPointerException when getIpList or getHostList
        // returns null, so both lists must be non-null.
        HttpDns.getInstance().setIpList(Collections.unmodifiableList(config.getIpList()));
        HttpDns.getInstance().setHostList(Collections.unmodifiableList(config.getHostList()));
    }

    @Override
    public Dns getDns() {
        return createDns();
    }

    @Override
    public Dns getCachedDns() {
        if (cachedDns == null) {
            cachedDns = createDns();
        }
        return cachedDns;
    }

    protected abstract Dns createDns();
}
