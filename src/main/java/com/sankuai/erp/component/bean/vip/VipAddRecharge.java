/*
 * Built through Lombok's builder or its constructors. Fields the builder leaves unset stay null or
 * 0, and the all-args constructor takes them in declaration order.
 */
package com.sankuai.erp.component.bean.vip;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 新增会员/会员充值组件调用参数
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VipAddRecharge {
    private long customerId;
    /**
     * 会员卡号
     */
    private String cardNumber;
    private String phoneNumber;
    /**
     * 储值余额(分)
     */
    private long asset;
    private String orderId;
}
