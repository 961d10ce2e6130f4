/*
 * Carries the order and table details that tell the main screen which module to show, and
 * implements Parcelable so Android can flatten and rebuild it. Fields are filled through setters.
 * writeToParcel and the Parcel constructor must handle the same nine fields in the same order.
 * form, uri and orderDishList are left out of the parcel, so a copy rebuilt from a Parcel has them
 * null.
 */
package com.sankuai.erp.cashier.event;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.domain.dao.OrderDish;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.List;

/**
 * MainActivity 模块切换事件
 */
@NoProGuard
public class MainShowFragmentEvent implements Parcelable {
    public static final String TAG = "MainShowFragmentEvent";

    private String orderLocalId;

    private String form;

    private int tableNo;

    private String tableName;

    private String orderNo;

    private String orderComment;

    // 快餐 订单类型
    private int snackOrderType;

    private String fragmentType;

    private Uri uri;

    // 是否打反结单，true 打反结单 false 打结单
    private boolean antiType = false;

    // 是否打附加单，true 打附加 false 结单
    private boolean appendType = false;

    /**
     * Held only in memory; neither writeToParcel nor the Parcel constructor touches it.
     */
    private List<OrderDish> orderDishList;

    /**
     * Leaves every field at its default: null strings, Uri and list, zero numbers, and both print
     * flags false.
     */
    public MainShowFragmentEvent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping any two reads would shift every later value into the wrong field.
     */
    protected MainShowFragmentEvent(Parcel in) {
        fragmentType = in.readString();
        orderLocalId = in.readString();
        tableNo = in.readInt();
        tableName = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        antiType = in.readByte() != 0;
        appendType = in.readByte() != 0;
        snackOrderType = in.readInt();
        orderNo = in.readString();
        orderComment = in.readString();
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public int getTableNo() {
        return tableNo;
    }

    public void setTableNo(int tableNo) {
        this.tableNo = tableNo;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getSnackOrderType() {
        return snackOrderType;
    }

    public void setSnackOrderType(int snackOrderType) {
        this.snackOrderType = snackOrderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public boolean isAntiType() {
        return antiType;
    }

    public void setAntiType(boolean antiType) {
        this.antiType = antiType;
    }

    public boolean isAppendType() {
        return appendType;
    }

    public void setAppendType(boolean appendType) {
        this.appendType = appendType;
    }

    public List<OrderDish> getOrderDishList() {
        return orderDishList;
    }

    public void setOrderDishList(List<OrderDish> orderDishList) {
        this.orderDishList = orderDishList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor, or every later read goes out of step.
        dest.writeString(fragmentType);
        dest.writeString(orderLocalId);
        dest.writeInt(tableNo);
        dest.writeString(tableName);
        dest.writeByte((byte) (antiType ? 1 : 0));
        dest.writeByte((byte) (appendType ? 1 : 0));
        dest.writeInt(snackOrderType);
        dest.writeString(orderNo);
        dest.writeString(orderComment);
    }

    /**
     * Framework hook that rebuilds events from a Parcel and allocates arrays of them.
     */
    public static final Creator<MainShowFragmentEvent> CREATOR = new Creator<MainShowFragmentEvent>() {

        @Override
        public MainShowFragmentEvent createFromParcel(Parcel in) {
            return new MainShowFragmentEvent(in);
        }

        @Override
        public MainShowFragmentEvent[] newArray(int size) {
            return new MainShowFragmentEvent[size];
        }
    };
}
