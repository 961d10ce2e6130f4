/*
 * Holds string constants used by client-facing code: client type identifiers, request parameter
 * names a client sends (login token, device id, OS, channel, model, version, tenant and store ids,
 * device role, platform), the two device role values, and separators. Each is a public static
 * final String literal, so Java inlines the value into the classes that use it, and changing one
 * means recompiling those classes.
 */
package com.sankuai.merchant.platform.constants;

/**
 * 客户端相关基础常量
 *
 */
public class BizInfo {
    /**
     * Client type identifier for the Android POS app, written in lowercase like the two waiter
     * identifiers below.
     */
    public static final String ANDROID_POS             = "androidpos";

    /**
     * Client type identifier for the Android waiter app.
     */
    public static final String ANDROID_WAITER          = "androidwaiter";

    /**
     * Client type identifier for the iOS waiter app.
     */
    public static final String IOS_WAITER             = "ioswaiter";
    /**
     * 分隔符：按句点split用的正则
     */
    public static final String CONNECTOR_FULLSTOP4SPLIT   = "\\.";
    /**
     * 连接符号connector
     */
    public static final String CONNECTOR_COLON         = ":";
    /**
     * 客户端参数：登录Token
     */
    public static final String LOGIN_TOKEN             = "login_token";
    /**
     * Pos设备ID
     */
    public static final String POS_ID                  = "device_id";
    /**
     * 来源参数
     */
    public static final String PARAM_SOURCE_KEY        = "s";
    /**
     * Holds the same key "s" as PARAM_SOURCE_KEY, so both names refer to the same request
     * parameter.
     */
    public static final String OS_PARAM                = "s";
    /**
     * OS
     */
    public static final String OS                      = "os";
    /**
     * 渠道
     */
    public static final String CHANNEL                 = "channel";
    /**
     * 机型
     */
    public static final String MODEL                   = "model";
    /**
     * 版本
     */
    public static final String SDK                     = "sdk";
    /**
     * 版本名称
     */
    public static final String VERSION_NAME_CODE       = "v";
    /**
     * 版本 Code
     */
    public static final String VERSION_CODE            = "versionCode";
    /**
     * 系统特征码
     */
    public static final String OS_TYPE                 = "os_type";
    /**
     * 门店ID
     */
    public static final String BIZ_ACCT_ID             = "biz_acct_id";
    /**
     * Store id under the camelCase key "poiId", which is a different key from the snake_case
     * "biz_acct_id" above.
     */
    public static final String POI_ID                  = "poiId";
    /**
     * 配置时间戳
     */
    public static final String CONFIG_TS               = "config_ts";
    /**
     * 联动配置版本
     */
    public static final String LINKAGE_CONFIG_VERSION   = "linkageConfigVersion";

    /**
     * 租户标识
     */
    public static final String TENANT_ID               = "tenantId";
    /**
     * 设备标识
     */
    public static final String DEVICE_UUID_KEY         = "uuid";
    /**
     * 设备品牌
     */
    public static final String POS_BRAND               = "pos_brand";
    
    
    /**
     * Master设备
     */
    public static final String MASTER_POS_ID           = "mpos_id";

    /**
     * 主POS
     */
    public static final String MASTERPOS               = "MasterPos";
    /**
     * 从POS
     */
    public static final String SLAVEPOS                = "SlavePos";
    /**
     * 设备角色
     */
    public static final String DEVICE_ROLE             = "role";
    /**
     * 请求平台
     */
    public static final String PLATFORM                = "platform";
}
