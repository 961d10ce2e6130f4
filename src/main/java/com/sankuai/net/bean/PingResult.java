/*
 * Immutable record of one ping reply, holding its ICMP sequence number and round-trip time as
 * parsed by PingChecker from the ping output.
 */
package com.sankuai.net.bean;

/**
 * 一次 ping 回包。
 */
public class PingResult {

    private final int seq;
    private final float timeTaken;

    public PingResult(int seq, float timeTaken) {
        this.seq = seq;
        this.timeTaken = timeTaken;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * 往返时间（毫秒）。
     */
    public float getTimeTaken() {
        return timeTaken;
    }
}
