/*
 * Store category code and name that can travel in a Parcel or be copied with clone. Both fields
 * are public and mutable, and clone is a shallow field copy, which is enough because the name
 * String is immutable.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店品类（业态）
 */
public class Category implements Parcelable, Cloneable {
    public int category;
    /**
     * Starts empty rather than null, but a null assigned later survives a parcel round trip as
     * null.
     */
    public String name = "";

    public Category() {
    }

    /**
     * Read order must match writeToParcel: the int first, then the string.
     */
    protected Category(Parcel in) {
        category = in.readInt();
        name = in.readString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeString(name);
    }
}
