/*
 * Request body that marks one order's payment as needing no password, giving a reason, the order
 * id and the customer id, with value equality over all three.
 */
package com.sankuai.erp.component.vippay.bean.erp.request;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 置为免密支付
 **/
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoProGuard
@Builder(builderClassName = "VerifySkipBodyBuilder",builderMethodName = "")
public class VerifySkipBody {

    /**
     * Lombok skips builder() because builderMethodName is empty; an unset customerId builds as 0.
     */
    public static VerifySkipBodyBuilder builder(){
        return new VerifySkipBodyBuilder();
    }

    /**
     * 置为免密原因
     */
    private String reason;

    /**
     * 订单号
     */
    private String orderId;

    /**
     * 用户id
     */
    private long customerId;
}
