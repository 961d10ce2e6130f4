/*
 * Wraps a TradeRecordBean and, once in the constructor, turns its raw values into display strings
 * held in final fields beside the source bean. Empty order numbers and records that cannot be
 * refunded show NO_CONTENT. The strings are computed only at construction, so later edits to
 * recordBean do not change them.
 */
package com.sankuai.erp.component.vip.bean.result;

import android.text.TextUtils;

import com.sankuai.erp.component.vip.constant.TradeSubType;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class TradeRecordBeanInner {
    /**
     * Placeholder shown wherever a value is missing or not applicable.
     */
    public static final String NO_CONTENT = "--";

    public final String recordId;
    public final String orderNo;
    public final String opTime;
    public final String subType;
    public final String assetAmt;
    public final String canRefund;

    public final TradeRecordBean recordBean;

    /**
     * recordBean must be non-null, because every line below dereferences it.
     */
    public TradeRecordBeanInner(final TradeRecordBean recordBean) {
        this.recordBean = recordBean;
        this.recordId = String.valueOf(recordBean.recordId);
        // TextUtils.isEmpty covers both null and an empty string, so either one shows --.
        this.orderNo = TextUtils.isEmpty(recordBean.orderNo) ? NO_CONTENT : recordBean.orderNo;
        this.opTime = VipUtils.formatDateTime(recordBean.opTime);
        this.subType = TradeSubType.code2Description(recordBean.subType);
        // The sign is split off: an amount of -1500 is passed as 1500 with the flag true, and 1500
        // as 1500 with the flag false.
        this.assetAmt = VipUtils.formatMoney(Math.abs(recordBean.assetAmt), recordBean.assetAmt < 0);
        // Only code 1 yields the 撤销 action label, which matches TradeRecordBean.canRefund().
        this.canRefund = recordBean.canRefund == 1 ? "撤销" : NO_CONTENT;
    }

}
