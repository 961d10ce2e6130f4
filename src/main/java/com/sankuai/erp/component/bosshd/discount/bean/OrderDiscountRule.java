/*
 * Parcelable whole-order discount rule: a value together with the skuIds excluded from it,
 * parceled as the list and then the int.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 整单折扣规则：折扣作用在除了排除菜品（excludeSkuIds）之外的菜品
 */
public class OrderDiscountRule implements Parcelable {
    public List<Long> excludeSkuIds;
    public int value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.excludeSkuIds);
        dest.writeInt(this.value);
    }

    /**
     * Leaves excludeSkuIds null and value 0 until they are assigned.
     */
    public OrderDiscountRule() {
    }

    /**
     * Creates the list before filling it, so excludeSkuIds is non-null after unparceling, even
     * when it holds no ids; the read order matches the write order.
     */
    protected OrderDiscountRule(Parcel in) {
        this.excludeSkuIds = new ArrayList<Long>();
        in.readList(this.excludeSkuIds, Long.class.getClassLoader());
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderDiscountRule> CREATOR = new Parcelable.Creator<OrderDiscountRule>() {
        @Override
        public OrderDiscountRule createFromParcel(Parcel source) {
            return new OrderDiscountRule(source);
        }

        @Override
        public OrderDiscountRule[] newArray(int size) {
            return new OrderDiscountRule[size];
        }
    };
}
