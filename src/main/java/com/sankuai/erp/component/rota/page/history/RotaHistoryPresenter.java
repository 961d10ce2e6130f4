/*
 * Loads the handover history, turns it into list rows and pushes them to the view. It also starts
 * printing, or opens the detail page, for a chosen record. Requests go through RotaModel with
 * callbacks, and each callback checks isReady and skips UI work when the view was released or is
 * inactive. The context comes from the constructor and is replaced by init. Load timing is
 * bracketed by RotaSpeedMeter start and end calls on every success and error path.
 */
package com.sankuai.erp.component.rota.page.history;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.component.rota.bean.CommonVO;
import com.sankuai.erp.component.rota.bean.RotaFilter;
import com.sankuai.erp.component.rota.bean.RotaHistoryItemTO;
import com.sankuai.erp.component.rota.bean.RotaPageTO;
import com.sankuai.erp.component.rota.bean.RotaPrintInfo;
import com.sankuai.erp.component.rota.model.RotaBroadcastManager;
import com.sankuai.erp.component.rota.model.RotaLogBuilder;
import com.sankuai.erp.component.rota.model.RotaModel;
import com.sankuai.erp.component.rota.model.RotaSpeedMeter;
import com.sankuai.erp.component.rota.model.helper.RotaHistoryHelper;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

public class RotaHistoryPresenter implements RotaHistoryContract.HistoryPresenter {

    private static final String TAG = "RotaHistoryPresenter";

    // 绑定视图
    private RotaHistoryContract.HistoryView view;
    // 获取Context
    private Context context;
    // 获取model
    private RotaModel rotaModel;

    /**
     * The model comes from RotaModel.getInstance rather than a parameter, and the context may
     * later be replaced through init.
     */
    RotaHistoryPresenter(RotaHistoryContract.HistoryView historyView, Context context) {
        this.context = context;
        this.view = historyView;
        rotaModel = RotaModel.getInstance();
    }

    // 取得历史收银记录
    @Override
    public void loadHistory() {
        RotaSpeedMeter.startHistoryLoad();
        // The query window ends now and starts at the time DateUtil.getOffsetTime returns for -2.
        // The other two filter values are fixed on every call.
        final long end = DateUtil.getCurrentTime();
        final int historyRotaLimitMonth = -2;
        final long start = DateUtil.getOffsetTime(historyRotaLimitMonth);

        view.showLoading(BaseApplication.getInstance().getResources().getString(R.string.rota_loading));
        RotaFilter filter = new RotaFilter(start, end, 0L, 500L);

        rotaModel.loadHistoryRotaList2(filter, new ErpCallback<RotaPageTO<RotaHistoryItemTO>>() {
            // 加载历史交班记录成功，刷新历史列表
            @Override
            public void onSuccess(RotaPageTO<RotaHistoryItemTO> result) {
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadData")
                        .putParam("startTime", start)
                        .putParam("endTime", end)
                        .setResult(result)
                        .logPrint();

                // When isReady is true the meter is still stopped, but the loading indicator and
                // the list are left alone.
                if (isReady()) {
                    RotaSpeedMeter.endHistoryLoad();
                    return;
                }

                // Loading is dismissed before the null check, so a missing result clears the
                // spinner but keeps whatever list was shown before.
                view.dismissLoading();
                if (result == null || result.getItems() == null) {
                    RotaSpeedMeter.endHistoryLoad();
                    return;
                }

                // RotaHistoryHelper maps the transfer items to row objects, and the view receives
                // that list.
                List<CommonVO.RotaHistoryListViewVO> list = RotaHistoryHelper.buildHistoryViews(result.getItems());
                view.showHistory(list);
                RotaSpeedMeter.endHistoryLoad();
            }

            // 加载历史交班记录失败，show toast
            @Override
            public void onError(ApiException exception) {
                // The error toast and the dismissal happen only while the view is active. Logging
                // and the meter end run either way, so each start is matched by one end.
                if (!isReady()) {
                    view.dismissLoading();
                    view.showToast(context.getResources().getString(R.string.rota_history_data_error));
                }

                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("loadData")
                        .putParam("startTime", start)
                        .putParam("endTime", end)
                        .setException(exception)
                        .logPrint();

                RotaSpeedMeter.endHistoryLoad();
            }
        });
    }

    // 打印
    @Override
    public void printRota(final String operateId) {
        // Print info for this record is fetched first, and printing starts only once it arrives.
        rotaModel.loadHistoryRotaPrintInfo2(operateId, true, new ErpCallback<RotaPrintInfo>() {
            @Override
            public void onSuccess(RotaPrintInfo result) {
                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("printRota")
                        .putParam("operateId", operateId)
                        .setResult(result)
                        .logPrint();

                // A null result ends silently, with no print and no toast.
                if (result == null) {
                    return;
                }
                // 准备打印
                rotaModel.printRota2(result, "shift");
                // printRota2 has already run even if the view is gone; only the prepare-print
                // toast depends on an active view.
                if (!isReady()) {
                    view.showToast(context.getResources().getString(R.string.rota_history_prepare_print));
                }
            }

            @Override
            public void onError(ApiException exception) {
                if (!isReady()) {
                    view.showToast(context.getResources().getString(R.string.rota_history_print_error));
                }

                RotaLogBuilder.create()
                        .setTag(TAG)
                        .setMethodName("printRota")
                        .putParam("operateId", operateId)
                        .setException(exception)
                        .logPrint();
            }
        });
    }

    // 显示交班单
    @Override
    public void showRotaDetail(String operateId) {

        RotaLogBuilder.create()
                .setTag(TAG)
                .setMethodName("showRotaDetail")
                .putParam("operateId", operateId)
                .setResult("showRotaDetail")
                .logPrint();

        // 切換到交班詳情頁
        Bundle bundle = new Bundle();
        // Only a broadcast is sent and the view is not touched, so this still works after release.
        // The id travels under BUNDLE_ROTA_OPERATE_ID, next to the target tag, on the same channel
        // the fragment uses for going back.
        bundle.putString("BUNDLE_ROTA_OPERATE_ID", operateId);
        bundle.putString("BUNDLE_ROTA_FRAGMENT_TAG", "RotaDetailFragment");
        RotaBroadcastManager.getInstance().sendBundle("change_rota_fragment", bundle);
    }

    @Override
    public void init(Context context) {
        // Overwrites the context given at construction. Toasts read their strings from whichever
        // context was set last.
        this.context = context;
    }

    @Override
    public boolean isReady() {
        // Returns true when there is no view to update, either because it was released or because
        // it reports itself inactive. Callers skip UI work on true.
        return view == null || view.isViewInactive();
    }

    @Override
    public void release() {
        // Dropping the view makes isReady true, so pending callbacks stop touching it, but
        // requests already sent still complete.
        view = null;
    }
}
