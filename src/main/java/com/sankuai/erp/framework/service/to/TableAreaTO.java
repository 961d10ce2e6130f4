/*
 * A serializable table area: an int id that defaults to 0, a name and the tables in it, with
 * Lombok accessors, builder and constructors.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 桌台区域
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TableAreaTO implements Serializable {

    private int areaId;

    private String name;

    private List<TableTO> tables;
}
