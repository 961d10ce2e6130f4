/*
 * Lombok value object for a table area, built from a TableArea by copying its id (0 when null) and
 * its name. convertAreaVOs maps a list of areas and leaves out each area whose id is either of two
 * fixed values.
 */
package com.sankuai.erp.component.table.vo;

import android.support.annotation.Keep;

import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AreaVO {

    private int areaId;
    private String name;

    private static AreaVO generate(TableArea area) {
        if (area == null) {
            // A null area maps to an object with areaId 0 and a null name, not to null.
            return new AreaVO();
        }
        return AreaVO.builder()
                .areaId(BoxUtils.unboxOrDefault(area.getAreaId(), 0))
                .name(area.getName()).build();
    }

    public static List<AreaVO> convertAreaVOs(List<TableArea> areas) {
        List<AreaVO> areaVOS = new ArrayList<>();
        // When CollectionUtils reports the input empty, a new empty list is returned, so this
        // method never returns null.
        if (CollectionUtils.isEmpty(areas)) {
            return areaVOS;
        }
        for (TableArea area : areas) {
            if (area.getAreaId() == 1000002 || area.getAreaId() == 1000000) {
                continue;
            }
            AreaVO areaVO = generate(area);
            areaVOS.add(areaVO);
        }
        return areaVOS;
    }

}
