/*
 * Holds an order's member and that order's member trade numbers as a list; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.framework.service.to.VipTO;

import java.util.List;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 订单的会员交易号
 */
@NoProGuard
@Data
public class VipTradeNoTO {
    private VipTO orderVip;
    private List<String> tradeNos;
}
