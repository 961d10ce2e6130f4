/*
 * Returns a nullable code, an error list that starts empty rather than null, and the order.
 */
package com.sankuai.sjst.ls.to.checkout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助结账结果：code 与错误，及结账后的订单
 */
public class SelfCheckoutResultTO {

    public Integer code;

    public List<String> errors = new ArrayList<>();

    public OrderResultTO order;
}
