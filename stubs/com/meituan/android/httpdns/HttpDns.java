// Stand-in for the maker's HTTP DNS SDK, written from its callers.
// Settings only: with no HTTP DNS service, names resolve through the system (see OkHttp3Dns).
package com.meituan.android.httpdns;

import java.util.ArrayList;
import java.util.List;

public final class HttpDns {

    private static final HttpDns INSTANCE = new HttpDns();

    private String appId;
    private String accountId;
    private boolean enableLog;
    private long timeout;
    private List<String> ipList = new ArrayList<>();
    private List<String> hostList = new ArrayList<>();

    private HttpDns() {
    }

    public static HttpDns getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public void setHostList(List<String> hostList) {
        this.hostList = hostList;
    }

    public List<String> getHostList() {
        return hostList;
    }
}
