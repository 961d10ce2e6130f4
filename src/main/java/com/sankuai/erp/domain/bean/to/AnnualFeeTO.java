/*
 * Carries annual-fee expiry reminders in two lists, one for cashier service and one for takeaway.
 * Each entry is an id plus the reminder page's address in popUpsInfo. Fields are public with no
 * accessors, and either list may be null.
 */
package com.sankuai.erp.domain.bean.to;

import java.util.List;

/**
 * 年费到期提醒：收银与外卖两组待弹出的提醒（按顺序逐个弹出）
 */
public class AnnualFeeTO {

    /**
     * 收银年费提醒
     */
    public List<UpPopInfo> cashierPopUpInformation;

    /**
     * 外卖年费提醒
     */
    public List<UpPopInfo> wmPopUpInformation;

    /**
     * 一条提醒：id 与提醒页地址
     */
    public static class UpPopInfo {
        public String id;
        public String popUpsInfo;

        @Override
        public String toString() {
            return "UpPopInfo{id=" + id + ", popUpsInfo=" + popUpsInfo + "}";
        }
    }

    @Override
    public String toString() {
        return "AnnualFeeTO{cashierPopUpInformation=" + cashierPopUpInformation
                + ", wmPopUpInformation=" + wmPopUpInformation + "}";
    }
}
