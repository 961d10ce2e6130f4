/*
 * Holds one integer of a date unit and renders it as the number followed by the unit's Chinese
 * character, shortening years to their last two digits when asked. Equality and hashing look only
 * at value and unit, ignoring the abbreviation flag.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import java.util.Locale;

public class DateUnitItem implements WheelPickerView.SelectableItem {
    public static final int UNIT_YEAR = 0;
    public static final int UNIT_MONTH = 1;
    public static final int UNIT_DAY = 2;
    public static final int UNIT_HOUR = 3;
    /**
     * Indexed by unit, so unit must be 0 to 3 or toString throws.
     */
    private static final String[] UNIT_LABELS = {"年", "月", "日", "时"};
    private int value;
    private int unit;
    private boolean abbreviateYear;

    /**
     * Leaves abbreviateYear false.
     */
    public DateUnitItem(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public DateUnitItem(int value, int unit, boolean abbreviateYear) {
        this.value = value;
        this.unit = unit;
        this.abbreviateYear = abbreviateYear;
    }

    public int getValue() {
        return value;
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // Abbreviation keeps value % 100 without padding, so 2005 renders as 5 followed by the
        // year character.
        return String.format(Locale.getDefault(), "%d%s", unit == UNIT_YEAR && abbreviateYear ? value % 100 : value, UNIT_LABELS[unit]);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DateUnitItem)) {
            return false;
        }
        DateUnitItem otherItem = (DateUnitItem) obj;
        return otherItem.value == value && otherItem.unit == unit;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal items hash alike; month 3 gives 31 * 1 *
        // 3 = 93.
        return 31 * unit * value;
    }

    @Override
    public String getText() {
        return toString();
    }

    @Override
    public String getLabel() {
        return getText();
    }

    /**
     * 显示年的时候是否需要使用缩写，如果是：2018年，显示18年
     */
    public void setAbbreviateYear(boolean shouldAbbreviateYear) {
        abbreviateYear = shouldAbbreviateYear;
    }
}
