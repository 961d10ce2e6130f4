/*
 * Parcelable multi-category discount rule: a list of per-category CategoryDiscount entries plus
 * one separate int value, parceled in that order.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别/方案折扣规则的实体类：每个分类的折扣优惠
 */
public class OrderMultiDiscountRule implements Parcelable {
    public List<CategoryDiscount> categoryDiscounts;
    public int value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.categoryDiscounts);
        dest.writeInt(this.value);
    }

    /**
     * Leaves categoryDiscounts null and value 0 until they are assigned.
     */
    public OrderMultiDiscountRule() {
    }

    /**
     * Reads the list with CategoryDiscount's class loader so that each element's CREATOR is found,
     * then reads the int, matching the write order; categoryDiscounts is non-null afterwards.
     */
    protected OrderMultiDiscountRule(Parcel in) {
        this.categoryDiscounts = new ArrayList<CategoryDiscount>();
        in.readList(this.categoryDiscounts, CategoryDiscount.class.getClassLoader());
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderMultiDiscountRule> CREATOR = new Parcelable.Creator<OrderMultiDiscountRule>() {
        @Override
        public OrderMultiDiscountRule createFromParcel(Parcel source) {
            return new OrderMultiDiscountRule(source);
        }

        @Override
        public OrderMultiDiscountRule[] newArray(int size) {
            return new OrderMultiDiscountRule[size];
        }
    };
}
