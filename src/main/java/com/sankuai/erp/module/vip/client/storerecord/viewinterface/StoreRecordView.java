/*
 * Callbacks through which the presenter hands results to the screen: a page of records with paging
 * info, the summary totals, the cancel outcome, matching error calls with code and message, a
 * finished-search signal and a chosen record.
 */
package com.sankuai.erp.module.vip.client.storerecord.viewinterface;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.AssetSummary;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;

import java.util.List;

public interface StoreRecordView {

    /**
     * Called by the presenter only after a keyword search succeeds.
     */
    void onLoadFinished();

    void showError(int code, String message);

    void onConfirm(StoreRecord item);

    void showRecordSum(AssetSummary data);

    void showCancelResult(Long data);

    void showRecords(List<StoreRecord> data, ApiResponse.PageInfo pageInfo);

    void showSumError(int code, String message);

    void showCancelError(int code, String message);
}
