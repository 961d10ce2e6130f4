/*
 * Serializable snapshot of a shop's business settings: mostly int flags and codes, plus remark
 * groups, mantissa discount rules, table timing and serial-number sub-settings. The copy helpers
 * return new lists that can be changed without touching this object's lists, while clone gives a
 * shallow copy.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import android.text.TextUtils;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProGuard
public class BusinessSetting implements Serializable, Cloneable {

    public int orderMode;
    public int openStatus;
    public int hotDishesCount;
    public int hotDishesPeriod;
    public int oddmentType;
    public List<BusinessOminousMantissaDiscount> ominousMantissaDiscounts;
    public List<BusinessRemark> operationComments;
    public int isNeedTableNO;
    public TimingSetting tableTimingSetting;
    public int category;
    public int tableOrderMode;
    public int payModel;
    public int isOpenDcCode;
    public int dcCodeType;
    public int dcForm;
    public int autoCleanTable;
    public int autoCheckoutAfterPay;
    public int selfCheckout;
    public int showUserFavoriteDishes;
    public int tempDish;
    public int clearingTime;
    public BusinessSerialNumberSetting serialNumberSetting;

    //只存在本地
    public transient List<Integer> businesseTypes;

    public BusinessSetting() {
        // The timing sub-setting starts non-null, so a fresh instance needs no null check.
        tableTimingSetting = new TimingSetting();
    }

    /**
     * Copies only non-null remarks whose type has a BusinessRemarkReason label, e.g. 3001, 3008
     * and null give one copy; a null list gives an empty one.
     */
    public ArrayList<BusinessRemark> deepCopyRemarks() {
        if (operationComments == null) {
            return new ArrayList<>();
        }
        ArrayList<BusinessRemark> result = new ArrayList<>();
        for (BusinessRemark remark : operationComments) {
            if (remark != null) {
                if (!TextUtils.isEmpty(BusinessRemarkReason.code2Description(remark.type))) {
                    result.add(remark.deepCopy());
                }
            }
        }
        return result;
    }

    /**
     * A new list, but its elements are the same objects.
     */
    public ArrayList<BusinessOminousMantissaDiscount> deepCopyOminousMantissaDiscountRule() {
        if (ominousMantissaDiscounts == null)
            return new ArrayList<>();
        return new ArrayList<>(ominousMantissaDiscounts);
    }

    /**
     * Shallow Object.clone: lists and nested settings stay shared.
     */
    @Override
    public BusinessSetting clone() throws CloneNotSupportedException {
        return (BusinessSetting) super.clone();
    }

    @NoProGuard
    public static class TimingSetting implements Serializable {
        public int tableTimingStatus;
        public int timeUpperBound;

    }
}
