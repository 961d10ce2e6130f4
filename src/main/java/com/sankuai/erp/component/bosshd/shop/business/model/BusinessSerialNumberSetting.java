/*
 * Serializable serial-number setting: start and end numbers as strings, plus an int type.
 */
package com.sankuai.erp.component.bosshd.shop.business.model;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.io.Serializable;

@NoProGuard
public class BusinessSerialNumberSetting implements Serializable {
    public String startNo;
    public String endNo;
    public int type;
}
