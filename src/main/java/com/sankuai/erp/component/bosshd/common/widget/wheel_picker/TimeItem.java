/*
 * Holds an hour, minute or second value and renders it as a two-digit number followed by the
 * unit's Chinese character; both text and label come from toString. The constructor takes the unit
 * before the value, the reverse of DateUnitItem.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import java.util.Locale;

public class TimeItem implements WheelPickerView.SelectableItem {
    public static final int UNIT_SECOND = 0;
    public static final int UNIT_MINUTE = 1;
    public static final int UNIT_HOUR = 2;
    private final int unit;
    private final int value;

    public TimeItem(int unit, int value) {
        this.unit = unit;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Zero-padded to two digits, so minute 5 renders as 05 followed by the minute character.
        return String.format(Locale.getDefault(), "%1$02d%2$s",
                value, getUnitSuffix(unit));
    }

    private static String getUnitSuffix(int unit) {
        switch (unit) {
            case UNIT_SECOND:
                return "秒";
            case UNIT_MINUTE:
                return "分";
            case UNIT_HOUR:
                return "时";
            default:
                throw new IllegalArgumentException("未知的时间单位：" + unit);

        }
    }

    @Override
    public String getText() {
        return toString();
    }

    @Override
    public String getLabel() {
        return toString();
    }
}
