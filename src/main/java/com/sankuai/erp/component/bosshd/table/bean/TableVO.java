/*
 * Parcelable model of one table: its id, owning area id and name, table name, seat count and rank.
 * Parcel reads are positional, so writeToParcel and the Parcel constructor must handle the six
 * fields in the same order; a mismatch shifts every later value. TableAreaVO uses CREATOR to
 * rebuild its nested table list. Only areaName has a setter, so it can be filled in after the
 * object is built.
 */
package com.sankuai.erp.component.bosshd.table.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.component.bosshd.common.Describable;

/**
 * 桌台
 */
public class TableVO implements Parcelable, Describable {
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

    /**
     * The only mutator, letting the area name be attached after parceling or construction.
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    @Override
    public String getDes() {
        // Returns an empty string instead of null so display code needs no null check.
        return name == null ? "" : name;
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
        // Returns 0 because no file descriptors are written.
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
