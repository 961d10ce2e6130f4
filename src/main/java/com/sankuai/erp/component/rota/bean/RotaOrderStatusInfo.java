/*
 * Pairs an int status value with an int count through Lombok @Data accessors.
 */
package com.sankuai.erp.component.rota.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 某状态下的订单数
 */
@NoProGuard
@Data
public class RotaOrderStatusInfo {
    private int status;
    private int count;
}
