/*
 * Holds a list of areas and a separate flat list of tables; no code here ties the flat list to the
 * tables each area carries.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 桌台信息：区域与桌台
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TableInfoTO implements Serializable {

    private List<TableAreaTO> tableAreas;

    private List<TableTO> tables;
}
