/*
 * Holds one payment method and carries it between Android components as a Parcelable. After
 * construction only status and quickPay can change, through their setters. Identity is payTypeId
 * alone: equals and hashCode both ignore every other field, so a clone with a changed status still
 * matches its source. The Parcel constructor and writeToParcel must handle the seven fields in the
 * same order.
 */
package com.sankuai.erp.component.bosshd.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.erp.component.bosshd.common.Describable;

/**
 * 支付方式：status、quickPay为1时开启，2时关闭；custom为1时为自定义支付方式
 */
public class PayTypeBean implements Parcelable, Cloneable, Describable {
    private int payTypeId;
    private String payTypeName;
    private int type;
    private int status;
    private int quickPay;
    private int custom;
    private String explanation;

    public PayTypeBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected PayTypeBean(Parcel in) {
        payTypeId = in.readInt();
        payTypeName = in.readString();
        type = in.readInt();
        status = in.readInt();
        quickPay = in.readInt();
        custom = in.readInt();
        explanation = in.readString();
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuickPay() {
        return quickPay;
    }

    public void setQuickPay(int quickPay) {
        this.quickPay = quickPay;
    }

    public int getCustom() {
        return custom;
    }

    public String getExplanation() {
        return explanation;
    }

    @Override
    public String getDes() {
        // A null name yields an empty description, so callers that display it never receive null.
        return payTypeName == null ? "" : payTypeName;
    }

    @Override
    public PayTypeBean clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one; since every field is a primitive or an immutable
        // String, calling setStatus or setQuickPay on the copy leaves the source untouched.
        return (PayTypeBean) super.clone();
    }

    /**
     * 同一支付方式（payTypeId 相同）；编辑弹窗在复制的列表里按它找回当前的支付方式
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PayTypeBean && ((PayTypeBean) o).payTypeId == payTypeId;
    }

    @Override
    public int hashCode() {
        // Uses only payTypeId, matching equals, so beans with the same id but a different status
        // count as the same element in hash sets and maps.
        return payTypeId;
    }

    public static final Creator<PayTypeBean> CREATOR = new Creator<PayTypeBean>() {
        @Override
        public PayTypeBean createFromParcel(Parcel in) {
            return new PayTypeBean(in);
        }

        @Override
        public PayTypeBean[] newArray(int size) {
            return new PayTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to the order or number of writes here needs the same change in the Parcel
        // constructor, or fields are read into the wrong slots.
        dest.writeInt(payTypeId);
        dest.writeString(payTypeName);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(quickPay);
        dest.writeInt(custom);
        dest.writeString(explanation);
    }
}
