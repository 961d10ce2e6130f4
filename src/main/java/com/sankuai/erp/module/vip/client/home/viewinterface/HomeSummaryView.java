/*
 * Callback contract that delivers a VipCountInfo summary or an error code with a message.
 */
package com.sankuai.erp.module.vip.client.home.viewinterface;

import com.sankuai.erp.module.vip.http.home.bean.result.VipCountInfo;

public interface HomeSummaryView {
    void onSummary(VipCountInfo info);

    void onError(int code, String msg);
}
