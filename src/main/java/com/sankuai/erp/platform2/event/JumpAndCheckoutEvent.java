package com.sankuai.erp.platform2.event;

import android.support.annotation.Keep;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 跳转后发起支付的事件
 *
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Keep
public class JumpAndCheckoutEvent {
    /**
     * 业务类型
     */
    private int businessType;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 支付事件
     */
    private RequestCheckoutEvent checkoutEvent;
}
