/*
 * Holds the pay type ids, in their new order, for a sort request. The fragment fills it after the
 * sort dialog is confirmed, and the presenter sends it to the sort endpoint. It can be parcelled:
 * writeToParcel writes exactly one list, and the Parcel constructor must read that same single
 * list back.
 */
package com.sankuai.erp.component.bosshd.pay.bean.sort;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PayTypeSortReq implements Parcelable {

    private List<Integer> payTypeIds;

    public List<Integer> getPayTypeIds() {
        return payTypeIds;
    }

    public void setPayTypeIds(List<Integer> payTypeIds) {
        this.payTypeIds = payTypeIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.payTypeIds);
    }

    public PayTypeSortReq() {
    }

    /**
     * Creates a new list before reading, so payTypeIds is non-null after unparcelling even when
     * the written list was null.
     */
    PayTypeSortReq(Parcel in) {
        this.payTypeIds = new ArrayList<Integer>();
        in.readList(this.payTypeIds, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayTypeSortReq> CREATOR = new Parcelable.Creator<PayTypeSortReq>() {
        @Override
        public PayTypeSortReq createFromParcel(Parcel source) {
            return new PayTypeSortReq(source);
        }

        @Override
        public PayTypeSortReq[] newArray(int size) {
            return new PayTypeSortReq[size];
        }
    };
}
