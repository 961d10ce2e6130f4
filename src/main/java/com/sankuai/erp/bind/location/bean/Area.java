/*
 * Lightweight region record whose Lombok @Data generates accessors, equals, hashCode and toString
 * over its five fields.
 */
package com.sankuai.erp.bind.location.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class Area {
    private int id;
    private int level;
    private int parentId;
    private String chineseFullName;
    private String chineseName;
}
