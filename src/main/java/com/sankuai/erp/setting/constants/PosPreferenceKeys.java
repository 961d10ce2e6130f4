/*
 * Preference key strings for the current POI name and id, tenant id, master-POS flag and device
 * id, shared so readers and writers use identical keys.
 */
package com.sankuai.erp.setting.constants;

public class PosPreferenceKeys {
    // 当前poi名称
    public static final String CURRENT_POI_NAME = "current_poiname";
    // 当前poi id
    public static final String CURRENT_POI_ID = "current_poi_id";
    // 当前租户ID
    public static final String CURRENT_TENANT_ID = "current_tenant_id";
    // 是否主pos
    public static final String IS_MASTER_POS = "is_master_pos";
	// 设备Id
	public static final String DEVICE_ID = "device_id";
}
