/*
 * Maps the JSON response of the upload-credential call: "code" goes to statusCode, and "data" goes
 * to a DataBean holding the expire time, token and target url. Both classes also implement
 * Parcelable, writing their fields by hand in a fixed order that the matching Parcel constructor
 * reads back in the same order.
 */
package com.sankuai.erp.component.bosshd.common.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VenusInfo implements Parcelable {

    @SerializedName("code")
    public int statusCode;

    @SerializedName("data")
    public DataBean data;

    /**
     * A public no-argument constructor lets Gson create the object before it fills the annotated
     * fields.
     */
    public VenusInfo() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reads must mirror writeToParcel exactly: the int status first, then the nested
     * parcelable. Changing the order on only one side corrupts the values.
     */
    protected VenusInfo(Parcel source) {
        this.statusCode = source.readInt();
        // DataBean's class loader is passed so that the nested object can be rebuilt from the
        // parcel.
        this.data = source.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class writes file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.statusCode);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Android locates this factory through a public static field that must be named CREATOR.
     */
    public static final Creator<VenusInfo> CREATOR = new Creator<VenusInfo>() {
        public VenusInfo createFromParcel(Parcel source) {
            return new VenusInfo(source);
        }

        public VenusInfo[] newArray(int size) {
            return new VenusInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        public DataBean() {
        }

        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("token")
        private String token;
        @SerializedName("url")
        private String url;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The read order is expireTime, then token, then url, and must stay the same as in
         * writeToParcel below.
         */
        protected DataBean(Parcel source) {
            this.expireTime = source.readLong();
            this.token = source.readString();
            this.url = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Long first, then the two strings, in the same order the Parcel constructor reads
            // them.
            dest.writeLong(this.expireTime);
            dest.writeString(this.token);
            dest.writeString(this.url);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
