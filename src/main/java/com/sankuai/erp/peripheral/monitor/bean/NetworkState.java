/*
 * Immutable result of one ping measurement: packets sent and received, loss rate, round-trip
 * statistics, TTL, target address, start time, time spent and a status code. Every field is final
 * and is set once by the twelve-argument constructor, either directly or through
 * NetworkStateBuilder. When serialized with Gson, the fields use the snake_case names from
 * @SerializedName, and toString prints the same names so log lines match the JSON keys.
 */
package com.sankuai.erp.peripheral.monitor.bean;

import com.google.gson.annotations.SerializedName;

public class NetworkState {

    /**
     * 丢包率
     */
    @SerializedName("loss_rate")
    private final float lossRate;

    /**
     * 返回包个数
     */
    @SerializedName("receive")
    private final int receive;

    /**
     * 发送包的个数
     */
    @SerializedName("transmitted")
    private final int transmitted;

    /**
     * rtt平均值
     */
    @SerializedName("rtt_avg")
    private final float rttAvg;

    /**
     * 最大rtt
     */
    @SerializedName("rtt_max")
    private final float rttMax;

    /**
     * 最小rtt
     */
    @SerializedName("rtt_min")
    private final float rttMin;

    /**
     * rtt标准差
     */
    @SerializedName("rtt_std_dev")
    private final float rttStdDev;

    /**
     * ttl
     */
    @SerializedName("ttl")
    private final int ttl;

    /**
     * 地址
     */
    @SerializedName("address")
    private final String address;

    /**
     * 开始时间
     */
    @SerializedName("start_time")
    private final long startTime;

    /**
     * 花费时间
     */
    @SerializedName("cost_time")
    private final long costTime;

    /**
     * ping状态
     */
    @SerializedName("ping_status")
    private final int pingStatus;

    /**
     * Arguments are positional, and neighbours often share a type: four floats from rttAvg through
     * rttStdDev, and the two longs startTime and costTime. Swapping two of them still compiles and
     * silently misassigns values; the builder's named methods avoid that.
     */
    public NetworkState(float lossRate, int receive, int transmitted, float rttAvg, float rttMax, float rttMin, float rttStdDev, int ttl, String address, long startTime, long costTime, int pingStatus) {
        // No argument is validated; negative counts or a null address are stored as given.
        this.lossRate = lossRate;
        this.receive = receive;
        this.transmitted = transmitted;
        this.rttAvg = rttAvg;
        this.rttMax = rttMax;
        this.rttMin = rttMin;
        this.rttStdDev = rttStdDev;
        this.ttl = ttl;
        this.address = address;
        this.startTime = startTime;
        this.costTime = costTime;
        this.pingStatus = pingStatus;
    }

    public float getLossRate() {
        return lossRate;
    }

    public int getReceive() {
        return receive;
    }

    public int getTransmitted() {
        return transmitted;
    }

    public float getRttAvg() {
        return rttAvg;
    }

    public float getRttMax() {
        return rttMax;
    }

    public float getRttMin() {
        return rttMin;
    }

    public float getRttStdDev() {
        return rttStdDev;
    }

    public int getTtl() {
        return ttl;
    }

    public String getAddress() {
        return address;
    }

    /**
     * startTime and costTime are stored as passed, with no unit conversion or check, so their unit
     * is whatever the caller used.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public int getPingStatus() {
        return pingStatus;
    }

    @Override
    public String toString() {
        // A null address prints as address='null', since string concatenation renders null as that
        // text.
        return "NetworkState{" +
                "loss_rate=" + lossRate +
                ", receive=" + receive +
                ", transmitted=" + transmitted +
                ", rtt_avg=" + rttAvg +
                ", rtt_max=" + rttMax +
                ", rtt_min=" + rttMin +
                ", rtt_std_dev=" + rttStdDev +
                ", ttl=" + ttl +
                ", address='" + address + '\'' +
                ", start_time=" + startTime +
                ", cost_time=" + costTime +
                ", ping_status=" + pingStatus +
                '}';
    }

    /**
     * Setters may be called in any order and repeated, with the last value kept; any value not set
     * reaches the constructor as 0, 0.0 or null.
     */
    public static final class NetworkStateBuilder {
        private float lossRate;
        private int receive;
        private int transmitted;
        private float rttAvg;
        private float rttMax;
        private float rttMin;
        private float rttStdDev;
        private int ttl;
        private String address;
        private long startTime;
        private long costTime;
        private int pingStatus;

        /**
         * Private, so newBuilder is the only way to get one.
         */
        private NetworkStateBuilder() {
        }

        public static NetworkStateBuilder newBuilder() {
            return new NetworkStateBuilder();
        }

        public NetworkStateBuilder withLossRate(float lossRate) {
            this.lossRate = lossRate;
            return this;
        }

        public NetworkStateBuilder withReceive(int receive) {
            this.receive = receive;
            return this;
        }

        public NetworkStateBuilder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public NetworkStateBuilder withCostTime(long costTime) {
            this.costTime = costTime;
            return this;
        }

        public NetworkStateBuilder withPingStatus(int pingStatus) {
            this.pingStatus = pingStatus;
            return this;
        }


        public NetworkStateBuilder withTransmitted(int transmitted) {
            this.transmitted = transmitted;
            return this;
        }

        public NetworkStateBuilder withRttAvg(float rttAvg) {
            this.rttAvg = rttAvg;
            return this;
        }

        public NetworkStateBuilder withRttMax(float rttMax) {
            this.rttMax = rttMax;
            return this;
        }

        public NetworkStateBuilder withRttMin(float rttMin) {
            this.rttMin = rttMin;
            return this;
        }

        public NetworkStateBuilder withRttStdDev(float rttStdDev) {
            this.rttStdDev = rttStdDev;
            return this;
        }

        public NetworkStateBuilder withTtl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public NetworkStateBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Each call creates a new NetworkState from the current values, so one builder can produce
         * several states, and later ones reflect any with calls made in between.
         */
        public NetworkState build() {
            // Fields are passed in the constructor's order, which differs from the order of the
            // with methods above; a fresh builder gives a state with every number zero and a null
            // address.
            return new NetworkState(lossRate, receive, transmitted, rttAvg, rttMax, rttMin, rttStdDev, ttl, address, startTime, costTime, pingStatus);
        }
    }
}
