/*
 * Holds four on/off switches for diagnostic checks (network speed, stability, signal strength) and
 * for feedback. Each is read and written through a plain getter and setter with no checks or
 * shared state.
 */
package com.sankuai.erp.cashier.diagnostic;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

/**
 * 诊断子模块
 */
@NoProGuard
public class DiagnosticChildModule {

    /**
     * 网络速度测试是否开启
     */
    private boolean networkSpeed;
    /**
     * 网络稳定性测试是否开启
     */
    private boolean networkStable;
    /**
     * 网络信号强度测试是否开启
     */
    private boolean signalIntensity;
    /**
     * 是否启用反馈功能
     */
    private boolean feedback;

    /**
     * Leaves all four flags at false until a setter runs, so an object built here enables nothing.
     */
    public DiagnosticChildModule() {
    }

    public boolean isNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(boolean networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public boolean isNetworkStable() {
        return networkStable;
    }

    public void setNetworkStable(boolean networkStable) {
        this.networkStable = networkStable;
    }

    public boolean isSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(boolean signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }
}
