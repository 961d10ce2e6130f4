/*
 * Loads one page of stored-value records for a list screen and, when no member number is given, a
 * stored-value summary. Results go to a StoreListView that is held only weakly. search shifts the
 * filter's time range by the daily calculate offset and fixes the page size. It then sends the
 * list and summary requests one after the other without waiting. Each callback re-reads the view
 * and drops its result if the view is gone. The last successful page is kept in bills so
 * onItemClick can map a row position to its bill, and clear drops both the view and that list.
 */
package com.sankuai.erp.module.vip2.client.storerecord;

import android.text.TextUtils;

import com.meituan.android.time.TimeProvider;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.model.bill.BillModel;
import com.sankuai.erp.component.vip.model.bill.BillModelImpl;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreListPresenter implements DialogConstants {
    private static final String TAG = VipUtils.buildLogTag("StoreListPresenter");

    private BillModel        billModel;
    /**
     * Weak, so a pending request callback does not keep the view alive; every use re-reads it and
     * stops on null.
     */
    private WeakReference<StoreListView> viewRef;

    /**
     * Rows of the latest page shown, indexed by list position; replaced on success, emptied on
     * error or clear, and may become null if a success delivers null data.
     */
    private List<VIPBillBean> bills;

    /**
     * The filter last shifted by search and the times it was given, so the same filter is not
     * shifted twice.
     */
    private ParameterBillInfoFilter shiftedFilter;
    private long shiftedStartTime;
    private long shiftedEndTime;

    public StoreListPresenter(StoreListView view) {
        viewRef = new WeakReference<>(view);
        billModel = new BillModelImpl();
        bills = new ArrayList<>();
    }

    /**
     * After this, viewRef.get() returns null, so later searches return at once and callbacks still
     * in flight return without touching any view.
     */
    public void clear() {
        if (viewRef != null) {
            viewRef.clear();
        }
        if (bills != null) {
            bills.clear();
        }
    }

    /**
     * 获取数据
     */
    public void search(ParameterBillInfoFilter parameter) {
        // With no view there is no loading state to show or close, so nothing is requested and the
        // filter is left unshifted.
        final StoreListView view1 = viewRef.get();
        if (view1 == null) {
            SdkLog.info(TAG, "view1 is null");
            return;
        }

        view1.showLoading();

        // The daily calculate offset is added to the caller's filter in place; a filter still
        // holding the times shifted by the last call is not shifted again. For example, with an
        // offset of 3,600,000 ms a start of 00:00 is sent as 01:00.
        if (parameter != shiftedFilter || parameter.startTime != shiftedStartTime
                || parameter.endTime != shiftedEndTime) {
            parameter.startTime += UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis();
            parameter.endTime += UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis();
            // Any call whose filter object or either time differs from what is recorded here gets
            // the offset added to both times again.
            shiftedFilter = parameter;
            shiftedStartTime = parameter.startTime;
            shiftedEndTime = parameter.endTime;
        }
        // The caller's page size is always replaced by 10, and the local send time is stamped on
        // the same shared filter.
        parameter.pageSize = 10;
        parameter.localTime = TimeProvider.currentTimeMillis();

        SdkLog.info(TAG, "search getRotaDailyCalculateTime is " + UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis());
        SdkLog.info(TAG, "search parameter is " + parameter);
        SdkLog.info(TAG, "search startTime is " + FormatUtils.formatDateTime(parameter.startTime));
        SdkLog.info(TAG, "search endTime is " + FormatUtils.formatDateTime(parameter.endTime));

        SdkLog.info(TAG, "储值明细页网络请求 start");
        // Asynchronous: the summary request below is issued right away, so the two callbacks can
        // arrive in either order.
        billModel.queryStoreRecords(parameter, new ApiCallback<List<VIPBillBean>>() {
            @Override
            protected void onError(ApiException e) {
                SdkLog.info(TAG, "储值明细页网络请求 onUiError e is " + e);

                // Emptying the cached rows makes onItemClick ignore positions left over from the
                // previous result.
                if (bills != null) {
                    bills.clear();
                }

                final StoreListView view2 = viewRef.get();
                if (view2 == null) {
                    return;
                }
                view2.hideLoading();
                view2.showError(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccessPage(List<VIPBillBean> data, ApiResponse.PageInfo pageInfo) {
                SdkLog.info(TAG, "储值明细页网络请求 onUiSuccess data is " + data);
                SdkLog.info(TAG, "储值明细页网络请求 onUiSuccess pageInfo is " + pageInfo);

                // Positions clicked later index into this page, so a row shown here maps to the
                // same bill in onItemClick.
                bills = data;

                final StoreListView view2 = viewRef.get();
                if (view2 == null) {
                    return;
                }
                view2.hideLoading();
                view2.showBills(data, pageInfo);
            }
        });

        // A member number limits the list to one member, and no summary is requested then; the
        // summary otherwise uses the same already-shifted filter as the list.
        if (!TextUtils.isEmpty(parameter.memberNo)) {
            final StoreListView view2 = viewRef.get();
            if (view2 == null) {
                return;
            }
            view2.showSummaryPlaceholder();
        } else {
            SdkLog.info(TAG, "储值汇总查询接口请求 start");
            billModel.queryStoreSummary(parameter, new ApiCallback<StoreSumBean>() {
                @Override
                protected void onError(ApiException e) {
                    SdkLog.info(TAG, "储值汇总查询接口请求 onUiError e " + e);

                    final StoreListView view2 = viewRef.get();
                    if (view2 == null) {
                        return;
                    }

                    view2.showSummaryError(e.getErrorCode(), e.getErrorMsg());
                }

                @Override
                protected void onSuccess(StoreSumBean data) {
                    SdkLog.info(TAG, "储值汇总查询接口请求 onUiSuccess data is " + data);

                    final StoreListView view2 = viewRef.get();
                    if (view2 == null) {
                        return;
                    }
                    view2.showSummary(data);
                }
            });
        }
    }

    /**
     * 被点击的item
     */
    public void onItemClick(int position) {
        StoreListView view = viewRef.get();
        // Out-of-range positions are ignored, so with 10 cached bills a click at position 10 or -1
        // does nothing.
        if (view == null || bills == null || position < 0 || position >= bills.size()) {
            return;
        }

        VIPBillBean billBean = bills.get(position);
        // Canceled bills are not opened from a row click.
        if (billBean == null || billBean.hasCanceled()) {
            return;
        }
        view.onBillClick(billBean);
    }

    /**
     * Opens a bill given directly, without the position lookup or the canceled check that
     * onItemClick applies.
     */
    public void openBill(VIPBillBean bill) {
        StoreListView view = viewRef.get();
        if (view == null || bill == null) {
            return;
        }

        view.onBillClick(bill);
    }
}
