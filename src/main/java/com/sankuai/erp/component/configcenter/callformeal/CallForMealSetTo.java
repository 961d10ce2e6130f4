/*
 * Holds one set of call-for-meal settings, with defaults of enabled, two calls, the
 * take-meal-window suffix and the three-hour order range. Index-based setters fill the enums from
 * stored integers through the CallForMealSetParams lookups. copyValue produces an independent
 * instance, and equals and hashCode compare the same four fields, so instances can be compared to
 * detect changed settings.
 */
package com.sankuai.erp.component.configcenter.callformeal;

import java.util.Objects;

public class CallForMealSetTo {

    /**
     * 是否开启叫号
     */
    private boolean isAvailable = true;

    /**
     * 叫号次数
     */
    private int callTimes = 2;

    /**
     * 叫号后缀
     */
    private CallForMealSetParams.Suffixs suffix = CallForMealSetParams.Suffixs.TAKE_MEAL_WINDOW;

    /**
     * 叫号时间范围
     */
    private CallForMealSetParams.Ranges range = CallForMealSetParams.Ranges.WITH_IN_THREE_HOURS;

    /**
     * Reads only the argument, never this instance's own fields, and returns a new object holding
     * the argument's four values. A null argument throws NullPointerException.
     */
    public CallForMealSetTo copyValue (CallForMealSetTo callForMealSetTo) {
        CallForMealSetTo targetCallForMealSetTo = new CallForMealSetTo();
        targetCallForMealSetTo.setAvailable(callForMealSetTo.isAvailable());
        targetCallForMealSetTo.setCallTimes(callForMealSetTo.getCallTimes());
        targetCallForMealSetTo.setSuffix(callForMealSetTo.getSuffix());
        targetCallForMealSetTo.setRange(callForMealSetTo.getRange());
        return targetCallForMealSetTo;
    }

    /**
     * An index outside 0 to 3 sets range to null, replacing the three-hour default.
     */
    public void setRangeByIndex(int index) {
        range = CallForMealSetParams.Ranges.getByIndex(index);
    }

    /**
     * An index outside 0 to 4 sets suffix to null.
     */
    public void setSuffixByIndex(int index) {
        suffix = CallForMealSetParams.Suffixs.getByIndex(index);
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(int callTimes) {
        this.callTimes = callTimes;
    }

    public CallForMealSetParams.Ranges getRange() {
        return range;
    }

    public void setRange(CallForMealSetParams.Ranges range) {
        this.range = range;
    }

    public CallForMealSetParams.Suffixs getSuffix() {
        return suffix;
    }

    public void setSuffix(CallForMealSetParams.Suffixs suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean equals(Object v) {
        boolean retVal = false;

        // A null argument or a different runtime class returns false before the identity check, so
        // subclasses never equal this class.
        if (v == null || getClass() != v.getClass()){
            return retVal;
        }

        if (this == v) {
            return true;
        }

        CallForMealSetTo ref = (CallForMealSetTo) v;

        // The enum fields compare with == because each enum constant is a single instance.
        // hashCode uses the same four fields, so equal objects hash alike.
        return ref.isAvailable() == isAvailable &&
                ref.getCallTimes() == callTimes &&
                ref.getSuffix() == getSuffix() &&
                ref.getRange() == getRange();
    }

    @Override
    public int hashCode() {
        return Objects.hash(isAvailable, callTimes, range, suffix);
    }
}
