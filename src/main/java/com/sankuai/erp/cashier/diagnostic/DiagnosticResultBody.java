/*
 * Carries one diagnostic result as plain fields: a poi id, a check type string, speed, packet loss
 * rate, delay, network type and signal intensity. Each field is set and read through its own
 * accessor with no validation or conversion.
 */
package com.sankuai.erp.cashier.diagnostic;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class DiagnosticResultBody {
    private int poiId;

    private String checkType;

    private int speed;

    private double packetLossRate;

    private int delay;

    private int networkType;

    private int signalIntensity;

    /**
     * Numeric fields start at 0 and checkType at null until set. packetLossRate is the only
     * fractional value; the rest are whole ints.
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
