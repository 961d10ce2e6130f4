/*
 * Carries one shop's fields between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order with the same types, because
 * a Parcel stores no field names. A field added to one method and not the other shifts every later
 * value. Int flags use 1 for yes.
 */
package com.sankuai.erp.waimai.platform.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美团外卖门店信息, 标志位 1 为是
 */
public class WaimaiShopBeanV2 implements Parcelable {
    public String name;
    public String address;
    public String pictureUrl;
    public String phone;
    public String noticeInfo;
    public int isOpen;
    public int isCashier;
    public int invoiceSupport;
    public double invoiceMinPrice;
    public String invoiceDescription;
    public int preBook;
    public int preBookMinDays;
    public int preBookMaxDays;
    public int[] openDayList;
    public String[] openTimeList;
    public double shippingFee;

    /**
     * The no-argument constructor leaves every field null or 0, for callers that fill the public
     * fields directly.
     */
    public WaimaiShopBeanV2() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Strings and arrays come back null when null
     * was written.
     */
    protected WaimaiShopBeanV2(Parcel in) {
        name = in.readString();
        address = in.readString();
        pictureUrl = in.readString();
        phone = in.readString();
        noticeInfo = in.readString();
        isOpen = in.readInt();
        isCashier = in.readInt();
        invoiceSupport = in.readInt();
        invoiceMinPrice = in.readDouble();
        invoiceDescription = in.readString();
        preBook = in.readInt();
        preBookMinDays = in.readInt();
        preBookMaxDays = in.readInt();
        // createIntArray and createStringArray rebuild a new array from the length written by
        // writeIntArray and writeStringArray.
        openDayList = in.createIntArray();
        openTimeList = in.createStringArray();
        shippingFee = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(pictureUrl);
        dest.writeString(phone);
        dest.writeString(noticeInfo);
        dest.writeInt(isOpen);
        dest.writeInt(isCashier);
        dest.writeInt(invoiceSupport);
        dest.writeDouble(invoiceMinPrice);
        dest.writeString(invoiceDescription);
        dest.writeInt(preBook);
        dest.writeInt(preBookMinDays);
        dest.writeInt(preBookMaxDays);
        dest.writeIntArray(openDayList);
        dest.writeStringArray(openTimeList);
        dest.writeDouble(shippingFee);
    }

    @Override
    public int describeContents() {
        // 0 because the object writes no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, and newArray builds typed
     * arrays of them.
     */
    public static final Creator<WaimaiShopBeanV2> CREATOR = new Creator<WaimaiShopBeanV2>() {
        @Override
        public WaimaiShopBeanV2 createFromParcel(Parcel in) {
            return new WaimaiShopBeanV2(in);
        }

        @Override
        public WaimaiShopBeanV2[] newArray(int size) {
            return new WaimaiShopBeanV2[size];
        }
    };
}
