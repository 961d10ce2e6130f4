/*
 * Lombok @Data bean holding a local id and an Integer amount.
 */
package com.sankuai.sjst.ls.to.order;

import lombok.Data;

/**
 * 订单基础信息（计算引擎用）
 */
@Data
public class OrderBaseTO {
    private String localId;
    private Integer amount;
}
