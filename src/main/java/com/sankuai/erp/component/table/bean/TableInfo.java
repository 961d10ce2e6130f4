/*
 * Converts a TableInfoTO into area models, each built by TableArea's constructor, plus a flat list
 * of tables built with Table.generate, keeping the input order in both.
 */
package com.sankuai.erp.component.table.bean;

import android.support.annotation.Keep;

import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.service.to.TableAreaTO;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@SuppressWarnings({"ConstantConditions", "unused"})
@Data
@Keep
public class TableInfo {

    // Tables grouped by area; they come from the areas in the TO, separate from the flat list
    // below.
    private List<TableArea> tableAreas;
    private List<Table> tables;

    // A null argument leaves both lists null. Otherwise both lists are non-null, and each is empty
    // when the matching TO list is null or empty.
    public TableInfo(TableInfoTO tableInfoTO) {
        if (tableInfoTO == null) {
            return;
        }
        tableAreas = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tableInfoTO.getTableAreas())) {
            for (TableAreaTO tableAreaTO : tableInfoTO.getTableAreas()) {
                tableAreas.add(new TableArea(tableAreaTO));
            }
        }
        tables = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tableInfoTO.getTables())) {
            for (TableTO tableTO : tableInfoTO.getTables()) {
                Table table = Table.generate(tableTO);
                tables.add(table);
            }
        }

    }
}
