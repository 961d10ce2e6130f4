/*
 * Holds a shop's details, with region and category as nested objects, and moves them between
 * components as a Parcelable or copies them through clone. Every reference field starts with an
 * empty value. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so a new field must be added at the same position in both.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店信息
 */
public class ShopInfo implements Parcelable, Cloneable {
    // 门店 id
    public int poiId;
    // 门店名称
    public String pointName = "";
    // 门店地址
    public String address = "";
    // 门店电话
    public String phone = "";
    // 门店合作模式
    public int cooperationMode;
    // 门店营业状态
    public int openStatus;
    /**
     * Each region level holds an id and a name as an IntStringPair.
     */
    public IntStringPair province = new IntStringPair();
    public IntStringPair city = new IntStringPair();
    public IntStringPair district = new IntStringPair();
    public Category category = new Category();
    // 品牌logo
    public String logo = "";

    public ShopInfo() {
    }

    protected ShopInfo(Parcel in) {
        poiId = in.readInt();
        pointName = in.readString();
        address = in.readString();
        phone = in.readString();
        cooperationMode = in.readInt();
        openStatus = in.readInt();
        // A null written by writeToParcel comes back as null here, not as an empty pair.
        province = in.readParcelable(IntStringPair.class.getClassLoader());
        city = in.readParcelable(IntStringPair.class.getClassLoader());
        district = in.readParcelable(IntStringPair.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        logo = in.readString();
    }

    @Override
    public ShopInfo clone() throws CloneNotSupportedException {
        // super.clone copies references, so the four nested objects are cloned one by one so that
        // the copy does not share them. The strings are immutable and can be shared.
        ShopInfo clone = (ShopInfo) super.clone();
        clone.category = (Category) category.clone();
        clone.province = (IntStringPair) province.clone();
        clone.city = (IntStringPair) city.clone();
        clone.district = (IntStringPair) district.clone();
        return clone;
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, or values land in the
        // wrong fields when read.
        dest.writeInt(poiId);
        dest.writeString(pointName);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeInt(cooperationMode);
        dest.writeInt(openStatus);
        dest.writeParcelable(province, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(district, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(logo);
    }
}
