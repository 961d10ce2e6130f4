package com.sankuai.erp.waimai.platform.constants;

/**
 * MediaPlayer播放配置key
 *
 */
public class MediaPlayerConfigKeys {
    // 扫码枪播报
    public static final String PLAYER_CONFIG_SAOMAQIANG = "MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG";
    // 台卡
    public static final String PLAYER_CONFIG_TAIKA = "MEDIA_PLAYER_CONFIG_ONLINE_TAIKA";
    // 呼叫服务员
    public static final String PLAYER_CONFIG_CALL_WAITER = "MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER";
    // 自助点餐
    public static final String PLAYER_CONFIG_BUFFET = "MEDIA_PLAYER_CONFIG_ONLINE_BUFFET";
    // 外卖
    public static final String PLAYER_CONFIG_WAIMAI = "MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI";
}
