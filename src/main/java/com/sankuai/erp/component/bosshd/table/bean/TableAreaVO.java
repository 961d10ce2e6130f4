/*
 * Parcelable model of a table area: id, name, rank and its nested tables. writeToParcel writes the
 * four fields in a fixed order and the Parcel constructor reads them back the same way, rebuilding
 * the table list through TableVO.CREATOR. CREATOR is what the Android platform calls to recreate
 * instances and arrays. getDes exposes the name for display through Describable.
 */
package com.sankuai.erp.component.bosshd.table.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.component.bosshd.common.Describable;

import java.util.List;

/**
 * 桌台区域及其桌台
 */
public class TableAreaVO implements Parcelable, Describable {
    private int areaId;
    private String name;
    private int rank;
    private List<TableVO> tables;

    public TableAreaVO(int areaId, String name, int rank, List<TableVO> tables) {
        this.areaId = areaId;
        this.name = name;
        this.rank = rank;
        this.tables = tables;
    }

    /**
     * Read order must match writeToParcel.
     */
    protected TableAreaVO(Parcel in) {
        areaId = in.readInt();
        name = in.readString();
        rank = in.readInt();
        // A list written as null by writeTypedList comes back as null here, so getTables can
        // return null.
        tables = in.createTypedArrayList(TableVO.CREATOR);
    }

    public int getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public List<TableVO> getTables() {
        return tables;
    }

    @Override
    public String getDes() {
        // Falls back to an empty string so display callers never receive null.
        return name == null ? "" : name;
    }

    public static final Creator<TableAreaVO> CREATOR = new Creator<TableAreaVO>() {
        @Override
        public TableAreaVO createFromParcel(Parcel in) {
            return new TableAreaVO(in);
        }

        @Override
        public TableAreaVO[] newArray(int size) {
            return new TableAreaVO[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(name);
        dest.writeInt(rank);
        dest.writeTypedList(tables);
    }
}
