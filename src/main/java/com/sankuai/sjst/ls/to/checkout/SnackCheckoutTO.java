package com.sankuai.sjst.ls.to.checkout;

/**
 * 快餐结账请求
 */
public class SnackCheckoutTO extends CheckoutTO {
}
