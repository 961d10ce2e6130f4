package com.sankuai.erp.module.onlineorder.client.tracer;

/**
 * Click-tracking event IDs. Each value is an opaque identifier, and the letter in a constant's
 * name says nothing about the event. The comment above each constant names the screen and action
 * it tracks. Upper-case letters cover the coupon list, and the rest cover online coupon
 * verification and delivery orders.
 */
public class TracerCodes {

    //点击领取券链接
    public static final String traceCodeUpperA = "c_b6ij5nob";
    //券展开列表-补录 点击
    public static final String traceCodeUpperB = "b_94h83mep";
    //券展开列表-交易撤销 点击
    public static final String traceCodeUpperC = "b_7j4xdfm9";

    /**********************联机验券和外卖相关的************************/
    //券列表-使用中 点击
    public static final String traceCodeA = "c_vqr04wms";
    //券列表-使用中-确认抵用 点击
    public static final String traceCodeB = "b_773zxknj";
    //券列表-使用中-去兑换 点击
    public static final String traceCodeC = "b_cuub3um2";
    //外卖订单-涉及维权 展开
    public static final String traceCodeD = "b_1gp1fl8a";
    //搜索-确认搜索 点击
    public static final String traceCodeE = "b_n6vmf2jw";
    //搜索-取消搜索 点击
    public static final String traceCodeF = "b_d830tcyb";
    //订单展开列表-返回 点击
    public static final String traceCodeG = "b_lt9tflon";
    //验券页面-使用优惠券 点击
    public static final String traceCodeH = "c_790o5oaa";
    //验券页面-外卖订单 点击
    public static final String traceCodeI = "b_59fpczr6";
    //验券页面-搜索订单 点击
    public static final String traceCodeJ = "b_4ilyxux9";
    //验券页面--补录 点击
    public static final String traceCodeK = "c_w5lz02zt";
    //验券页面--^^补录页面-确认 点击
    public static final String traceCodeL = "b_w2e65ezp";
    //验券页面--^^补录页面-关闭 点击
    public static final String traceCodeM = "b_1c0jcs37";
    //验券页面--交易撤销 点击
    public static final String traceCodeN = "c_4b9ougj0";
    //验券页面--^^交易撤销页面-确认 点击
    public static final String traceCodeO = "b_j2jmgzcu";
    //验券页面--^^交易撤销页面-取消订单 点击
    public static final String traceCodeP = "b_mrnwtksf";
    //验券页面--^^交易撤销页面-我再想想 点击
    public static final String traceCodeQ = "b_82fhc7tp";
    //验券页面--外卖结算 点击
    public static final String traceCodeR = "c_xt5510ve";
    //^^外卖结算页面-确认收款 点击
    public static final String traceCodeS = "b_ojbmbzie";
    //验券页面-^^确认使用 点击
    public static final String traceCodeT = "b_4mt7q283";
    //订单tab-外卖订单页面-展开列表页顶部日期 点击
    public static final String traceCodeU = "b_bdcrrz0a";
    //订单tab-券核销页面-展开列表页顶部日期 点击
    public static final String traceCodeV = "b_lwarhlbo";
    //订单tab-外卖订单页面详情内容页关闭按钮 点击
    public static final String traceCodeW = "b_4rifs6yx";
    //订单tab-券核销页面详情内容页关闭按钮 点击
    public static final String traceCodeX = "c_epbijdby";
    //订单tab-外卖订单页面-展开列表页筛选按钮 点击
    public static final String traceCodeY = "b_c8f9ltkr";
    //订单tab-券核销页面-展开列表页筛选按钮 点击
    public static final String traceCodeZ = "b_bjtgdint";

}
