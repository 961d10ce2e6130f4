/*
 * Gathers constants shared across the framework. They include string keys for master and slave POS
 * state, query timestamps, debug URLs, media player configs, and version and device details.
 * Alongside these are display labels for debug groups, small numeric state and flag values, a
 * cache timeout and device role strings. Only static final fields are declared, so nothing here
 * holds changing state. Comparisons see the literal values, so editing a literal changes what they
 * match, while renaming a constant does not.
 */
package com.sankuai.erp.framework;

public class FrameworkConstants {

    public static final String SLAVE_TO_MASTER_FLAG = "slave_to_master_flag";

    public static final String ROTA_PRINT_INFO = "rota_print_info";

    public static final String ROTA_PRINT_DISH = "rota_print_dish";

    public static final String IS_NEED_RECOVER_DATA = "is_need_recover_data";

    public static final String MASTER_SLAVE_POS_KEY = "MASTER_SLAVE_POS";

    public static final String IS_NEED_UPDATE_CONFIG = "is_need_update_config";

    public static final String DC_ORDER_QUERY_TIME = "dc_order_query_time";

    public static final String DC_BILL_QUERY_TIME = "dc_bill_query_time";

    public static final String BUFFET_MESSAGE_QUERY_TIME = "buffet_message_query_time";

    /**
     * 商家侧和平台的网络没有走通之前的时间点特征值
     */
    public static final String NETWORK_ERROR_START = "network_error_start";

    public static final String PRE_DOMAIN_CONNECTION = "pre_domain_connection";

    public static final String CURRENT_IS_OFFLINE_LOGIN = "current_is_offline_login";

    /**
     * Named after their values, 1, 2 and 4; no constant for 3 is declared among these states.
     */
    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    public static final String CASHIER_CURRENT_DINNER_ORDER_ID = "cashier_current_dinner_order_id";
    public static final String CASHIER_CURRENT_SNACK_ORDER_ID = "cashier_current_snack_order_id";

    public static final String LS_CURRENT_VERSION_NAME = "ls_current_version_name";

    public static final int STATE_FOUR = 4;

    /**
     * Charset lookups such as Charset.forName accept this lowercase name, because charset names
     * are case-insensitive.
     */
    public static final String CHARSET_UTF8 = "utf-8";

    public static final String SP_FINGER_REPORT_TIME = "sp_finger_report_time";

    /**
     * Package-private, so only classes in com.sankuai.erp.framework can read these two flags.
     */
    static final int FLAG_ONE = 1;

    static final int FLAG_THREE = 3;

    /**
     * The media player keys share the MEDIA_PLAYER_CONFIG_ONLINE_ prefix; the WAIMAI key declared
     * further down follows the same pattern.
     */
    public static final String SAOMAQIANG_ONLINE_MEDIA_CONFIG_KEY = "MEDIA_PLAYER_CONFIG_ONLINE_SAOMAQIANG";
    public static final String TAIKA_ONLINE_MEDIA_CONFIG_KEY = "MEDIA_PLAYER_CONFIG_ONLINE_TAIKA";
    public static final String CALL_WAITER_ONLINE_MEDIA_CONFIG_KEY = "MEDIA_PLAYER_CONFIG_ONLINE_CALL_WAITER";
    public static final String BUFFET_ONLINE_MEDIA_CONFIG_KEY = "MEDIA_PLAYER_CONFIG_ONLINE_BUFFET";

    public static final String USER_NAME = "user_name";

    public static final String WAIMAI_ONLINE_MEDIA_CONFIG_KEY = "MEDIA_PLAYER_CONFIG_ONLINE_WAIMAI";

    //调试界面相关
    public static final String DEBUG_POS_URL_KEY = "sp_debug_pos_url";
    public static final String DEBUG_PLAT_URL_KEY = "sp_debug_plat_url";
    public static final String DEBUG_PASSPORT_URL_KEY = "sp_debug_passport_url";
    public static final String DEBUG_WAIMAI_URL_KEY = "sp_debug_waimai_url";
    public static final String DEBUG_CRM_H5_URL_KEY = "sp_debug_crm_h5_url";
    /**
     * These five are display labels, not key strings like the debug URL keys above.
     */
    public static final String LABEL_GROUP_1 = "经营后台";
    public static final String LABEL_GROUP_2 = "平台接口";
    public static final String LABEL_GROUP_3 = "登陆";
    public static final String LABEL_GROUP_4 = "外卖";
    public static final String CRM_LABEL = "CRM";

    public static final String MASTER_POS_IP = "master_pos_ip";

    /**
     * 存储主POS:ID字段数据
     */
    public static final String MASTER_POS_ID_KEY = "master_pos_pos_id";
    /**
     * 存储主POS：device_id字段数据
     */
    public static final String MASTER_POS_DEVICE_ID_KEY = "master_pos_device_id";
    /**
     * 存储主POS：business_type字段数据
     */
    public static final String MASTER_POS_BUSINESS_TYPE = "master_pos_business_type";
    public static final String CURRENT_VERSION = "current_version";
    public static final String OLD_VERSION = "old_version";

    public static final String WAIMAI_TYPE = "waimai";
    public static final String WAITER_TYPE = "waiter";

    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ID = "device_id";
    public static final String CURRENT_POI_NAME = "current_poiname";
    public static final String CURRENT_POI_ID = "current_poi_id";
    public static final String IS_MASTER_POS = "is_master_pos";

    /**
     * A boxed Long holding 3600 seconds, which is one hour. Since 3600 lies outside the Long cache
     * of -128 to 127, compare it with equals or after unboxing, not with ==.
     */
    public static final Long CACHE_TIMEOUT_SECONDS = 3600L;
    /**
     * A boxed zero; autoboxing goes through Long.valueOf, which serves this value from the Long
     * cache.
     */
    public static final Long ZERO_LONG_VALUE = 0L;

    /**
     * Role and platform strings. VALUE_ONE and VALUE_TWO are the text "1" and "2", so they never
     * equal the int constants above.
     */
    public static class DeviceConstants {
        public static final String VALUE_ONE = "1";
        public static final String VALUE_TWO = "2";
        public static final String PLATFORM_ANDROID = "android";
        public static final String ROLE_MASTER_POS = "MasterPos";
        public static final String ROLE_SLAVE_POS = "SlavePos";
    }
}
