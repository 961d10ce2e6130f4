/*
 * String constants for component calls: the group name that ComponentCaller attaches to every
 * request, and the path ids of individual components.
 */
package com.sankuai.erp.vippay.component;

public class ComponentIds {
    public static final String componentPackage = "com.sankuai.erp.component.vip2";

    public static final String addVipComponent = "AddVipCCP";

    /**
     * 会员中心中【会员充值】对应的componentId。
     */
    public static final String reChargeComponent = "ReChargeCCP";
}
