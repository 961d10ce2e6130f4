/*
 * Groups three nested info beans; @AllArgsConstructor takes them in declared order, and @Data adds
 * accessors, equals, hashCode and toString.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 交班线上业务汇总: 外卖, 优惠买单, 团购
 */
@NoProGuard
@Data
@AllArgsConstructor
public class RotaOnLineTO {
    private RotaWaiMaiInfo mRotaWaiMaiInfo;
    private RotaPreferentialPayInfo mRotaPreferentialPayInfo;
    private RotaGroupPurchaseInfo mRotaGroupPurchaseInfo;
}
