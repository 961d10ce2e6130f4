/*
 * Parcelable second-item rule: one value for the listed skuIds, parceled as the list and then the
 * int.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二份优惠活动：针对某些品项的第二份优惠规则
 */
public class ItemSecondDiscountRule implements Parcelable {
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
    public ItemSecondDiscountRule() {
    }

    /**
     * Builds the list here before readList fills it, so skuIds is non-null after unparceling; the
     * list is read before the int, matching writeToParcel.
     */
    protected ItemSecondDiscountRule(Parcel in) {
        this.skuIds = new ArrayList<Long>();
        in.readList(this.skuIds, Long.class.getClassLoader());
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemSecondDiscountRule> CREATOR = new Parcelable.Creator<ItemSecondDiscountRule>() {
        @Override
        public ItemSecondDiscountRule createFromParcel(Parcel source) {
            return new ItemSecondDiscountRule(source);
        }

        @Override
        public ItemSecondDiscountRule[] newArray(int size) {
            return new ItemSecondDiscountRule[size];
        }
    };
}
