/*
 * Mutable settings holder for HTTP DNS with no validation. Unset ids read as null and an unset
 * timeout reads as 0, so readers must handle those values.
 */
package com.sankuai.ng.common.network.dns;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP DNS 的配置。
 */
public class HttpDnsConfig {

    private String appId;
    private String accountId;
    private boolean enableLog;
    private long timeout;
    /**
     * Both lists start out empty rather than null. The setters store whatever list they are given,
     * including null. The getters return that same list object, so changes made through it show in
     * the config.
     */
    private List<String> ipList = new ArrayList<>();
    private List<String> hostList = new ArrayList<>();

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public List<String> getHostList() {
        return hostList;
    }

    public void setHostList(List<String> hostList) {
        this.hostList = hostList;
    }
}
