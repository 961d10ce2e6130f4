/*
 * Names the snack order table and its twelve columns as greenDAO Property constants for building
 * queries against that table. The class holds no data and creates no table itself.
 */
package com.sankuai.erp.domain.client.dao;

import org.greenrobot.greendao.Property;

/**
 * 快餐挂单表 SNACK_ORDER 的列定义（greenDAO 属性），建表语句见 cashier 的 SnackDbHelper
 */
public final class SnackOrderDao {

    /**
     * The table name that any SQL built from these Properties must use.
     */
    public static final String TABLENAME = "SNACK_ORDER";

    /**
     * The constructor is private, so the class serves only as a holder of constants.
     */
    private SnackOrderDao() {
    }

    /**
     * 各列：序号、Java 类型、属性名、是否主键、列名
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it maps to the _id column. Query conditions
         * built from a Property write its columnName into SQL. When adding a column, give it the
         * next unused ordinal and keep the Java type in step with what the column stores.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public static final Property holdStatus = new Property(2, Integer.class, "holdStatus", false, "HOLD_STATUS");
        public static final Property TenantId = new Property(3, Integer.class, "tenantId", false, "TENANT_ID");
        public static final Property PoiId = new Property(4, Integer.class, "poiId", false, "POI_ID");
        public static final Property BusinessType = new Property(5, Integer.class, "businessType", false, "BUSINESS_TYPE");
        public static final Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public static final Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public static final Property CreatedTime = new Property(8, Long.class, "createdTime", false, "CREATED_TIME");
        public static final Property ModifyTime = new Property(9, Long.class, "modifyTime", false, "MODIFY_TIME");
        public static final Property Creator = new Property(10, Integer.class, "creator", false, "CREATOR");
        public static final Property VersionCode = new Property(11, Integer.class, "versionCode", false, "VERSION_CODE");
    }
}
