/*
 * Gathers registration choices across pages and passes between them as a Parcelable. It nests a
 * PoiInfoReq and a Category, each written and read as its own Parcelable, followed by the int
 * business type. writeToParcel and the Parcel constructor must keep the same three-step order.
 */
package com.sankuai.erp.bind.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册流程中逐页填写的餐厅信息、类型和经营模式
 */
public class RestaurantCompositeBean implements Parcelable {
    private PoiInfoReq poiInfoReq;
    private Category category;
    private int businessType;

    public RestaurantCompositeBean() {
    }

    protected RestaurantCompositeBean(Parcel in) {
        // Each nested read uses that class's own loader so Android can find its CREATOR; a null
        // that was written comes back as null.
        poiInfoReq = in.readParcelable(PoiInfoReq.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        businessType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is allowed: a page not yet filled writes a null marker and reads back as null.
        dest.writeParcelable(poiInfoReq, flags);
        dest.writeParcelable(category, flags);
        // Written last because the reading constructor reads it last; swapping either side
        // misreads the bytes.
        dest.writeInt(businessType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RestaurantCompositeBean> CREATOR = new Creator<RestaurantCompositeBean>() {
        @Override
        public RestaurantCompositeBean createFromParcel(Parcel in) {
            return new RestaurantCompositeBean(in);
        }

        @Override
        public RestaurantCompositeBean[] newArray(int size) {
            return new RestaurantCompositeBean[size];
        }
    };

    public PoiInfoReq getPoiInfoReq() {
        return poiInfoReq;
    }

    public void setPoiInfoReq(PoiInfoReq poiInfoReq) {
        this.poiInfoReq = poiInfoReq;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
