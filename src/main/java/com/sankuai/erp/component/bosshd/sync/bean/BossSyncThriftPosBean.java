/*
 * Parcelable carrier for a sync action and module plus a Thrift Config. The Config travels as one
 * Java-serialized object inside the Parcel rather than field by field.
 */
package com.sankuai.erp.component.bosshd.sync.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.sjst.erp.cashier.thrift.model.base.Config;

public class BossSyncThriftPosBean implements Parcelable {

    public String action;
    public String module;
    public Config config;

    public static final Creator<BossSyncThriftPosBean> CREATOR = new Creator<BossSyncThriftPosBean>() {
        @Override
        public BossSyncThriftPosBean createFromParcel(Parcel in) {
            return new BossSyncThriftPosBean(in);
        }

        @Override
        public BossSyncThriftPosBean[] newArray(int size) {
            return new BossSyncThriftPosBean[size];
        }
    };

    public BossSyncThriftPosBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(module);
        // Passing the Config to writeSerializable requires Config to be Serializable. A null
        // config is written as a null marker and reads back as null.
        dest.writeSerializable(config);
    }

    /**
     * Mirrors writeToParcel's order: two strings, then the serialized Config, cast back from the
     * Serializable that readSerializable returns.
     */
    protected BossSyncThriftPosBean(Parcel in) {
        action = in.readString();
        module = in.readString();
        config = (Config) in.readSerializable();
    }

}
