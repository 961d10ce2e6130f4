/*
 * Holds one group payment as a Lombok data class: pay type, trade number, amount and the list of
 * coupons used in it.
 */
package com.sankuai.erp.module.onlineorder.client.bean.message;

import java.util.ArrayList;

import lombok.Data;

@Data
public class OnlineGroupPayBean {
    private int payTypeId;
    private String tradeNo;
    private int payMoney;
    private ArrayList<SimpleCouponBean> couponList;

    @Data
    public static class SimpleCouponBean {
        private String code;
        private int dealValue;
    }
}
