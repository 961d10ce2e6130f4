/*
 * Holds one refund outcome: a trade number, an int status and a description, with Lombok @Data
 * supplying accessors, equals, hashCode and toString. The four constants are the only status
 * values. RefundStatus is kept only in source, so it limits arguments at lint time alone.
 */
package com.sankuai.erp.checkout.pay.widget.dialog;

import android.support.annotation.IntDef;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Data;

@NoProGuard
@Data
public class RefundResultBean {

    public static final int SUCCESS = 1;
    public static final int FAIL_FOR_TIMEOUT = 2;
    public static final int FAIL = 3;
    public static final int IRREVERSIBLE = 4;


    /**
     * 退款订单号
     */
    String tradeNo;

    /**
     * 退款状态
     *
     * @see RefundStatus
     */
    @RefundStatus
    int refundStatus;

    String refundDescription;

    @IntDef({SUCCESS, FAIL, FAIL_FOR_TIMEOUT, IRREVERSIBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundStatus {

    }

}
