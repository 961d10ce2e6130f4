/*
 * Callback the list adapter invokes with the record whose revoke label was tapped.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;

public interface RevokeListener {
    void onRevoke(TradeRecordBean record);
}
