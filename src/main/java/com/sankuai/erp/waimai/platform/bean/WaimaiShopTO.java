/*
 * Mutable shop record with public fields for the erp shop id, the takeaway login token and shop
 * id, name, address and phone, a selection flag and a claim status.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class WaimaiShopTO {
    /**
     * 店铺id(erp)
     */
    public String id;
    /**
     * 外卖店铺token
     */
    public String wloginToken;
    /**
     * 外卖店铺id
     */
    public String wpoiId;
    /**
     * 外卖店铺名称
     */
    public String name;
    /**
     * 外卖店铺地址
     */
    public String address;
    /**
     * 外卖店铺电话
     */
    public String phone;
    /**
     * 是否选中
     */
    public boolean isSelect;
    /**
     *  认领状态
     */
    public int claimStatus;



}
