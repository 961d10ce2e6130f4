/*
 * Restaurant category passed between Android components as a Parcelable.
 */
package com.sankuai.erp.bind.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 餐厅类型：类型值与名称
 */
public class Category implements Parcelable {
    public int category;
    public String name;

    public Category() {
    }

    /**
     * Reads in the same order that writeToParcel writes, int then string; changing one order
     * without the other garbles both fields.
     */
    protected Category(Parcel in) {
        category = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
