/*
 * Groups two maps from an integer key to a count-and-amount pair, and Lombok generates accessors,
 * equals and hashCode for both classes.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.util.Map;

import lombok.Data;

/**
 * 交班支付信息: 按支付方式的收入与找零
 */
@NoProGuard
@Data
public class RotaPayInfo {
    private Map<Integer, RotaPayItem> inComePayItemMap;
    private Map<Integer, RotaPayItem> chargePayItemMap;

    @NoProGuard
    @Data
    public static class RotaPayItem {
        private int count;
        private int payed;
    }
}
