/*
 * Mutable data holder for one network diagnostic result of a poi: check type, speed, packet loss
 * rate, delay, network type and signal strength, each with a getter and setter and no validation;
 * the class carries the @NoProGuard annotation.
 */
package com.sankuai.erp.setting.utils;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class DiagnosticResultBody {

    /**
     * Fields stay at 0 or null until set, so an unset value cannot be told apart from a measured
     * 0.
     */
    private int poiId;

    // 诊断类型
    private String checkType;

    // 下载
    private int speed;

    // 丢包率
    private double packetLossRate;

    // 延时
    private int delay;

    // 当前网络
    private int networkType;

    // 信号强度
    private int signalIntensity;

    /**
     * No-arg constructor; all values are filled in through the setters.
     */
    public DiagnosticResultBody() {
    }


    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public double getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(double packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(int signalIntensity) {
        this.signalIntensity = signalIntensity;
    }
}
