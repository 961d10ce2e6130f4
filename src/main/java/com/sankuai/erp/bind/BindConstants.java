/*
 * Gathers string constants for the binding component: key names, a JSON media type, fixed value
 * strings in BindValues, and one integer request code. BindSdk uses IS_NEW_BIND_POI and
 * CURRENT_TENANT_ID as SharedPreferences keys. The class holds no state and has no methods.
 */
package com.sankuai.erp.bind;

/**
 * 绑定常量类
 */
public class BindConstants {
    /**
     * Each key string in this group is distinct, so no two constants name the same preference
     * entry.
     */
    public static final String USER_NAME = "user_name";
    public static final String MASTER_POS_IP = "master_pos_ip";
    public static final String MASTER_POS_POS_ID = "master_pos_pos_id";
    public static final String MASTER_POS_DEVICE_ID = "master_pos_device_id";
    public static final String MASTER_POS_BUSINESS_TYPE = "master_pos_business_type";
    public static final String SLAVE_TO_MASTER_FLAG = "slave_to_master_flag";
    public static final String CURRENT_VERSION = "current_version";
    public static final String CURRENT_POI_NAME = "current_poiname";
    public static final String CURRENT_POI_ID = "current_poi_id";
    /**
     * preference中存储的当前租户ID
     */
    public static final String CURRENT_TENANT_ID = "current_tenant_id";
    public static final String DEVICE_ID = "device_id";
    public static final String IS_MASTER_POS = "is_master_pos";
    public static final String CURRENT_IS_OFFLINE_LOGIN = "current_is_offline_login";
    public static final String DEVICE_NAME = "device_name";
    public static final String IS_NEED_RECOVER_DATA = "is_need_recover_data";
    public static final String IS_NEW_BIND_POI = "is_new_bind_poi";
    public static final String IS_NEED_UPDATE_CONFIG = "is_need_update_config";
    public static final String ACTION_CHECK_MASTER_POS_FINISH = "action_check_master_pos_finish";
    /**
     * Standard MIME type for JSON request and response bodies.
     */
    public static final String JSON_MEDIA_TYPE = "application/json";

    /**
     * Fixed value strings, kept apart from the key names above; DEVICE_TYPE_ONE and
     * DEVICE_TYPE_TWO hold digits as text, so compare them as strings, not ints.
     */
    public static class BindValues {
        /**
         * 客户端平台为安卓
         */
        public static final String PLATFORM_ANDROID = "android";
        public static final String DEVICE_TYPE_ONE = "1";
        public static final String DEVICE_TYPE_TWO = "2";

        /**
         * 主机
         */
        public static final String MASTER_POS_LABEL = "MasterPos";

        /**
         * 从机
         */
        public static final String SLAVE_POS_LABEL = "SlavePos";
    }

    /**
     * Plain int constant rather than a key string; any code compared against it must use this same
     * value.
     */
    public static final int REQUEST_CODE = 105030;
}
