/*
 * Carries one sync record (action, module, entity, a JSON payload and a version) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the five fields
 * in the same order.
 */
package com.sankuai.erp.component.bosshd.sync.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家BOSS与POS数据同步对象
 */

public class BossSyncPosBean implements Parcelable {
    public String action;
    public String module;
    public String entity;
    public String json;
    public long version;

    /**
     * Android uses this to rebuild beans and arrays of beans when they are unparcelled.
     */
    public static final Creator<BossSyncPosBean> CREATOR = new Creator<BossSyncPosBean>() {
        @Override
        public BossSyncPosBean createFromParcel(Parcel in) {
            return new BossSyncPosBean(in);
        }

        @Override
        public BossSyncPosBean[] newArray(int size) {
            return new BossSyncPosBean[size];
        }
    };

    public BossSyncPosBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, four strings then the long.
     * Reordering either side would shift every later value.
     */
    protected BossSyncPosBean(Parcel in) {
        action = in.readString();
        module = in.readString();
        entity = in.readString();
        json = in.readString();
        version = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(module);
        dest.writeString(entity);
        dest.writeString(json);
        dest.writeLong(version);
    }
}
