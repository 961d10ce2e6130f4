/*
 * A singleton holds one process-wide sandbox string. The field is volatile, so a value set on one
 * thread is visible to readers on other threads; there is no other synchronization.
 */
package com.sankuai.erp.common.http;

/**
 * 当前的沙箱标识，由推送下发，云端请求带上 sandbox 头
 */
public class SandboxManager {

    private static final SandboxManager INSTANCE = new SandboxManager();

    private volatile String sandbox;

    private SandboxManager() {
    }

    public static SandboxManager getInstance() {
        return INSTANCE;
    }

    /**
     * 未设置时为 null
     */
    public String getSandbox() {
        return sandbox;
    }

    public void setSandbox(String sandbox) {
        this.sandbox = sandbox;
    }
}
