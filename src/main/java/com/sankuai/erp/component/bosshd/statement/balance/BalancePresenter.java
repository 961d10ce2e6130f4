/*
 * Loads the balance screen for a BalanceView. Four API calls are zipped into one BalancePageBean
 * response, and a later date-range change refetches only the settlement history. Both paths
 * subscribe with an ApiResponseSubscriber whose onSuccess and onFailure hooks call back into the
 * view fixed at construction.
 */
package com.sankuai.erp.component.bosshd.statement.balance;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.netclient.BossApiService;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.common.ApiResponseSubscriber;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalanceHistoryBean;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalancePageBean;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func4;

public class BalancePresenter implements BalanceContract.BalancePresenter {
    /**
     * Response code that makes a failed page load show the no-bank-card state instead of the
     * generic network error.
     */
    public static final int NOT_OPENED_CODE = 16045;

    private BalanceContract.BalanceView view;
    private BossApiService apiService;

    public BalancePresenter(BalanceContract.BalanceView view) {
        this.view = view;
        this.apiService = ApiClient.PAY_API.getBossApi();
    }

    /**
     * defDuration must be non-null and hold at least two epoch-millisecond values: start at index
     * 0 and end at index 1. Each is formatted as yyyyMMdd for the history query.
     */
    @Override
    public void loadBalancePage(final long[] defDuration) {
        view.showLoading();
        // The POI id header value must parse as a decimal int, otherwise parseInt throws
        // NumberFormatException after the loading state has already been shown.
        final int settleTypePoiId = Integer.parseInt(HeaderParamsHelper.INSTANCE.getPoiId());
        // zip waits until all four calls have emitted and then passes their responses to call()
        // together, so the page renders once with every part or not at all.
        Observable
                .zip(apiService.getOneDayGathering(1, System.currentTimeMillis()),
                        apiService.getGatheringList(),
                        apiService.getGatheringHistoryList(DateUtils.formatMillis(defDuration[0], "yyyyMMdd"),
                                DateUtils.formatMillis(defDuration[1], "yyyyMMdd"), true),
                        apiService.getSettleTargetType(settleTypePoiId),
                        new Func4<BossApiResponse<JsonObject>, BossApiResponse<JsonObject>, BossApiResponse<JsonObject>, BossApiResponse<JsonObject>, BossApiResponse<BalancePageBean>>() {
                            @Override
                            public BossApiResponse<BalancePageBean> call(BossApiResponse<JsonObject> dayGathering,
                                                                         BossApiResponse<JsonObject> gatheringList,
                                                                         BossApiResponse<JsonObject> historyList,
                                                                         BossApiResponse<JsonObject> settleTypeData) {
                                // A page is built only when all four calls succeed. Otherwise the
                                // branches below report the first failure in the order day total,
                                // gathering list, history, settle type. For example, if the
                                // gathering list fails with 16045 and the history fails too, the
                                // merged response carries 16045 and the view shows no bank card.
                                if (dayGathering.isSuccess() && gatheringList.isSuccess()
                                        && historyList.isSuccess() && settleTypeData.isSuccess()) {
                                    int dailyGathering = dayGathering.getData().get("moneySum").getAsInt();
                                    // The alerts and battleMoneys arrays are turned back into JSON
                                    // text and parsed with a TypeToken so Gson keeps the generic
                                    // element type.
                                    List<String> flows = GsonUtils.fromJson(gatheringList.getData().get("alerts").toString(),
                                            new TypeToken<List<String>>() {
                                            }.getType());
                                    List<BalanceHistoryBean> galleryList = GsonUtils.fromJson(historyList.getData().get("battleMoneys").toString(),
                                            new TypeToken<ArrayList<BalanceHistoryBean>>() {
                                            }.getType());
                                    int settleType = settleTypeData.getData().get("settleTargetType").getAsInt();
                                    BalancePageBean pageBean = new BalancePageBean(dailyGathering, flows, galleryList, settleType);
                                    // A 200 response wraps the merged bean so the subscriber
                                    // handles it like any single API result.
                                    return new BossApiResponse<>(200, pageBean, null, true);
                                } else if (!dayGathering.isSuccess()) {
                                    return new BossApiResponse<>(dayGathering.getCode(), null, dayGathering.getError(), true);
                                } else if (!gatheringList.isSuccess()) {
                                    return new BossApiResponse<>(gatheringList.getCode(), null, gatheringList.getError(), true);
                                } else if (!historyList.isSuccess()) {
                                    return new BossApiResponse<>(historyList.getCode(), null, historyList.getError(), true);
                                }
                                // Reached only when the first three calls succeeded, so the
                                // settle-type call is the one that failed.
                                return new BossApiResponse<>(settleTypeData.getCode(), null, settleTypeData.getError(), true);
                            }
                        }).compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<BalancePageBean>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<BalancePageBean> data) {
                        view.showBalancePage(data.getData());
                    }

                    @Override
                    protected void onFailure(BossApiResponse data) {
                        // A null failure response falls through to the network error view.
                        if (data != null && data.getCode() == NOT_OPENED_CODE) {
                            view.showNoBankCard();
                        } else {
                            view.showNetworkError();
                        }
                    }
                });
    }


    @Override
    public void reloadHistory(long[] duration) {
        // A null range is ignored without a request. A non-null one needs at least two entries, as
        // defDuration does.
        if (duration == null) {
            return;
        }
        String fromDate = DateUtils.formatMillis(duration[0], "yyyyMMdd");
        String toDate = DateUtils.formatMillis(duration[1], "yyyyMMdd");
        // Refreshes only the history list. The day total, alerts and settle type stay as
        // loadBalancePage loaded them.
        apiService.getGatheringHistoryList(fromDate, toDate, true)
                .compose(ApiResponseSubscriber.applySchedulers())
                .subscribe(new ApiResponseSubscriber<BossApiResponse<JsonObject>>(view) {
                    @Override
                    protected void onSuccess(BossApiResponse<JsonObject> data) {
                        List<BalanceHistoryBean> gallery = GsonUtils.fromJson(data.getData().get("battleMoneys").toString(),
                                new TypeToken<ArrayList<BalanceHistoryBean>>() {
                                }.getType());
                        view.showHistory(gallery);
                    }

                    @Override
                    protected void onFailure(BossApiResponse data) {
                        // Failure here only shows a toast and leaves the page on screen, instead
                        // of switching to an error view.
                        ToastUtils.showShortRes(R.string.bosshd_search_failed);
                    }
                });
    }
}
