/*
 * Plain event value; Lombok @Data generates accessors, equals, hashCode and toString over all four
 * fields.
 */
package com.sankuai.erp.component.bean.order;

import lombok.Data;

/**
 * 从订单跳转到收银(结账或反结账)
 */
@Data
public class OrderSkipEvent {
    private String orderId;
    /**
     * 业务类型(正餐/快餐)
     */
    private int businessType;
    private String cashierState;
    /**
     * 是否反结账
     */
    private boolean antiCheckout;
}
