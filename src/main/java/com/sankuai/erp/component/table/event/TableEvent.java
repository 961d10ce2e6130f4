/*
 * Constant holder for the table component: analytics page and event identifiers, integer request
 * codes, message action names, and string keys for area and edit arguments. Callers match these by
 * exact value, so changing a value breaks any code or data still using the old one.
 */
package com.sankuai.erp.component.table.event;

/**
 * 事件KEY
 */
public class TableEvent {

    public static final String RESTAURANT_TYPE_INTERNET = "internetrestaurant";
    public static final String ECO_CID_PVVJKAZB = "c_eco_pvvjkazb";
    public static final String ECO_CID_4SD5W25E = "c_eco_4sd5w25e";
    public static final String ECO_BID_0EJAG5F0 = "b_eco_0ejag5f0_mc";
    public static final String ECO_CID_WG6EP5I7 = "c_eco_wg6ep5i7";
    public static final String ECO_BID_T7Z0M5T1 = "b_eco_t7z0m5t1_mc";


    //Request
    public static final int REQUEST_TABLE_EDIT = 1000000;
    /**
     * Request codes sit one apart in the 1000000 block, while REQUEST_ORDER_MODE uses 2000000,
     * which keeps the two groups of codes distinct.
     */
    public static final int REQUEST_TABLE_SELECT = 1000001;
    public static final int REQUEST_TABLE_MERGE = 1000002;

    public static final String TABLE = "table";

    /**
     * MODE_SINGLE is 1; this class defines no other mode value.
     */
    public static final int MODE_SINGLE = 1;

    //MC标点
    public static final String CID_8RKLY6RY = "c_8rkly6ry";
    public static final String PAGE_DINNER_TABLE_UNPAID = "PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED";
    public static final String BID_1SVTW9VW = "b_1svtw9vw";
    public static final String BID_OI26IXMT = "b_oi26ixmt";
    public static final String BID_ZXCNKCDO = "b_zxcnkcdo";
    public static final String BID_AI8U9C64 = "b_ai8u9c64";
    public static final String BID_7UKUBPE4 = "b_7ukubpe4";
    public static final String BID_T67HMQOJ = "b_t67hmqoj";
    public static final String BID_0K5ILEMI = "b_0k5ilemi";
    public static final String BID_DBBCVJ2Z = "b_dbbcvj2z";
    public static final String BID_TL83JJVA = "b_tl83jjva";
    public static final String BID_YN2XG7P3 = "b_yn2xg7p3";
    /**
     * Holds the same value as CID_8RKLY6RY, so either name yields the identical string.
     */
    public static final String MC_CID_8RKLY6RY = "c_8rkly6ry";

    public static final String GROUP_COMPONENT_ORDER = "group_component_order";

    public static final int REQUEST_ORDER_MODE = 2000000;

    //桌子消息
    public static final String ACTION_TABLE_INIT = "action_table_init";
    public static final String ACTION_TABLE_CHANGED = "action_table_changed";
    public static final String ACTION_TABLE_CHANGED_LIST = "action_table_changed_list";

    //切换区域桌子
    public static final String AREA_ID = "areaId";
    public static final String AREA_NAME = "areaName";
    public static final String AREA_EDIT = "areaEdit";

    //区域列表
    public static final String AREA_LIST = "areaList";

    //桌子表结果可编辑
    public static final String TABLE_EDIT = "tableEdit";

    public static final String CAN_OPERATE = "canOperate";
}
