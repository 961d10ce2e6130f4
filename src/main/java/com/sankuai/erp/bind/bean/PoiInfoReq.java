/*
 * Store registration request carried as a Parcelable. writeToParcel writes the seven fields in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.sankuai.erp.bind.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册门店的请求体：名称、类型、区域与地址、经纬度
 */
public class PoiInfoReq implements Parcelable {
    public String name;
    public int category;
    public long adAreaId;
    public String adAreaName;
    public String address;
    public double longitude;
    public double latitude;

    public PoiInfoReq() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; adding or reordering a field on only one
     * side shifts every later read and corrupts the rebuilt object.
     */
    protected PoiInfoReq(Parcel in) {
        name = in.readString();
        category = in.readInt();
        adAreaId = in.readLong();
        adAreaName = in.readString();
        address = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(category);
        dest.writeLong(adAreaId);
        dest.writeString(adAreaName);
        dest.writeString(address);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android calls this static hook to rebuild instances, for example when
     * RestaurantCompositeBean reads one as a nested Parcelable.
     */
    public static final Creator<PoiInfoReq> CREATOR = new Creator<PoiInfoReq>() {
        @Override
        public PoiInfoReq createFromParcel(Parcel in) {
            return new PoiInfoReq(in);
        }

        @Override
        public PoiInfoReq[] newArray(int size) {
            return new PoiInfoReq[size];
        }
    };
}
