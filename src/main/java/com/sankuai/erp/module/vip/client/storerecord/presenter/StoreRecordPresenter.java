/*
 * Fetches pages of stored-value records and, when no keyword is set, their summary totals, and
 * cancels a single record, passing every outcome to a StoreRecordView. The view is held only
 * through a weak reference. Every callback first fetches the view and drops the result if it has
 * been collected. A query fills the store id, a fixed page size and the current time into the
 * caller's params. The list request and the sum request are then built from that same params
 * object.
 */
package com.sankuai.erp.module.vip.client.storerecord.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.client.ClientConstants;
import com.sankuai.erp.module.vip.client.storerecord.viewinterface.StoreRecordView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.storerecord.api.ApiStoreCancel;
import com.sankuai.erp.module.vip.http.storerecord.api.ApiStoreRecord;
import com.sankuai.erp.module.vip.http.storerecord.api.ApiStoreSum;
import com.sankuai.erp.module.vip.http.storerecord.bean.parameter.StoreCancelParams;
import com.sankuai.erp.module.vip.http.storerecord.bean.parameter.StoreRecordParams;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.AssetSummary;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class StoreRecordPresenter implements ClientConstants {

    /**
     * Weak so that a pending request does not keep the screen alive; callbacks may run after the
     * view is gone, hence the null checks before each view call.
     */
    private final WeakReference<StoreRecordView> viewRef;


    public StoreRecordPresenter(StoreRecordView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Params must be non-null and are changed in place: poiId, pageSize and queryTime are
     * overwritten on every call, so a caller cannot choose its own page size here.
     */
    public void queryStoreRecords(final StoreRecordParams params) {
        params.poiId = UserInfoManager.getInstance().getPoiId();
        params.pageSize = 10;
        // A fresh timestamp is written on each call, including calls that fetch later pages with
        // the same params object.
        params.queryTime = System.currentTimeMillis();
        ApiHelper.execute(ApiHelper.create(ApiStoreRecord.class).call(BeanMapUtils.toMap(params)),
                new ApiCallback<List<StoreRecord>>() {
                    @Override
                    protected void onSuccessWithPage(List<StoreRecord> data, ApiResponse.PageInfo pageInfo) {
                        StoreRecordView storeRecordView = viewRef.get();

                        if (null == storeRecordView) {
                            return;
                        }
                        storeRecordView.showRecords(data, pageInfo);

                        // The finished signal is sent only for keyword searches; a plain listing
                        // with an empty or null keyword gets the records without this call.
                        if (!TextUtils.isEmpty(params.keyword)) {
                            storeRecordView.onLoadFinished();
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        StoreRecordView storeRecordView = viewRef.get();

                        if (null == storeRecordView) {
                            return;
                        }
                        storeRecordView.showError(code, message);
                    }
                });
        // the sum is only queried when no keyword filter is set
        if (!TextUtils.isEmpty(params.keyword)) {
            return;
        }
        // Built from the same map as the list request, so the sum sees the same poiId and
        // queryTime as the page it accompanies.
        ApiHelper.execute(ApiHelper.create(ApiStoreSum.class).call(BeanMapUtils.toMap(params)),
                new ApiCallback<AssetSummary>() {
                    @Override
                    protected void onSuccess(AssetSummary data) {
                        StoreRecordView storeRecordView = viewRef.get();

                        if (null == storeRecordView) {
                            return;
                        }
                        storeRecordView.showRecordSum(data);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        StoreRecordView storeRecordView = viewRef.get();

                        if (null == storeRecordView) {
                            return;
                        }
                        storeRecordView.showSumError(code, message);
                    }
                });
    }

    /**
     * No request is made; the chosen record is handed straight to the view's onConfirm, or ignored
     * if the view has been collected.
     */
    public void showRecordDetail(StoreRecord item) {
        StoreRecordView storeRecordView = viewRef.get();

        if (null == storeRecordView) {
            return;
        }
        storeRecordView.onConfirm(item);
    }

    /**
     * The record id is sent twice, as a call argument and inside the body map alongside the
     * current user's poiId.
     */
    public void cancelStoreRecord(String assetRecordId) {
        StoreCancelParams cancelParams = new StoreCancelParams();
        cancelParams.recordId = assetRecordId;
        cancelParams.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(ApiHelper.create(ApiStoreCancel.class).call(assetRecordId, BeanMapUtils.toMap(cancelParams)),
                new ApiCallback<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        // The base callback's own success handling runs before the result is
                        // forwarded, and it runs even when the view is gone.
                        super.onSuccess(data);
                        StoreRecordView storeRecordView = viewRef.get();
                        if (storeRecordView == null) {
                            return;
                        }

                        storeRecordView.showCancelResult(data);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        StoreRecordView storeRecordView = viewRef.get();
                        if (storeRecordView == null) {
                            return;
                        }

                        storeRecordView.showCancelError(code, message);
                    }
                });
    }
}
