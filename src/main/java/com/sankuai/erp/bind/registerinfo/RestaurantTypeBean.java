/*
 * Parcelable holder for one restaurant type option: its icon drawable, name, checked and enabled
 * flags, and sort order.
 */
package com.sankuai.erp.bind.registerinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

public class RestaurantTypeBean implements Parcelable {

    public static final Creator<RestaurantTypeBean> CREATOR = new Creator<RestaurantTypeBean>() {
        @Override
        public RestaurantTypeBean createFromParcel(Parcel in) {
            return new RestaurantTypeBean(in);
        }

        @Override
        public RestaurantTypeBean[] newArray(int size) {
            return new RestaurantTypeBean[size];
        }
    };
    //餐厅图标的资源id
    @DrawableRes
    private int iconRes;
    private String name;
    //是否选中
    private boolean checked;
    private boolean enabled;
    private int sortOrder;

    /**
     * Creates an option that starts disabled. Neither public constructor sets checked, so it
     * starts false.
     */
    public RestaurantTypeBean(@DrawableRes int iconRes, String name, int sortOrder) {
        this(iconRes, name, false, sortOrder);
    }

    public RestaurantTypeBean(@DrawableRes int iconRes, String name, boolean enabled, int sortOrder) {
        this.iconRes = iconRes;
        this.name = name;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected RestaurantTypeBean(Parcel in) {
        iconRes = in.readInt();
        name = in.readString();
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
        sortOrder = in.readInt();
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(name);
        // Each boolean is stored as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte means true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(sortOrder);
    }
}
