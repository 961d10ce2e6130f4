/*
 * Member asset details parsed from JSON: balances, point and experience totals, the distance to
 * the next level, and a list of coupons. The nested ResultCoupon is both mapped from JSON and
 * Parcelable, so coupon objects can move between Android components. Its parcel layout is fixed by
 * the order of the writes in writeToParcel and of the reads in its Parcel constructor.
 */
package com.sankuai.erp.component.vip.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

@NoProGuard
public class VipDetailAsetBean {

    public long customerId;

    @SerializedName("memberNo")
    public String mNumber;

    /** 送余额 */
    @SerializedName("grantAsset")
    public long mGrantBalance;

    /** 充值余额 */
    @SerializedName("depositAsset")
    public long mPayBalance;

    /** 储值余额 */
    @SerializedName("asset")
    public long mStoreBalance;

    /** 积分余额 */
    @SerializedName("point")
    public long mScoreBalance;

    @SerializedName("experience")
    public long mExperience;

    /** 积分累计 */
    @SerializedName("accumulatedPoint")
    public long mScoreTotal;

    /** 储值累计 */
    @SerializedName("accumulatedAsset")
    public long mStoreTotal;

    /** 送余额累计 */
    @SerializedName("accumulatedGrantAsset")
    public long mGrantStoreTotal;

    /** 卡消费累计,后台返回值单位分 */
    @SerializedName("accumulatedConsume")
    public int mAccumulatedConsume;

    @SerializedName("upgradeRule")
    public int mUpgradeRule;

    /** 距离下一等级承载值 */
    @SerializedName("numForNextLevel")
    public long mNumForNextLevel;

    /** 距离下一等级充值值 */
    @SerializedName("chargeNumForNextLevel")
    public long mChargeNumForNextLevel;

    /** 距离下一等级消费值 */
    @SerializedName("consumeNumForNextLevel")
    public long mConsumeNumForNextLevel;

    /**
     * Null when the key is absent, since nothing here initializes the list.
     */
    @SerializedName("allCoupons")
    public List<ResultCoupon> mCouponList;

    public static class ResultCoupon implements Parcelable {

        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;//1-折扣券，2-现金券

        @SerializedName("value")
        public long value;//面额（元）

        @SerializedName("condition")
        public int condition;//满减条件（元）

        @SerializedName("comment")
        public String comment;

        @SerializedName("availableInFestival")
        public boolean availableInFestival;//节假日是否可用

        @SerializedName("isDateAvailable")
        public boolean isDateAvailable;//日期是否可用

        @SerializedName("startTime")
        public long startTime;//开始时间

        @SerializedName("endTime")
        public long endTime;//结束时间

        @SerializedName("skuName")
        public String skuName;//下订提示文字

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * keeps plain new ResultCoupon() and no-arg instantiation available.
         */
        public ResultCoupon() {
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in a fixed order, and the Parcel constructor below must read the same
         * types in the same order, or every later field is read from the wrong bytes.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeLong(this.value);
            dest.writeInt(this.condition);
            dest.writeString(this.comment);
            // Each boolean goes out as one byte, 1 for true and 0 for false, and is read back as
            // == 1.
            dest.writeByte((byte) (this.availableInFestival ? 1 : 0));
            dest.writeByte((byte) (this.isDateAvailable ? 1 : 0));
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
        }

        /**
         * Mirror of writeToParcel, so adding a field means adding a write and a read at the same
         * position in both.
         */
        public ResultCoupon(final Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.type = in.readInt();
            this.value = in.readLong();
            this.condition = in.readInt();
            this.comment = in.readString();
            this.availableInFestival = in.readByte() == 1;
            this.isDateAvailable = in.readByte() == 1;
            this.startTime = in.readLong();
            this.endTime = in.readLong();
        }

        /**
         * Parcel uses CREATOR to rebuild coupons, and newArray returns an array of nulls of the
         * requested size.
         */
        public static final Creator<ResultCoupon> CREATOR = new Creator<ResultCoupon>() {
            @Override
            public ResultCoupon createFromParcel(final Parcel source) {
                return new ResultCoupon(source);
            }

            @Override
            public ResultCoupon[] newArray(final int size) {
                return new ResultCoupon[size];
            }
        };
    }
}
