/*
 * Callback contract for a record view. It receives search results with a notifyRule flag, a rule
 * detail, or an error whose keepLoading flag tells whether loading should stay shown.
 */
package com.sankuai.erp.module.vip.client.home.viewinterface;

import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberSearchResult;

import java.util.List;

public interface HomeRecordView {

    void onRecords(List<VipMemberSearchResult> info, boolean notifyRule);

    void onDetail(AssetRuleResult detailResult);

    void onErrorRetry(int code, String msg, boolean keepLoading);
}
