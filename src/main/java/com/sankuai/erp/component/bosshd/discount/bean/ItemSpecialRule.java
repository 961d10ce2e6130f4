/*
 * Parcelable special-price rule: one value for the listed skuIds, parceled as the list and then
 * the int.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价菜品规则：针对某些菜品特价的规则
 */
public class ItemSpecialRule implements Parcelable {
    public List<Long> skuIds;
    public int value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.skuIds);
        dest.writeInt(this.value);
    }

    /**
     * Leaves skuIds null and value 0 until they are assigned.
     */
    public ItemSpecialRule() {
    }

    /**
     * Reads the list first and the int second, matching writeToParcel; the list is created here,
     * so skuIds is non-null afterwards.
     */
    protected ItemSpecialRule(Parcel in) {
        this.skuIds = new ArrayList<Long>();
        in.readList(this.skuIds, Long.class.getClassLoader());
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemSpecialRule> CREATOR = new Parcelable.Creator<ItemSpecialRule>() {
        @Override
        public ItemSpecialRule createFromParcel(Parcel source) {
            return new ItemSpecialRule(source);
        }

        @Override
        public ItemSpecialRule[] newArray(int size) {
            return new ItemSpecialRule[size];
        }
    };
}
