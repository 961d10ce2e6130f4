/*
 * Concrete AbstractHttpDns that builds an OkHttp3Dns from the configured IP list and the Android
 * Context. It routes the resolver's log lines to LogUtil under the HttpDns tag.
 */
package com.sankuai.ng.common.network.httpdns;

import android.content.Context;

import com.meituan.android.httpdns.HttpDnsLogger;
import com.meituan.android.okhttp3dns.OkHttp3Dns;
import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.dns.AbstractHttpDns;
import com.sankuai.ng.common.network.dns.HttpDnsConfig;

import java.util.Collections;

import okhttp3.Dns;

public class DefaultHttpDnsProvider extends AbstractHttpDns {

    private Context context;

    public DefaultHttpDnsProvider(HttpDnsConfig config, Context context) {
        super(config);
        this.context = context;
    }

    @Override
    protected Dns createDns() {
        // Runs on every getDns call and on the first getCachedDns call, so each non-cached call
        // builds a new resolver with a fresh logger.
        return new OkHttp3Dns.Builder()
                .ipList(Collections.unmodifiableList(provider.getIpList()))
                .logger(new HttpDnsLogger() {

                    @Override
                    public void log(String log) {
                        LogUtil.info("HttpDns", log);
                    }
                }).build(context);
    }


}
