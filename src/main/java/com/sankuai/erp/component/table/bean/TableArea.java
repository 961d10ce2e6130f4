/*
 * Builds a table-area model from its transfer object. It turns each contained TableTO into a Table
 * with Table.generate and copies the area id and name. Lombok generates the accessors and a
 * private all-arguments builder constructor.
 */
package com.sankuai.erp.component.table.bean;

import android.support.annotation.Keep;

import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.service.to.TableAreaTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 餐饮台区信息
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Keep
public class TableArea {
    //台区内的台位
    private List<Table> tables;
    //台区id
    private int areaId;
    //台区名称
    private String name;

    /**
     * A null areaTO returns early, leaving tables null, areaId 0 and name null. A non-null areaTO
     * with a null or empty table list gets an empty list, not null.
     */
    public TableArea(TableAreaTO areaTO) {
        if (areaTO == null) {
            return;
        }
        this.tables = new ArrayList<>();
        if (!CollectionUtils.isEmpty(areaTO.getTables())) {
            for (TableTO tableTO : areaTO.getTables()) {
                this.tables.add(Table.generate(tableTO));
            }
        }
        this.areaId = areaTO.getAreaId();
        this.name = areaTO.getName();
    }
}
