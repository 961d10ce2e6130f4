package com.sankuai.erp.component.bosshd.table.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桌台
 */
public class TableVO implements Parcelable {
    private int id;
    private int areaId;
    private String areaName;
    private String name;
    private int seats;
    private int rank;

    public TableVO() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected TableVO(Parcel in) {
        id = in.readInt();
        areaId = in.readInt();
        areaName = in.readString();
        name = in.readString();
        seats = in.readInt();
        rank = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getName() {
        return name;
    }

    public int getSeats() {
        return seats;
    }

    public int getRank() {
        return rank;
    }

    public static final Creator<TableVO> CREATOR = new Creator<TableVO>() {
        @Override
        public TableVO createFromParcel(Parcel in) {
            return new TableVO(in);
        }

        @Override
        public TableVO[] newArray(int size) {
            return new TableVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(areaId);
        dest.writeString(areaName);
        dest.writeString(name);
        dest.writeInt(seats);
        dest.writeInt(rank);
    }
}
