/*
 * Parcelable step of a tiered full-reduction rule, holding a threshold and a value.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 阶梯满减规则对象：每级规则的具体操作实体
 */
public class FullReduceLevel implements Parcelable {
    /**
     * Both fields are boxed so an unset value stays null; writeValue and readValue carry that null
     * across a parcel.
     */
    public Integer threshold;
    public Integer value;

    /**
     * Marked for Gson to skip in both directions, which Gson honours when built with
     * excludeFieldsWithoutExposeAnnotation; it is also not parceled, so a restored level has focus
     * false.
     */
    @Expose(serialize = false, deserialize = false)
    public boolean focus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.threshold);
        dest.writeValue(this.value);
    }

    public FullReduceLevel() {
    }

    protected FullReduceLevel(Parcel in) {
        this.threshold = (Integer) in.readValue(Integer.class.getClassLoader());
        this.value = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FullReduceLevel> CREATOR = new Parcelable.Creator<FullReduceLevel>() {
        @Override
        public FullReduceLevel createFromParcel(Parcel source) {
            return new FullReduceLevel(source);
        }

        @Override
        public FullReduceLevel[] newArray(int size) {
            return new FullReduceLevel[size];
        }
    };
}
