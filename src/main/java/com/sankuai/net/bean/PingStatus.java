/*
 * Immutable summary that PingChecker passes to onStatus after a run. The loss text keeps ping's
 * own digits, so both "0%" and "33.3%" are possible.
 */
package com.sankuai.net.bean;

/**
 * 一轮 ping 的统计：丢包率（如 "25%"）与最长往返时间（毫秒）。
 */
public class PingStatus {

    private final String packetsLost;
    private final float maxTimeTaken;

    public PingStatus(String packetsLost, float maxTimeTaken) {
        this.packetsLost = packetsLost;
        this.maxTimeTaken = maxTimeTaken;
    }

    public String getPacketsLost() {
        return packetsLost;
    }

    public float getMaxTimeTaken() {
        return maxTimeTaken;
    }
}
