/*
 * Names the SharedPreferences keys for the current store, tenant, device and role; the login
 * presenter reads POI_ID and TENANT_ID from the default preferences.
 */
package com.sankuai.erp.permissionbiz.constant;

public class PreferenceKeys {
    // 当前门店id
    public static final String POI_ID = "current_poi_id";

    // 当前门店名
    public static final String POI_NAME = "current_poiname";

    // 当前租户id
    public static final String TENANT_ID = "current_tenant_id";

    // 标识 app本地唯一标识
    public static final String DEVICE_ID = "device_id";

    // 标识 当前店长、收银员角色
    public static final String IS_MASTER_POS  = "is_master_pos";
    /**
     * Has the same string as IS_MASTER_POS, so both constants address one stored entry.
     */
    public static final String IS_MASTER_POS_2  = "is_master_pos";

}
