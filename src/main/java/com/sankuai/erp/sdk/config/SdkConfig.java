/*
 * Process-wide singleton of feature switches, read through getInstance.
 */
package com.sankuai.erp.sdk.config;

/**
 * SDK 功能开关
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    /**
     * 会员资产支付，默认关闭
     */
    private volatile boolean vipAssetEnabled;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A volatile read, so a value written by another thread is seen without locking.
     */
    public boolean isVipAssetEnabled() {
        return vipAssetEnabled;
    }
}
