/*
 * Feeds a three-column province, city and county picker from three flat AdArea lists, wrapping
 * each entry in an AreaItem. The first column lists every first-level entry. Each later column is
 * rebuilt on demand by scanning the next list for entries whose parentId equals the id of the item
 * chosen one column to the left.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.shop.bean.AdArea;

import java.util.ArrayList;

public class AreaDataSource extends BaseDataSource<AreaItem> {

    private ArrayList<AdArea> firstLevel;
    private ArrayList<AdArea> secondLevel;
    private ArrayList<AdArea> thirdLevel;

    /**
     * 映射数据
     *
     * @param firstLevel  所有省数据
     * @param secondLevel 所有市数据
     * @param thirdLevel  所有县数据
     */
    public AreaDataSource(ArrayList<AdArea> firstLevel, ArrayList<AdArea> secondLevel, ArrayList<AdArea> thirdLevel) {
        // The lists are held by reference and filtered again on each call.
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
        this.thirdLevel = thirdLevel;
    }

    @Override
    public ArrayList<AreaItem> getRootItems() {
        ArrayList<AreaItem> areaItems = new ArrayList<>();
        if (!AppUtils.isEmpty(firstLevel)) {
            for (AdArea area : firstLevel) {
                areaItems.add(new AreaItem(area));
            }
        }
        return areaItems;
    }

    @Override
    public ArrayList<AreaItem> getChildItems(AreaItem parentItem) {
        ArrayList<AreaItem> childItems;
        if (AppUtils.isEmpty(secondLevel)) {
            childItems = new ArrayList<>();
        } else {
            childItems = new ArrayList<>();
            for (AdArea area : secondLevel) {
                // For example, a province with id 11 collects, in list order, each city whose
                // parentId is 11.
                if (area.parentId == parentItem.getArea().id) {
                    childItems.add(new AreaItem(area));
                }
            }
        }

        return childItems;
    }

    @Override
    public ArrayList<AreaItem> getGrandchildItems(AreaItem parentItem, AreaItem subParentItem) {
        ArrayList<AreaItem> grandChildrenItems;
        if (AppUtils.isEmpty(thirdLevel)) {
            grandChildrenItems = new ArrayList<>();
        } else {
            grandChildrenItems = new ArrayList<>();
            for (AdArea area : thirdLevel) {
                // Only the chosen city is matched; the province argument is not consulted.
                if (area.parentId == subParentItem.getArea().id) {
                    grandChildrenItems.add(new AreaItem(area));
                }
            }
        }

        return grandChildrenItems;
    }

    @Override
    public int getColumnCount() {
        // With three columns the picker never requests leaf items, so the empty default from
        // BaseDataSource stays in effect.
        return 3;
    }
}
