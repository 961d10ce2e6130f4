/*
 * Screen-side callbacks through which the consumption list presenter delivers bill pages, the
 * summary, errors, loading state and the switch to member mode.
 */
package com.sankuai.erp.module.vip2.client.consume;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;

import java.util.List;

public interface ConsumeView {
    public void showMemberMode();
    public void showError(int code, String msg);

    void showSummary(ConsumeSumBean data);

    void showBills(List<VIPBillBean> data, ApiResponse.PageInfo pageInfo);

    void showLoading();

    void hideLoading();
}
