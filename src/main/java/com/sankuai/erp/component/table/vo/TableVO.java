/*
 * Lombok value object for a table, built by generate. Name and area name are copied as they are,
 * and a null area id, seat count or table id becomes 0.
 */
package com.sankuai.erp.component.table.vo;

import android.support.annotation.Keep;

import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.util.BoxUtils;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TableVO {

    private int tableId;
    private String name;
    private int seats;
    private int areaId;
    private String areaName;

    public static TableVO generate(Table table) {
        if (table == null) {
            // A null table yields an all-default object, with zeros and null strings, instead of
            // null.
            return new TableVO();
        }
        return TableVO.builder()
                .areaId(BoxUtils.unboxOrDefault(table.getAreaId(), 0))
                .areaName(table.getAreaName())
                .name(table.getName())
                .seats(BoxUtils.unboxOrDefault(table.getSeats(), 0))
                .tableId(BoxUtils.unboxOrDefault(table.getTableId(), 0))
                .build();
    }
}
