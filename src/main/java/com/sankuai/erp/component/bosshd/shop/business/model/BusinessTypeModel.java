/*
 * Holds a list of integer business codes.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

@NoProGuard
public class BusinessTypeModel {
    public List<Integer> businesses;
}
