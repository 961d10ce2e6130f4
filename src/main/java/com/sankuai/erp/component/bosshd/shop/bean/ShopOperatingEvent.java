/*
 * Carries a list of integers named business. The constructor stores the caller's list as is, so
 * later changes to that list show through.
 */
package com.sankuai.erp.component.bosshd.shop.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 门店营业事件
 */
public class ShopOperatingEvent implements Serializable {
    public List<Integer> business;

    public ShopOperatingEvent(@NonNull List<Integer> business) {
        this.business = business;
    }
}
