/*
 * Three string ids for the choose-member page: one CID for showing it and two BIDs, for view and
 * for click.
 */
package com.sankuai.erp.vippay.constant;

public class VipPageIds {
    public static final String CID_CHOOSE_VIP_SHOW = "PAGE_CID_CHOOSE_VIP_SHOW";
    public static final String BID_CHOOSE_VIP_VIEW = "PAGE_BID_CHOOSE_VIP_VIEW";
    public static final String BID_CHOOSE_VIP_CLICK = "PAGE_BID_CHOOSE_VIP_CLICK";
}
