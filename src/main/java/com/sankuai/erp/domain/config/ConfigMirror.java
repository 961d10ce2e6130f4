/*
 * ORMLite entity that stores one configuration snapshot per row in the ConfigMirror table,
 * together with its store, its tenant and a modify time. Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.sankuai.erp.domain.config;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

/**
 * 配置的快照实体.
 */
@DatabaseTable(tableName = "ConfigMirror")
@Data
public class ConfigMirror {

    /**
     * type alone is the primary key, so createOrUpdate with the same type but a different poiId or
     * tenantId replaces the existing row instead of adding a new one.
     */
    @DatabaseField(columnName = Properties.TYPE_COLUMN, id = true)
    private Long type;

    @DatabaseField(columnName = Properties.CONTENT_COLUMN)
    private String content;

    @DatabaseField(columnName = Properties.POI_ID_COLUMN)
    private Integer poiId;

    @DatabaseField(columnName = Properties.TENANT_ID_COLUMN)
    private Integer tenantId;

    @DatabaseField(columnName = Properties.MODIFY_TIME_COLUMN)
    private Long modifyTime;


    public static class Properties {
        public static final String TYPE_COLUMN = "TYPE"; // 配置类型
        public static final String CONTENT_COLUMN = "CONTENT"; // 配置值
        public static final String POI_ID_COLUMN = "POI_ID"; // 门店ID
        public static final String TENANT_ID_COLUMN = "TENANT_ID"; // 租户ID
        public static final String MODIFY_TIME_COLUMN = "MODIFY_TIME"; //修改时间
    }
}
