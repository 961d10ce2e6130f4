/*
 * Wraps one AdArea for the wheel picker, using its Chinese name as both the wheel text and the
 * label. getArea exposes the record so AreaDataSource can match children by id.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import com.sankuai.erp.component.bosshd.shop.bean.AdArea;

public class AreaItem implements WheelPickerView.SelectableItem {
    private AdArea area;

    public AreaItem(AdArea area) {
        this.area = area;
    }

    @Override
    public String getText() {
        return area.chineseName;
    }

    @Override
    public String getLabel() {
        return area.chineseName;
    }

    public AdArea getArea() {
        return area;
    }
}
