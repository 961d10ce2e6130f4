/*
 * Callbacks the consume presenter drives: loading is hidden after either a bill error or bill
 * success, while bills, summaries, errors and member refreshes each have their own method.
 */
package com.sankuai.erp.module.vip.client.consume.viewinterface;

import com.sankuai.erp.module.vip.http.consume.bean.result.ResultVipConsumeSummary;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;

import java.util.List;

public interface ConsumeView {

    void showLoading();

    void hideLoading();

    void showBills(List<VIPBillBean> billList, ApiResponse.PageInfo pageInfo);

    void showSummary(ResultVipConsumeSummary consumeSummary);

    void showError(int code, String message);

    void showMemberInfo();
}
