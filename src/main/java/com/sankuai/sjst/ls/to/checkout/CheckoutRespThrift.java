/*
 * Pairs a status with an order result for a checkout reply, and CODE_SUCCESS names the code value
 * 200.
 */
package com.sankuai.sjst.ls.to.checkout;

import com.sankuai.sjst.ls.to.Status;

/**
 * Thrift 接口的结账返回：状态与结果
 */
public class CheckoutRespThrift {

    /**
     * 成功状态码
     */
    public static final int CODE_SUCCESS = 200;

    public Status status;

    public OrderResultTO result;

    public Status getStatus() {
        return status;
    }
}
