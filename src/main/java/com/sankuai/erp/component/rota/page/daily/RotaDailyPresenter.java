/*
 * Drives the daily-settlement detail screen. loadOrder works out a time window from the chosen day
 * and the configured clearing time, then starts up to three requests: the local cache summary,
 * member (CRM) info and online takeout/group/preferential info. Each request owns one bit of
 * loadStatus and clears it when it finishes, and each callback captures loadGeneration so results
 * of a superseded load are dropped. Results go into fields and then to the view unless isReady
 * reports the view released or inactive, and setLoading bundles those fields into a print job.
 * init must supply the Context before loads, since the not-started message and most error toasts
 * read it.
 */
package com.sankuai.erp.component.rota.page.daily;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaCrmInfo;
import com.sankuai.erp.component.rota.bean.RotaGroupPurchaseInfo;
import com.sankuai.erp.component.rota.bean.RotaOnLineTO;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaPreferentialPayInfo;
import com.sankuai.erp.component.rota.bean.RotaPrintInfo;
import com.sankuai.erp.component.rota.bean.RotaWaiMaiInfo;
import com.sankuai.erp.component.rota.model.RotaCloudModel;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;
import java.util.List;

/**
 * des：rota Presenter
 *
 */
public class RotaDailyPresenter implements DailyContract.DailyPresenter{
    private static final String TAG = "RotaDailyPresenter";
    /**
     * DAILY：日结详情
     */
    private static final String DAILY_TYPE = "daily";

    /**
     * Plan type passed to queryPrintPlanByAction2 in refresh.
     */
    private static final long PRINT_PLAN_TYPE = 18;

    private Context context;
    private DailyContract.DailyView view;
    /**
     * Set by any failing request of the current load and reset by loadOrder; isLoading returns it.
     */
    private boolean loadFailed;
    /**
     * 加载状态位：4 本地日结、2 会员信息、1 线上信息，
     * 每个请求结束后清除对应的位，全部结束时为 0
     */
    private int loadStatus;
    /**
     * Incremented by each loadOrder so that callbacks of an earlier load are ignored.
     */
    private int loadGeneration;
    private RotaModel dailyModel;
    private RotaCloudModel onlineModel;
    private RotaCacheBO dailyCache;
    private RotaWaiMaiInfo waiMaiInfo;
    private RotaCrmInfo crmInfo;
    /**
     * 精准优惠实体
     */
    private RotaPreferentialPayInfo preferentialPayInfo;
    /**
     * 团购券实体
     */
    private RotaGroupPurchaseInfo groupPurchaseInfo;

    /**
     * The startTime/endTime pair is the window of the last loadOrder, reused by requestDailyDetail
     * for the query and by setLoading for the printed range.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Offset of the clearing point from the start of a day, in milliseconds. It is read at
     * construction and refreshed only through isClearingTimeChanged.
     */
    private int clearingTimeMillis = 0;

    /**
     * select时间，当前展示日结详情的日期
     */
    private long queryTime;

    private UserCenter userCenter = UserCenter.INSTANCE;

    public RotaDailyPresenter(DailyContract.DailyView view) {
        this.view = view;
        this.dailyModel = RotaModel.getInstance();
        this.onlineModel = RotaCloudModel.getInstance();
        // The config value is scaled by 1000 to give milliseconds, e.g. 14400 becomes 14,400,000,
        // a point four hours after the start of the day.
        clearingTimeMillis = ConfigCenter.getBusinessConfigService().getClearingTime() * 1000;
    }

    /**
     * 清算时间是否更改, 更新 clearingTimeMillis;如果更新返回true
     */
    public boolean isClearingTimeChanged(){
        // Compares the cached offset with the current config value and stores the new value when
        // they differ, so a caller can reload only after a change.
        if (clearingTimeMillis != ConfigCenter.getBusinessConfigService().getClearingTime() * 1000) {
            clearingTimeMillis = ConfigCenter.getBusinessConfigService().getClearingTime() * 1000;
            return true;
        }
        return false;
    }

    /**
     * 属于同一天的话与当前时间做比较，判断是否到达结算时间
     * 如果queryTime是当天，则查询当天的结算时点到当前时间的日结；
     * 如果queryTime不是当天，则起始时间为
     * queryTime 该天 0:00 + 结算时点的毫秒   结束时间为起始时间 + 一天的毫秒数 - 1
     *
     * @param queryTime 查询的日结时间，小于等于0时取当前时间
     */
    @Override
    public void loadOrder(long queryTime) {
        RotaSpeedMeter.startDailyLoad();
        // Zero or a negative argument means "today", so callers can pass 0 for the current day.
        if (queryTime <= 0) {
            this.queryTime = DateUtil.currentTimeMillis();
        } else {
            this.queryTime = queryTime;
        }
        // Today: the window runs from today's clearing point to now. Example: with a four-hour
        // offset at 10:00, it runs from 04:00 to 10:00.
        if (DateUtil.getDayStartMillis(this.queryTime) == DateUtil.getDayStartMillis(DateUtil.currentTimeMillis())) {
            startTime = DateUtil.getDayStartMillis(this.queryTime) + clearingTimeMillis;
            endTime = DateUtil.currentTimeMillis();
            // Before today's clearing point there is no window yet. The method returns here before
            // any field is reset, loadGeneration is bumped or a request starts, so callbacks and
            // fields of the previous load still count.
            if (DateUtil.currentTimeMillis() < startTime) {
                String noStartDate = MessageFormat.format(context.getString(R.string.rota_daily_no_start),
                        DateUtil.formatTime(DateUtil.getDayStartMillis(DateUtil.currentTimeMillis()) + clearingTimeMillis));
                view.showDate(noStartDate);
                return;
            }
        } else {
            // Past day: one full day from that day's clearing point. Example: day start D and a
            // four-hour offset give D+14,400,000 up to D+14,400,000+86,399,999.
            startTime = DateUtil.getDayStartMillis(this.queryTime) + clearingTimeMillis;
            // 一天的毫秒数
            endTime = DateUtil.getDayStartMillis(this.queryTime) + clearingTimeMillis + 86400000L - 1;
        }
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));

        // Results of the previous load are cleared so that a later print or view update cannot mix
        // two days.
        dailyCache = null;
        waiMaiInfo = null;
        crmInfo = null;
        preferentialPayInfo = null;
        groupPurchaseInfo = null;
        loadFailed = false;
        // Bumping the generation makes every callback still pending from an earlier load fail its
        // generation check and return.
        loadGeneration++;
        // Bit 4 is always set because the local request always runs. Online, with any online
        // service enabled, the value is 7. The cache callback clears bit 4 (7&3=3), the CRM
        // callback clears bit 2 (3&5=1) and the online callback clears bit 1 (1&6=0).
        loadStatus = 4;
        requestDailyDetail(startTime, endTime);
        // Offline, only the local request runs and loadStatus stays 4 until it returns. The view
        // gets the no-argument showLoading instead of the online requests.
        if (NetworkUtils.isConnectedToAppNetwork()) {
            loadStatus |= 2;
            loadDiff(startTime, endTime);
            // Online order info is requested only when at least one of the takeout, group-purchase
            // or preferential-bill services is enabled. Otherwise bit 1 is never set.
            if (ConfigCenter.getBusinessConfigService().isSupportMTTakeout()
                    || ConfigCenter.getBusinessConfigService().isSupportMTGroup()
                    || ConfigCenter.getBusinessConfigService().isSupportMTPrivilegeBill()) {
                loadStatus |= 1;
                loadRange(startTime, endTime);
            }
        } else {
            view.showLoading();
        }

    }

    /**
     * The model query reads the fields this.startTime/this.endTime, which loadOrder has just set
     * to the same values. The parameters appear only in the success log.
     */
    public void requestDailyDetail(final long startTime, final long endTime) {
        // Captured at call time and compared in each callback against the current loadGeneration.
        final int generation = loadGeneration;
        this.dailyModel.getRotaCacheBO2(this.startTime, this.endTime, new ErpCallback<RotaCacheBO>() {
            @Override
            public void onSuccess(@NonNull RotaCacheBO rotaCacheBO) {
                onCacheSuccess(rotaCacheBO);
            }

            public void onCacheSuccess(@NonNull RotaCacheBO rotaCacheBO) {
                if (generation != loadGeneration) {
                    return;
                }
                // Clears only bit 4 and keeps the CRM (2) and online (1) bits, so isSingle turns
                // true once the other requests also finish.
                loadStatus = loadStatus & 3;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadDailyDetailVO")
                        .putParam("startTime", startTime)
                        .putParam("endTime", endTime)
                        .setResult(rotaCacheBO)
                        .logPrint();
                // An inactive view stops the update after the bit is cleared and the result
                // logged, but before the result is stored, so dailyCache stays null in that case.
                if (isReady()) {
                    return;
                }
                view.dismissLoading();
                // Stored so that refresh and setLoading can later check or print the local
                // summary.
                dailyCache = rotaCacheBO;
                view.showCache(dailyCache);
                RotaSpeedMeter.endDailyLoad();
            }

            @Override
            public void onError(ApiException apiException) {
                if (generation != loadGeneration) {
                    return;
                }
                // Errors also clear the bit, so a failed request does not keep isSingle false.
                loadStatus = loadStatus & 3;
                loadFailed = true;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadDailyDetailVO")
                        .putParam("startTime", RotaDailyPresenter.this.startTime)
                        .putParam("endTime", RotaDailyPresenter.this.endTime)
                        .setException(apiException)
                        .logPrint();
                // The toast needs a Context, so nothing is shown if init was never called.
                if (isReady() || context== null) {
                    return;
                }
                RotaSpeedMeter.endDailyLoad();
                // showCache(null) lets the view clear its local section before the error toast.
                view.showCache(null);
                view.showToast(context.getString(R.string.rota_daily_on_request_error));
                view.dismissLoading();
            }
        });
    }

    @Override
    public String getDate() {
        // Always formats today's clearing point, whatever day the last loadOrder chose.
        return MessageFormat.format(BaseApplication.getInstance().getString(R.string.rota_daily_calculate_time),
                DateUtil.formatTime(DateUtil.getDayStartMillis(DateUtil.currentTimeMillis()) + clearingTimeMillis));
    }

    @Override
    public void loadRange(final long startTime, final long endTime) {
        RotaSpeedMeter.startDailyOnLine();
        final int generation = loadGeneration;
        onlineModel.loadOnLine(startTime, endTime, new ErpCallback<RotaOnLineTO>() {
            @Override
            public void onSuccess(@NonNull RotaOnLineTO rotaOnLineTO) {
                onLineSuccess(rotaOnLineTO);
            }

            public void onLineSuccess(@NonNull RotaOnLineTO rotaOnLineTO) {
                if (generation != loadGeneration) {
                    return;
                }
                // Clears bit 1 only (3&6=2, 1&6=0).
                loadStatus = loadStatus & 6;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("getOnLineInfo")
                        .putParam("startTime", RotaDailyPresenter.this.startTime)
                        .putParam("endTime", RotaDailyPresenter.this.endTime)
                        .setResult(rotaOnLineTO)
                        .logPrint();
                // These three fields are stored before the isReady check, so they are kept for
                // printing even when the view is inactive.
                groupPurchaseInfo = rotaOnLineTO.getMRotaGroupPurchaseInfo();
                preferentialPayInfo = rotaOnLineTO.getMRotaPreferentialPayInfo();
                waiMaiInfo = rotaOnLineTO.getMRotaWaiMaiInfo();
                if (isReady()) {
                    return;
                }
                view.showOrders(waiMaiInfo, preferentialPayInfo, groupPurchaseInfo);
                RotaSpeedMeter.endDailyOnLine();
            }

            @Override
            public void onError(ApiException apiException) {
                if (generation != loadGeneration) {
                    return;
                }
                loadStatus = loadStatus & 6;
                loadFailed = true;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("getOnLineInfo")
                        .putParam("startTime", startTime)
                        .putParam("endTime", endTime)
                        .setException(new Exception(apiException))
                        .logPrint();

                if (isReady() || context == null) {
                    return;
                }
                // Nulls tell the view to show the online section without data.
                view.showOrders(null, null, null);
                view.showToast(context.getString(R.string.rota_daily_on_request_error));
                RotaSpeedMeter.endDailyOnLine();
            }
        });
    }

    @Override
    public void loadDiff(final long startTime, final long endTime) {
        // The speed meter starts before the network check, so it also starts when the method
        // returns offline.
        RotaSpeedMeter.startDailyCrm();
        // Offline, no callback ever runs, so nothing clears bit 2 of loadStatus if the caller has
        // set it.
        if (!NetworkUtils.isConnectedToAppNetwork()) {
            return;
        }
        final int generation = loadGeneration;
        onlineModel.loadCrm(startTime, endTime, new ErpCallback<RotaCrmInfo>() {
            @Override
            public void onSuccess(@NonNull RotaCrmInfo rotaCrmInfo) {
                onCrmSuccess(rotaCrmInfo);
            }

            public void onCrmSuccess(@NonNull RotaCrmInfo rotaCrmInfo) {
                if (generation != loadGeneration) {
                    return;
                }
                // Clears bit 2 only (7&5=5, 3&5=1).
                loadStatus = loadStatus & 5;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadRotaCrmInfo")
                        .putParam("startTime", startTime)
                        .putParam("endTime", endTime)
                        .setResult(rotaCrmInfo)
                        .logPrint();
                if (isReady()) {
                    return;
                }
                // Stored only after the isReady check, so crmInfo stays null when the view was
                // inactive at the time.
                crmInfo = rotaCrmInfo;
                if (crmInfo != null) {
                    // The member total is copied into the deposit amount before the view and later
                    // prints read it.
                    crmInfo.setTotalDepositAmount(crmInfo.getMemberAmountTotal());
                }
                RotaSpeedMeter.endDailyCrm();
                view.showCrm(crmInfo);
            }

            @Override
            public void onError(ApiException apiException) {
                if (generation != loadGeneration) {
                    return;
                }
                loadStatus = loadStatus & 5;
                loadFailed = true;
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadRotaCrmInfo")
                        .putParam("startTime", startTime)
                        .putParam("endTime", endTime)
                        .setResult(apiException)
                        .logPrint();

                if (isReady()) {
                    return;
                }

                view.showToast(context.getString(R.string.rota_daily_on_request_error));
                view.showCrm(null);
                RotaSpeedMeter.endDailyCrm();
            }
        });
    }

    @Override
    public void refresh() {
        // Asks whether a print plan exists for PRINT_PLAN_TYPE. Only the success path acts, by
        // hiding loading, printing or showing the empty state.
        dailyModel.queryPrintPlanByAction2(PRINT_PLAN_TYPE, new ErpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                onPrintPlanSuccess((Boolean) object);
            }

            public void onPrintPlanSuccess(Boolean listApiResponse) {
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("checkRotaDailyPrintPlan")
                        .putParam("listApiResponse", listApiResponse)
                        .setResult("检查交班日结打印模版")
                        .logPrint();

                // A null result is logged and then ignored.
                if (listApiResponse == null) {
                    return;
                }

                if (isReady()) {
                    return;
                }
                // false hides loading. true with no cached summary, or an empty one, prints via
                // setLoading(false). true with data calls showEmpty.
                if (!listApiResponse) {
                    view.hideLoading();
                } else if (dailyCache == null || RotaDetailHelper.isCacheEmpty(dailyCache)) {
                    setLoading(false);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Failure is only logged and the view is left as it is.
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("checkRotaDailyPrintPlan")
                        .setResult("检查交班日结打印模版")
                        .setException(apiException)
                        .logPrint();
            }
        });
    }

    @Override
    public void setLoading(boolean isPrintDish) {
        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("printRotaDailyDetail")
                .putParam("isPrintDish", isPrintDish)
                .setResult("打印交班详情小票")
                .logPrint();
        // Bundles whatever the last load stored, so a section whose request failed, was skipped or
        // finished while the view was inactive goes in as null. The user id is narrowed to int.
        RotaPrintInfo printInfo = RotaPrintInfo.newInstance(dailyCache, waiMaiInfo, crmInfo,
                preferentialPayInfo, groupPurchaseInfo, startTime, endTime,
                (int) userCenter.getUserId(), isPrintDish);
        dailyModel.printRota2(printInfo, DAILY_TYPE);
    }

    @Override
    public void onStart() {
        // Checks whether orders are still unsynced and shows a blocking notice if any are counted.
        dailyModel.checkOrderStatus2(new ErpCallback<List<RotaOrderStatusInfo>>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull List<RotaOrderStatusInfo> rotaOrderStatusInfos) {
                onOrderStatusSuccess(rotaOrderStatusInfos);
            }

            public void onOrderStatusSuccess(@org.jetbrains.annotations.NotNull List<RotaOrderStatusInfo> rotaOrderStatusInfos) {
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("daily_checkOrderStatus")
                        .setResult(rotaOrderStatusInfos)
                        .logPrint();
                // The dialog needs an active view and a Context.
                if (isReady() || context == null) {
                    return;
                }
                // 存在未确认完整的订单信息的情况
                if (0 != RotaDetailHelper.sumOrderCount(rotaOrderStatusInfos)) {
                    String rotaDetailOrderStatusErrorMsg;
                    // The message depends on the network state at the time of the callback, not at
                    // the time of the request.
                    if (!NetworkUtils.isConnectedToAppNetwork()) {
                        rotaDetailOrderStatusErrorMsg = context.getString(R.string.rota_order_sync_no_network);
                    } else {
                        rotaDetailOrderStatusErrorMsg = context.getString(R.string.rota_order_sync_is_network);
                    }
                    // Not cancelable and not closed by an outside touch, so the user must use its
                    // buttons.
                    MessageDialog.newBuilder()
                            .setMessage(rotaDetailOrderStatusErrorMsg)
                            .setCancelable(false)
                            .setCloseButtonVisible(true)
                            .setCanceledOnTouchOutside(false)
                            .setRightButtonText("知道了")
                            .setRightClickListener(new RightClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build(context)
                            .show();
                }
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException apiException) {
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("daily_checkOrderStatus")
                        .setResult("检查订单完整状态失败")
                        .setException(apiException)
                        .logPrint();
                if (isReady()) {
                    return;
                }
                // Errors of this check show a fixed toast only when the view is active.
                view.showToast("检查订单完整状态失败");
            }
        });
    }

    @Override
    public boolean isSingle() {
        // True once every request started by the last loadOrder has finished, successfully or not.
        return loadStatus == 0;
    }

    @Override
    public boolean isLoading() {
        // Returns whether any request of the current load failed, not whether loading is in
        // progress.
        return loadFailed;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        // Every callback uses this as its stop check: true after release or while the view reports
        // itself inactive.
        return null == view || view.isViewInactive();
    }

    @Override
    public void release() {
        // After this, isReady is true, so any pending callbacks return without touching a view.
        view = null;
    }

}
