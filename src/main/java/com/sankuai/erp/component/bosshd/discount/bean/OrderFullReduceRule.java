/*
 * Parcelable wrapper around the ordered list of FullReduceLevel steps; that list is its only
 * field.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶梯满减规则：主体规则
 */
public class OrderFullReduceRule implements Parcelable {
    public List<FullReduceLevel> levels;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.levels);
    }

    /**
     * Leaves levels null until it is assigned.
     */
    public OrderFullReduceRule() {
    }

    /**
     * Passes FullReduceLevel's class loader so that readList can find each element's CREATOR;
     * every restored level has focus false, because focus is not parceled.
     */
    protected OrderFullReduceRule(Parcel in) {
        this.levels = new ArrayList<FullReduceLevel>();
        in.readList(this.levels, FullReduceLevel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderFullReduceRule> CREATOR = new Parcelable.Creator<OrderFullReduceRule>() {
        @Override
        public OrderFullReduceRule createFromParcel(Parcel source) {
            return new OrderFullReduceRule(source);
        }

        @Override
        public OrderFullReduceRule[] newArray(int size) {
            return new OrderFullReduceRule[size];
        }
    };
}
