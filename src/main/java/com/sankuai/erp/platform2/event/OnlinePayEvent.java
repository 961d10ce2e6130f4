/*
 * Online payment event carrying a pay type id, a payed value and a quick-pay flag. Lombok supplies
 * accessors, equality, toString, a builder and a public all-args constructor.
 */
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
 * 在线支付事件
 *
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Builder
@AllArgsConstructor(access = AccessLevel.PUBLIC)
@Keep
public class OnlinePayEvent {

    private int payTypeId;
    private int payed;
    private boolean isQuickPay;

}
