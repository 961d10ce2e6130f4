/*
 * Parcelable pair of a category id and its integer discount value, written as a long and then an
 * int.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类别折扣规则：单个分类的折扣值
 */
public class CategoryDiscount implements Parcelable {
    public long cateId;
    public int value;

    public CategoryDiscount(long cateId, int value) {
        this.cateId = cateId;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cateId);
        dest.writeInt(this.value);
    }

    public CategoryDiscount() {
    }

    /**
     * Reads in the same order that writeToParcel writes, long before int; changing either side
     * alone would shift the fields.
     */
    protected CategoryDiscount(Parcel in) {
        this.cateId = in.readLong();
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels, for example for the
     * elements of OrderMultiDiscountRule's list.
     */
    public static final Parcelable.Creator<CategoryDiscount> CREATOR = new Parcelable.Creator<CategoryDiscount>() {
        @Override
        public CategoryDiscount createFromParcel(Parcel source) {
            return new CategoryDiscount(source);
        }

        @Override
        public CategoryDiscount[] newArray(int size) {
            return new CategoryDiscount[size];
        }
    };
}
