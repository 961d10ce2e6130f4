/*
 * Drives the shift-detail screen in one of two modes: FREEZE, set by setFreezeArgs, or HISTORY,
 * set by setHistoryArgs. init must supply a context before the preference, printer or order-status
 * paths run. Loads go through RotaModel asynchronously. Their callbacks keep the response list in
 * rotaDetailResponses, build view objects with RotaDetailHelper2 and push them to the view.
 * selectRota and finishRota later reuse that stored list. Callbacks check isReady before touching
 * the view, so results that arrive after release or while the view is inactive are dropped.
 */
package com.sankuai.erp.component.rota.page.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaDetailResponse;
import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaUserTO;
import com.sankuai.erp.component.rota.model.RotaBroadcastManager;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper;
import com.sankuai.erp.component.rota.model.helper.RotaDetailHelper2;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 交班记录详情界面
 */

public class RotaDetailPresenter implements RotaDetailContract.RotaDetailPresenterContract {

    private static final String logTag = "RotaDetailPresenter";

    /**
     * Component group and path that openPrinterService hands to ComponentCenter.
     */
    public static final String printerServicePackage = "com.sankuai.erp.cashier.printer.service";

    public static final String printerServiceName = "PrintDrawerService";

    /**
     * Nulled by release. loadFreezeRota, loadHistoryRota, finishRota and onBackPressed use it
     * without a check, so they must run before release.
     */
    private RotaDetailContract.RotaDetailViewContract view;

    private UserCenter userCenter;

    /**
     * Null until init; needed by the shared-preference methods, openPrinterService and the
     * order-status dialog.
     */
    private Context context;

    private RotaModel rotaModel;

    // 交班界面参数
    private RotaDetailFragment.RotaDetailTypeEnum displayMode;

    // 冻结交接班
    private long freezeTime;

    /**
     * Kept as the caller's list reference. It is passed unchanged to freezeRotaAsync, recoverRota2
     * and shiftRotaAsync, and is saved to preferences after a successful freeze load.
     */
    private List<Integer> freezeUserIds;

    // 历史交接班
    private String historyOperateId;

    // 详情数据
    private List<RotaDetailResponse> rotaDetailResponses;

    // 本次交接班的开始时间-最早交接班时间
    private long earliestCreateTime;

    /**
     * Only stores the view and the singletons; no context is available until init runs.
     */
    public RotaDetailPresenter(RotaDetailContract.RotaDetailViewContract view) {
        this.view = view;
        this.userCenter = UserCenter.INSTANCE;
        this.rotaModel = RotaModel.getInstance();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setFreezeArgs(long closeRotaTime, List<Integer> userIds) {
        RotaLogBuilder.create()
                .setTag(logTag)
                .setMethodName("setFreezeArgs")
                .putParam("freezeTime", closeRotaTime)
                .putParam("userIds", userIds)
                .setResult("\u8bbe\u7f6e\u51bb\u7ed3\u4ea4\u73ed\u8be6\u60c5\u53c2\u6570")
                .logPrint();
        // Switching to FREEZE here decides that going back needs confirmation and that returning
        // recovers the frozen users.
        this.displayMode = RotaDetailFragment.RotaDetailTypeEnum.FREEZE;
        this.freezeTime = closeRotaTime;
        this.freezeUserIds = userIds;
    }

    @Override
    public void setHistoryArgs(String operateId) {
        RotaLogBuilder.create()
                .setTag(logTag)
                .setMethodName("setHistoryArgs")
                .putParam("historyOperateId", operateId)
                .setResult("\u8bbe\u7f6e\u5386\u53f2\u4ea4\u73ed\u8be6\u60c5\u53c2\u6570")
                .logPrint();
        // Fields set by an earlier setFreezeArgs are left in place; only the mode and the operate
        // id change.
        this.displayMode = RotaDetailFragment.RotaDetailTypeEnum.HISTORY;
        this.historyOperateId = operateId;
    }

    @Override
    public RotaDetailFragment.RotaDetailTypeEnum getDetailType() {
        return displayMode;
    }

    @Override
    public void loadRota() {
        // A switch on a null enum throws NullPointerException, so a setter must have run first. In
        // FREEZE the order check and the detail load are both asynchronous, so either result may
        // arrive first.
        switch (displayMode) {
            case FREEZE:
                checkOrderStatus();
                loadFreezeRota();
                break;
            case HISTORY:
                loadHistoryRota();
                break;
            default:
                break;
        }
    }

    /**
     * 保存冻结交接班的用户id（本地缓存-基于shared preferences）
     *
     * @param freezeUserIds 冻结交班用户ID
     */
    private void saveFreezeUsers(List<Integer> freezeUserIds) {
        try {
            // Gson turns a list such as 3, 7 into the JSON text [3,7], stored under a fixed key.
            // apply writes in the background, and any exception, including one from a null
            // context, is swallowed so the load callback carries on.
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            String freezeUserIdsJson = new Gson().toJson(freezeUserIds);
            editor.putString("KEY_SP_ROTA_FREEZE_USERID", freezeUserIdsJson);
            editor.apply();
            Logger2.trace(logTag, "\u4fdd\u5b58\u4ea4\u73ed\u51bb\u7ed3\u7528\u6237ID " + freezeUserIdsJson);

            RotaLogBuilder.create()
                    .setTag(logTag)
                    .setMethodName("saveFreezeUsersToSP")
                    .putParam("userIDs", freezeUserIdsJson)
                    .setResult("\u4fdd\u5b58\u51bb\u7ed3\u7528\u6237ID")
                    .logPrint();
        } catch (Exception e) {
            // failed to save data to shared preferences
            // ignore this exception
        }
    }

    @Override
    public void loadFreezeRota() {
        // Every exit of both callbacks below calls endDetailFreeze, so each start is paired with
        // exactly one end.
        RotaSpeedMeter.startDetailFreeze();
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));
        rotaModel.freezeRotaAsync(freezeTime, freezeUserIds, new ErpCallback<List<RotaDetailResponse>>() {
            @Override
            public void onSuccess(List<RotaDetailResponse> responses) {
                // Saved before the isReady check, so the frozen ids persist even when the view is
                // already gone.
                saveFreezeUsers(freezeUserIds);

                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("tfFreezeRota")
                        .setResult(responses)
                        .logPrint();

                // isReady is true when the view is released or inactive. The result is then
                // dropped, and the speed-meter end is still recorded.
                if (isReady()) {
                    RotaSpeedMeter.endDetailFreeze();
                    return;
                }

                view.dismissLoading();

                // On an empty result the loading state is cleared, the screen keeps its old
                // content, and rotaDetailResponses keeps its previous value.
                if (CollectionUtils.isEmpty(responses)) {
                    RotaSpeedMeter.endDetailFreeze();
                    return;
                }

                rotaDetailResponses = responses;
                // The entry with id 0 feeds the summary and income sections, matching selectRota's
                // index 0. It may be null; only the close-time stamp is guarded.
                RotaDetailResponse allResponse = RotaDetailHelper2.findResponseByUserId(rotaDetailResponses, 0);
                // Only the count is used here. A second list is collected below because
                // updateEarliestCreateTime sorts its argument in place.
                int nonZeroRotaUsers = RotaDetailHelper2.collectNonZeroRotaUsers(responses).size();
                if (allResponse != null) {
                    // Stamps the freeze close time on the id-0 entry so the summary built next
                    // shows it.
                    allResponse.setCloseRotaTime(freezeTime);
                }

                // 冻结交接班涉及的所有用户列表
                List<RotaUserTO> freezeUsers = RotaDetailHelper2.collectNonZeroRotaUsers(responses);
                // 排序用户并更新本次交班最早时间
                updateEarliestCreateTime(freezeUsers);

                // 根据详情数据构建各个控件绑定的数据对象
                List<CommonVO.RotaDetailCashierViewVO> cashierViewVOS = RotaDetailHelper2.buildCashierViews(responses);
                // The summary uses the user count, so with 3 non-zero users it reports 3.
                CommonVO.RotaDetailSummaryViewVO summaryViewVO = RotaDetailHelper2.buildSummaryView(allResponse, nonZeroRotaUsers);
                List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS = RotaDetailHelper2.buildIncomeViews(allResponse);

                // UI 数据绑定
                view.showCashiers(cashierViewVOS);
                view.showSummary(summaryViewVO);
                view.showIncomes(incomeViewVOS);

                RotaSpeedMeter.endDetailFreeze();
            }

            @Override
            public void onError(ApiException e) {
                // The toast appears only for a live view, but the log and the speed-meter end
                // always run.
                if (!isReady()) {
                    view.dismissLoading();
                    view.showToast("\u52a0\u8f7d\u4ea4\u73ed\u4fe1\u606f\u5931\u8d25");
                }

                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("tfFreezeRota")
                        .setException(e)
                        .logPrint();

                RotaSpeedMeter.endDetailFreeze();
            }
        });
    }

    @Override
    public void loadHistoryRota() {
        // Unlike the freeze load, no speed meter runs and neither earliestCreateTime nor a close
        // time is set, so the history view shows the responses as returned.
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));

        // 需要加载的用户id列表
        List<Integer> needLoadingUserIds = Collections.emptyList();

        // 异步获取历史交班详情数据
        rotaModel.loadHistoryRotaDetailAsync(historyOperateId, needLoadingUserIds, new ErpCallback<List<RotaDetailResponse>>() {

            @Override
            public void onSuccess(List<RotaDetailResponse> rotaDetailResponses) {

                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("loadHistoryRota")
                        .setResult(rotaDetailResponses)
                        .logPrint();

                if (isReady()) {
                    return;
                }

                view.dismissLoading();

                // 请求未返回任何数据，或者查询失败
                if (CollectionUtils.isEmpty(rotaDetailResponses)) {
                    return;
                }

                // The qualified field is needed because the callback parameter has the same name
                // and would otherwise shadow it.
                RotaDetailPresenter.this.rotaDetailResponses = rotaDetailResponses;
                RotaDetailResponse allResponse = RotaDetailHelper2.findResponseByUserId(rotaDetailResponses, 0);
                int nonZeroRotaUsers = RotaDetailHelper2.collectNonZeroRotaUsers(rotaDetailResponses).size();

                // 根据详情数据构建各个控件绑定的数据对象
                List<CommonVO.RotaDetailCashierViewVO> cashierViewVOS = RotaDetailHelper2.buildCashierViews(rotaDetailResponses);
                CommonVO.RotaDetailSummaryViewVO summaryViewVO = RotaDetailHelper2.buildSummaryView(allResponse, nonZeroRotaUsers);
                List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS = RotaDetailHelper2.buildIncomeViews(allResponse);

                // UI 数据绑定
                view.showCashiers(cashierViewVOS);
                view.showSummary(summaryViewVO);
                view.showIncomes(incomeViewVOS);
            }

            @Override
            public void onError(ApiException e) {
                if (!isReady()) {
                    view.dismissLoading();
                    view.showToast("\u52a0\u8f7d\u4ea4\u73ed\u4fe1\u606f\u5931\u8d25");
                }

                RotaLogBuilder.create()
                        .setTag(logTag).setMethodName("loadHistoryRota")
                        .setException(e)
                        .logPrint();
            }

        });
    }

    @Override
    public void recoverRota() {

        // Results are only logged and the view is never touched, so this still works when called
        // from returnToFragment after the view has gone.
        rotaModel.recoverRota2(freezeUserIds, new ErpCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean recoverResult) {

                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("recoverRota")
                        .setResult("\u6062\u590d\u51bb\u7ed3\u73ed\u6b21")
                        .logPrint();
            }

            @Override
            public void onError(ApiException e) {

                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("recoverRota")
                        .setException(e)
                        .logPrint();
            }

        });
    }

    /**
     * 更新交接班开始时间
     *
     * @param freezeRotaUsers 冻结用户
     */
    private void updateEarliestCreateTime(List<RotaUserTO> freezeRotaUsers) {
        // An empty list resets the start time to 0, which finishRota then sends as is.
        if (CollectionUtils.isEmpty(freezeRotaUsers)) {
            earliestCreateTime = 0;
            return;
        }
        // This sorts the caller's list in place, ascending by create time. Example: 1500, 1300,
        // 1400 becomes 1300, 1400, 1500, so the earliest time is 1300. Equal times compare as 0,
        // and a null entry compares as 0.
        Collections.sort(freezeRotaUsers, new Comparator<RotaUserTO>() {

            @Override
            public int compare(RotaUserTO t, RotaUserTO t1) {
                if (t == null || t1 == null) {
                    return 0;
                }
                return Long.compare(t.getCreateRotaTime(), t1.getCreateRotaTime());
            }

        });
        // After the ascending sort the first entry is the earliest, and finishRota passes that
        // time to shiftRotaAsync.
        earliestCreateTime = freezeRotaUsers.get(0).getCreateRotaTime();
    }

    /**
     * 选择不同的收银员，切换概览和收入数据
     *
     * @param idx 索引（0：全员，1：第一个收银员，2：第二个收银员……）
     */
    @Override
    public void selectRota(int idx) {

        RotaLogBuilder.create()
                .setTag(logTag)
                .setMethodName("selectRota")
                .putParam("rotaDetailResponses", rotaDetailResponses)
                .setResult("\u7b5b\u9009\u73ed\u6b21\u4fe1\u606f")
                .logPrint();

        // Before any successful load, or after an empty one, selection does nothing.
        if (CollectionUtils.isEmpty(rotaDetailResponses)) {
            return;
        }

        // idx is passed straight to findResponseByUserId as the id to look up.
        RotaDetailResponse everybody = RotaDetailHelper2.findResponseByUserId(rotaDetailResponses, idx);
        // Only FREEZE needs the stamp; history responses keep their own close time.
        if (everybody != null && RotaDetailFragment.RotaDetailTypeEnum.FREEZE == displayMode) {
            everybody.setCloseRotaTime(freezeTime);
        }
        // With idx 0 and 4 non-zero users the count is 4; any other idx gives 1.
        CommonVO.RotaDetailSummaryViewVO summaryViewVO = RotaDetailHelper2.buildSummaryView(
                everybody,
                (idx == 0 ? RotaDetailHelper2.collectNonZeroRotaUsers(rotaDetailResponses).size() : 1) // 全员情况下统计全部换班人数，非全员情况下统计其本人1人
        );
        List<CommonVO.RotaDetailIncomeViewVO> incomeViewVOS = RotaDetailHelper2.buildIncomeViews(everybody);
        // This checks only for null, not isReady, so an inactive but still attached view is
        // updated.
        if (view != null) {
            view.showSummary(summaryViewVO);
            view.showIncomes(incomeViewVOS);
        }
    }

    /**
     * 保存打印配置
     *
     * @param isPrintOnShift 是否打印交班小票
     * @param isPrintDishes  是否打印底单
     */
    @Override
    public void savePrintConfig(boolean isPrintOnShift, boolean isPrintDishes) {
        RotaLogBuilder.create()
                .setTag(logTag)
                .setMethodName("savePrintConfig")
                .putParam("isPrintInfo", isPrintOnShift)
                .putParam("isPrintDish", isPrintDishes)
                .setResult("\u4fdd\u5b58\u6253\u5370\u914d\u7f6e")
                .logPrint();

        // These keys are the ones isPrintInfo and isPrintDish read back. apply updates the
        // in-memory preferences at once, so finishRota sees the new values right away.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        editor.putBoolean("rota_print_info", isPrintOnShift);
        editor.putBoolean("rota_print_dish", isPrintDishes);
        editor.apply();
    }

    /**
     * 是否打印交接班信息
     *
     * @return 是否打印交接班信息
     */
    @Override
    public boolean isPrintInfo() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so printing is on until the user saves a choice.
        return sharedPrefs.getBoolean("rota_print_info", true);
    }

    /**
     * 是否打印底单
     *
     * @return 是否打印底单
     */
    @Override
    public boolean isPrintDish() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getBoolean("rota_print_dish", true);
    }

    /**
     * 打开打印服务
     */
    @Override
    public void openPrinterService() {
        CcpData ccpData = CcpData.builder()
                .setComponentGroup(printerServicePackage)
                .setPath(printerServiceName)
                .build();
        // No callback is passed, so the outcome of the call is not observed here.
        ComponentCenter.call(context, ccpData, null);
    }

    /**
     * 交班
     */
    @Override
    public void finishRota() {
        // Every exit of both callbacks calls endDetailShift. The request uses the print flags as
        // saved at this moment and earliestCreateTime from the last freeze load, which is 0 if
        // none succeeded. It also uses freezeTime, freezeUserIds and the bill map of the id-0
        // entry in the stored responses.
        RotaSpeedMeter.startDetailShift();
        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_finish_loading));

        rotaModel.shiftRotaAsync(
                isPrintInfo(),
                isPrintDish(),
                earliestCreateTime,
                freezeTime,
                freezeUserIds,
                RotaDetailHelper2.findUserBillDetailMap(rotaDetailResponses, 0),
                new ErpCallback<RotaFinishInfoTO>() {

                    @Override
                    public void onSuccess(RotaFinishInfoTO rotaFinishInfoTO) {

                        RotaLogBuilder.create()
                                .setTag(logTag)
                                .setMethodName("finishRota")
                                .putParam("rotaDetailResponses", rotaDetailResponses)
                                .setResult(rotaFinishInfoTO)
                                .logPrint();

                        // With a released view the print preview is skipped; the speed-meter end is
                        // still recorded.
                        if (isReady()) {
                            RotaSpeedMeter.endDetailShift();
                            return;
                        }

                        view.dismissLoading();

                        // The shift result is not shown when no detail data is stored, even though
                        // the request succeeded.
                        if (CollectionUtils.isEmpty(rotaDetailResponses)) {
                            RotaSpeedMeter.endDetailShift();
                            return;
                        }

                        // 构建交班小票打印信息
                        String printText = RotaDetailHelper2.buildFinishInfoText(rotaFinishInfoTO);
                        // 显示本次交接班信息
                        view.showPrintContent(printText);
                        RotaSpeedMeter.endDetailShift();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike the loads, a failed shift only clears the loading state and shows
                        // no toast.
                        if (!isReady()) {
                            view.dismissLoading();
                        }

                        RotaLogBuilder.create()
                                .setTag(logTag)
                                .setMethodName("finishRota")
                                .setException(e)
                                .logPrint();

                        RotaSpeedMeter.endDetailShift();
                    }

                });
    }

    @Override
    public void onBackPressed() {

        // FREEZE asks for confirmation, and returnToFragment runs only once the user confirms.
        // HISTORY returns at once.
        switch (displayMode) {
            case FREEZE:
                view.showBackConfirm(new RotaDetailFragment.CancelCallback() {

                    @Override
                    public void onCancelConfirmed() {
                        returnToFragment();
                    }

                });
                break;
            case HISTORY:
                returnToFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void returnToFragment() {

        // This default tag is also what any mode other than FREEZE or HISTORY ends up with.
        String dstFragmentTag = "RotaCommonFragment";
        switch (displayMode) {
            case FREEZE:
                dstFragmentTag = "RotaCommonFragment";
                // Leaving a freeze screen recovers the frozen users before the switch broadcast
                // goes out.
                recoverRota();
                break;
            case HISTORY:
                dstFragmentTag = "RotaHistoryFragment";
                break;
            default:
                break;
        }

        RotaLogBuilder.create()
                .setTag(logTag)
                .setMethodName("directBack")
                .setResult((Object) dstFragmentTag)
                .logPrint();

        // The target tag travels in a Bundle under the change_rota_fragment action, which switches
        // the displayed fragment.
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("BUNDLE_ROTA_FRAGMENT_TAG", dstFragmentTag);
        RotaBroadcastManager.getInstance().sendBundle("change_rota_fragment", fragmentArgs);
    }

    @Override
    public void checkOrderStatus() {
        // The order count comes from RotaDetailHelper.sumOrderCount over the returned status list.
        rotaModel.checkOrderStatus2(new ErpCallback<List<RotaOrderStatusInfo>>() {

            @Override
            public void onSuccess(@NotNull List<RotaOrderStatusInfo> orderStatusInfos) {
                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("detail_checkOrderStatus")
                        .setResult(orderStatusInfos)
                        .logPrint();

                final String strMsg;
                // A non-zero order count opens a dialog whose text depends on network state, and a
                // zero count shows nothing. Like the toast in onError, this path checks isReady,
                // and it relies on the context from init.
                if (!isReady() && RotaDetailHelper.sumOrderCount(orderStatusInfos) != 0) {
                    // The dialog text depends on whether the app network is connected.
                    if (!NetworkUtils.isConnectedToAppNetwork()) {
                        strMsg = context.getString(R.string.rota_order_sync_no_network);
                    } else {
                        strMsg = context.getString(R.string.rota_order_sync_is_network);
                    }
                    // Only the right button is shown, and its listener dismisses the dialog.
                    MessageDialog dialog = MessageDialog.builder()
                            .setMessage(strMsg)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setShowLeftButton(false)
                            .setRightText("\u77e5\u9053\u4e86")
                            .setRightClickListener(new RightClickListener() {

                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }

                            }).build(context);
                    dialog.show();
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                RotaLogBuilder.create()
                        .setTag(logTag)
                        .setMethodName("detail_checkOrderStatus")
                        .setResult("\u68c0\u67e5\u8ba2\u5355\u5b8c\u6574\u72b6\u6001\u5931\u8d25")
                        .setException(e)
                        .logPrint();
                // The failure toast appears only while the view is live; the log is always
                // written.
                if (!isReady()) {
                    view.showToast("\u68c0\u67e5\u8ba2\u5355\u5b8c\u6574\u72b6\u6001\u5931\u8d25");
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // True means the view must be left alone: either release cleared it or it reports itself
        // inactive. The load, finish and order-status callbacks all test it this way.
        return view == null
               || view.isViewInactive();
    }

    @Override
    public void release() {
        // Pending requests are not cancelled; their callbacks still run, find isReady true and
        // skip the view.
        this.view = null;
    }


}
