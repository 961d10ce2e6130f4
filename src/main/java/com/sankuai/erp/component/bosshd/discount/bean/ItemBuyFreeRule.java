/*
 * Parcelable buy-give rule: skuIds with count, and additionalSkuIds with additionalCount, parceled
 * in the order list, int, list, int.
 */
package com.sankuai.erp.component.bosshd.discount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 买赠活动：针对某些品项（skuIds）赠送（additionalSkuIds）的活动规则
 */
public class ItemBuyFreeRule implements Parcelable {
    public List<Long> skuIds;
    public int count;
    public List<Long> additionalSkuIds;
    public int additionalCount;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.skuIds);
        dest.writeInt(this.count);
        dest.writeList(this.additionalSkuIds);
        dest.writeInt(this.additionalCount);
    }

    /**
     * Leaves both lists null and both counts 0 until they are assigned.
     */
    public ItemBuyFreeRule() {
    }

    /**
     * Creates each list before readList fills it, so both lists are non-null after unparceling;
     * reads follow the write order exactly.
     */
    protected ItemBuyFreeRule(Parcel in) {
        this.skuIds = new ArrayList<Long>();
        // Long's class loader lets readList resolve each boxed element it reads.
        in.readList(this.skuIds, Long.class.getClassLoader());
        this.count = in.readInt();
        this.additionalSkuIds = new ArrayList<Long>();
        in.readList(this.additionalSkuIds, Long.class.getClassLoader());
        this.additionalCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItemBuyFreeRule> CREATOR = new Parcelable.Creator<ItemBuyFreeRule>() {
        @Override
        public ItemBuyFreeRule createFromParcel(Parcel source) {
            return new ItemBuyFreeRule(source);
        }

        @Override
        public ItemBuyFreeRule[] newArray(int size) {
            return new ItemBuyFreeRule[size];
        }
    };
}
