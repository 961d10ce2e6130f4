/*
 * Preference keys, one per online voice channel, that VoiceNotifier looks up to decide whether
 * that channel may speak. A key with no stored value counts as enabled.
 */
package com.sankuai.erp.module.buffet.component;

public class VoiceConfigKeys {

    /**
     * 扫码枪
     */
    public static final String scanCodeConfigKey = "MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG";

    /**
     * 台卡
     */
    public static final String tableConfigKey = "MEDIA_PLAYER_CONFIG_ONLINE_TAIKA";

    /**
     * 呼叫服务
     */
    public static final String callWaiterConfigKey = "MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER";

    /**
     * 自助点餐
     */
    public static final String buffetConfigKey = "MEDIA_PLAYER_CONFIG_ONLINE_BUFFET";

    /**
     * 外卖
     */
    public static final String takeoutConfigKey = "MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI";
}
