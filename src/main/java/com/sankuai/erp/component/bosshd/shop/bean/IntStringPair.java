/*
 * Pairs a number with a name that Gson reads from JSON and that passes between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel handle the int first and the string
 * second, and that order must match on both sides.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * int string 配对
 */
public class IntStringPair implements Parcelable, Cloneable {
    /**
     * Gson fills this from "id", or from "category" when the JSON uses that key instead.
     */
    @SerializedName(value = "id", alternate = {"category"})
    public int intValue;
    @SerializedName(value = "name", alternate = {})
    public String strValue = "";

    public IntStringPair() {
    }

    public IntStringPair(int id, String value) {
        intValue = id;
        strValue = value;
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected IntStringPair(Parcel in) {
        intValue = in.readInt();
        strValue = in.readString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is a full copy here because the fields are an int and an immutable
        // String.
        return super.clone();
    }

    public static final Creator<IntStringPair> CREATOR = new Creator<IntStringPair>() {
        @Override
        public IntStringPair createFromParcel(Parcel in) {
            return new IntStringPair(in);
        }

        @Override
        public IntStringPair[] newArray(int size) {
            return new IntStringPair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intValue);
        dest.writeString(strValue);
    }
}
