/*
 * Constants only, with no logic: string keys for pages and events in the order screens. Names with
 * CID_ hold values starting "c_", names with BID_ hold values starting "b_", and the named keys
 * after the section notes hold readable page or event values. Code that uses these keys receives
 * only the string values, so editing a value changes the key, while renaming a constant changes
 * nothing at runtime.
 */
package com.sankuai.erp.component.order.tracer;

public class OrderTraceKeys {

    /**
     * First c_ key; the b_ keys below it form one group, up to the NAVIGATOR section.
     */
    public static final String CID_BAW6AOLD = "c_baw6aold";

    public static final String BID_YHSUB7H1 = "b_yhsub7h1";

    public static final String BID_1GNXCAP5 = "b_1gnxcap5";

    public static final String BID_QKADTULQ = "b_qkadtulq";

    public static final String BID_ZLU7NYHT = "b_zlu7nyht";

    public static final String BID_5AMWZ9D1 = "b_5amwz9d1";

    public static final String BID_SM0AM2AC = "b_sm0am2ac";

    /**
     * These four keys come in pairs that share a stem and end in _mc or _mv.
     */
    public static final String BID_ECO_VS255458_MC = "b_eco_vs255458_mc";

    public static final String BID_ECO_VS255458_MV = "b_eco_vs255458_mv";

    public static final String BID_ECO_OTIGPAUN_MC = "b_eco_otigpaun_mc";

    public static final String BID_ECO_OTIGPAUN_MV = "b_eco_otigpaun_mv";

    /**
     * 导航
     */
    public static final String NAVIGATOR_FRAGMENT = "NavigatorFragment";

    /**
     * Unlike the fragment names above and below, this value repeats the constant name exactly.
     */
    public static final String NAVIGATOR_GROUP ="NAVIGATOR_GROUP";

    public static final String NAVIGATOR_CHECKOUT = "NAVIGATOR_CHECKOUT";

    /**
     * 订单详情页
     */
    public static final String ORDER_DETAIL_FRAGMENT = "OrderDetailFragment";

    /**
     * Every value from here to REFUND_SUCCESS_CONFIRM starts with "PAGE_BID_"; code that matches
     * keys by that prefix depends on it.
     */
    public static final String ONLINE_PAY_REFUND_DIALOG_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_DIALOD_SHOW";

    /**
     * 实时退款确定
     */
    public static final String REFUND_DIALOG_CONFIRM_CHARGE_BACK = "PAGE_BID_REFUND_DIALOG_CONFIRM_CHARGE_BACK";

    public static final String REFUND_DIALOG_CANCEL = "PAGE_BID_REFUND_DIALOG_CANCEL";

    public static final String TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT = "PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT";

    public static final String ONLINE_PAY_REFUND_FAIL_SHOW = "PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW";

    public static final String REFUND_DIALOG_RETRY = "PAGE_BID_REFUND_DIALOG_RETRY";

    public static final String REFUND_DIALOG_MANUAL_CONFIRM = "PAGE_BID_REFUND_DIALOG_MANUAL_CONFIRM";

    public static final String MANUAL_CONFIRM_DIALOG_I_CONFIRMED = "PAGE_BID_MANUAL_CONFIRM_DIALOG_I_CONFIRMED";

    public static final String MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE = "PAGE_BID_MANUAL_CONFIRM_DIALOG_WITHHOLD_HANDLE";

    public static final String REFUND_SUCCESS_CONFIRM = "PAGE_BID_REFUND_SUCCESS_CONFIRM";

    /**
     * Second c_ key, opening a second group of b_ keys that runs to the end of the class.
     */
    public static final String CID_4Y2O8PFB = "c_4y2o8pfb";

    public static final String BID_I77767QY = "b_i77767qy";

    public static final String BID_N0AF8PWV = "b_n0af8pwv";

    public static final String BID_M55Y177Q = "b_m55y177q";

    public static final String BID_LYRVE42Z = "b_lyrve42z";

    public static final String BID_4IYDG8IQ = "b_4iydg8iq";

    public static final String BID_LUX6OJJ3 = "b_lux6ojj3";

    public static final String BID_JAX2VFRP = "b_jax2vfrp";

    public static final String BID_MRFQIW7H = "b_mrfqiw7h";

    public static final String BID_PV6UX9LA = "b_pv6ux9la";

    public static final String BID_A10HPEYD = "b_a10hpeyd";

    public static final String BID_3PSUN6W4 = "b_3psun6w4";

}
