/*
 * Both public fields are primitives, so an unset alert reads as not bought out with 0 days left.
 */
package com.sankuai.erp.domain.bean.to;

/**
 * 续费提醒：是否买断、剩余天数
 */
public class RenewAlertTO {

    public boolean isBuyout;

    public int remainDays;

    @Override
    public String toString() {
        return "RenewAlertTO{isBuyout=" + isBuyout + ", remainDays=" + remainDays + "}";
    }
}
