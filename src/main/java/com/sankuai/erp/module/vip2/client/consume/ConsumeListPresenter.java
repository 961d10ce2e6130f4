/*
 * Loads one page of member consumption bills and, for searches not tied to one member, a
 * consumption summary, then pushes both to a ConsumeView. searchBills copies the caller's filter,
 * shifts its time range, checks permission, shows loading on a first search, and fires the bill
 * query and then the summary query without waiting for the first to finish. The latest page is
 * kept in bills so showBillDetail can map a row index back to its bill. Callbacks re-read the
 * weakly held view, so a released view just stops getting updates.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.text.TextUtils;

import com.meituan.android.time.ServerClock;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.model.bill.BillModel;
import com.sankuai.erp.component.vip.model.bill.BillModelImpl;
import com.sankuai.erp.module.vip2.base.DialogConstants;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConsumeListPresenter implements DialogConstants {
    private static final String TAG = VipUtils.buildLogTag("ConsumeListPresenter");

    private BillModel      billModel;
    /**
     * Rows of the most recently loaded page, indexed like the rows passed to showBills; emptied on
     * a failed load or on release.
     */
    private List<VIPBillBean>      bills;
    /**
     * Weak so the presenter does not keep the screen alive; once it is cleared or collected, each
     * method and callback returns early.
     */
    private WeakReference<ConsumeView> view;

    public ConsumeListPresenter(ConsumeView view) {
        this.view = new WeakReference<ConsumeView>(view);
        this.billModel = new BillModelImpl();
        bills = new ArrayList<>();
    }

    /**
     * After the reference is cleared here, pending callbacks find no view and only log.
     */
    public void release() {
        if (view != null) {
            view.clear();
        }

        if (bills != null) {
            bills.clear();
        }
    }

    /**
     * 消费明细查询
     */
    public void searchBills(ParameterBillInfoFilter parameterBillInfoFilter) {
        searchBills(parameterBillInfoFilter, true);
    }

    /**
     * 消费明细查询
     */
    public void searchBills(ParameterBillInfoFilter parameterBillInfoFilter, final boolean isFirst) {
        // Works on a copy so the offsets added below never accumulate in the caller's filter
        // across repeated or paged searches; localTime is not copied but set just before sending.
        final ParameterBillInfoFilter parameter = new ParameterBillInfoFilter();
        parameter.endTime = parameterBillInfoFilter.endTime;
        parameter.startTime = parameterBillInfoFilter.startTime;
        parameter.memberNo = parameterBillInfoFilter.memberNo;
        parameter.pageNo = parameterBillInfoFilter.pageNo;
        parameter.pageSize = parameterBillInfoFilter.pageSize;

        // Both bounds move by the same offset, so the span is unchanged: startTime 0, endTime
        // 86400000 and an offset of 3600000 give a request from 3600000 to 90000000.
        parameter.startTime += UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis();
        parameter.endTime += UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis();
        SdkLog.info(TAG, "search getRotaDailyCalculateTime is " + UserInfoManager.getInstance().getRotaDailyCalculateTimeMillis());
        SdkLog.info(TAG, "search parameter is " + parameterBillInfoFilter);
        SdkLog.info(TAG, "search startTime is " + FormatUtils.formatDateTime(parameter.startTime));
        SdkLog.info(TAG, "search endTime is " + FormatUtils.formatDateTime(parameter.endTime));
        ConsumeView consumeView = view.get();
        if (consumeView == null) {
            SdkLog.info(TAG, "search view is " + null);
            return;
        }

        // Without permission nothing is requested and no loading indicator appears; isFirst goes
        // to the checker unchanged.
        if (!PermissionChecker.canOperateMemberIf(isFirst)) {
            SdkLog.info(TAG, "search permission is " + PermissionChecker.canOperateMemberIf(isFirst));
            return;
        }

        // Only a first search shows the loading indicator, yet hideLoading runs on every response.
        if (isFirst) {
            consumeView.showLoading();
        }
        parameter.localTime = ServerClock.currentTimeMillis();
        SdkLog.info(TAG, "获取消费明细接口请求 start");
        billModel.queryConsumeBills(parameter, new ApiCallback<List<VIPBillBean>>() {
            @Override
            protected void onError(ApiException exception) {
                SdkLog.info(TAG, "获取消费明细接口请求 onUiError " + exception);
                // Dropping the old rows keeps showBillDetail from opening a bill the error screen
                // no longer shows.
                if (bills != null) {
                    bills.clear();
                }
                ConsumeView consumeView = view.get();
                if (consumeView == null) {
                    return;
                }
                consumeView.showError(exception.getErrorCode(), exception.getErrorMsg());
                consumeView.hideLoading();
            }

            @Override
            protected void onSuccessPage(List<VIPBillBean> data, ApiResponse.PageInfo pageInfo) {
                SdkLog.info(TAG, "获取消费明细接口请求 onUiSuccess data is " + data);
                SdkLog.info(TAG, "获取消费明细接口请求 onUiSuccess pageInfo is " + pageInfo);
                // Replaced even when the view is gone, so bills always holds the last successful
                // page.
                bills = data;

                ConsumeView consumeView = view.get();
                if (consumeView == null) {
                    return;
                }
                consumeView.showBills(data, pageInfo);
                consumeView.hideLoading();
            }
        });
        // Runs right after the bill query is dispatched, on the same shifted parameter, so both
        // requests cover the same range.
        updateSummary(parameter);

    }

    /**
     * 进入对应消费明细详情
     */
    public void showBillDetail(int index) {
        ConsumeView consumeView = view.get();
        if (consumeView == null) {
            return;
        }

        // An index outside the last loaded page, or any index after an error emptied it, is
        // ignored; the view must still be attached even though only the bill is sent.
        if (bills == null || index < 0 || index >= bills.size()) {
            return;
        }

        VipInfoSender.sendConsumeDetail(bills.get(index));
    }

    /**
     * 消费汇总查询
     */
    private void updateSummary(ParameterBillInfoFilter parameter) {
        if (!PermissionChecker.canOperateMemberIf(false)) {
            SdkLog.info(TAG, "updateSummary permission is " + PermissionChecker.canOperateMemberIf(false));
            return;
        }
        parameter.localTime = ServerClock.currentTimeMillis();
        // A search for one member gets no summary request; the view switches to member mode
        // instead.
        if (!TextUtils.isEmpty(parameter.memberNo)) {
            ConsumeView consumeView = view.get();
            if (consumeView == null) {
                return;
            }
            consumeView.showMemberMode();
            return;
        }
        SdkLog.info(TAG, "消费汇总查询接口请求 start");
        billModel.queryConsumeSummary(parameter, new ApiCallback<ConsumeSumBean>() {
            @Override
            protected void onError(ApiException exception) {
                SdkLog.info(TAG, "消费汇总查询接口请求 onUiError e " + exception);
                ConsumeView consumeView = view.get();
                if (consumeView == null) {
                    SdkLog.info(TAG, "消费汇总查询接口请求 onUiError view is null");
                    return;
                }
                // Summary errors share showError with bill errors but leave the loading indicator
                // alone.
                consumeView.showError(exception.getErrorCode(), exception.getErrorMsg());
            }

            @Override
            protected void onSuccess(ConsumeSumBean data) {
                SdkLog.info(TAG, "消费汇总查询接口请求 onUiSuccess data is " + data);
                ConsumeView consumeView = view.get();
                if (consumeView == null) {
                    SdkLog.info(TAG, "消费汇总查询接口请求 onUiSuccess view is null");
                    return;
                }
                consumeView.showSummary(data);
            }
        });
    }
}
