/*
 * Four Chinese labels for order-taking steps; as interface fields they are implicitly public
 * static final constants.
 */
package com.sankuai.erp.platform.monitor.buffet;

public interface BuffetStrings {

    String labelFirst = "拉取新订单";

    String labelSecond = "请求LS接单";

    String labelThird = "LS接单成功";

    String labelFourth = "LS接单失败";
}
