/*
 * Loads the tables linked to the current order's table and hands the result to the view. The
 * constructor takes the shared TableModelImpl instance and registers itself with the view through
 * setPresenter. loadTables checks for order table info and a nonzero table id, then queries the
 * model, and the callback routes to showEmptyTip or showTables. detach() nulls the view, and each
 * callback checks for that before touching it.
 */
package com.sankuai.erp.component.table.widget.merge;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.table.model.TableModel;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.util.CollectionHelper;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.List;

public class MergeTablePresenter implements MergeTableContract.Presenter {

    private static final String TAG = "MergeTablePresenter";

    private MergeTableContract.View2 view;
    private TableModel tableModel;

    MergeTablePresenter(MergeTableContract.View2 view) {
        this.view = view;
        this.tableModel = TableModelImpl.getInstance();
        this.view.setPresenter(this);
    }

    /**
     * 加载指定桌台的数据
     */
    @Override
    public void loadTables() {

        SdkLog.info(TAG, LogMessages.formatDesktopP("- 拼桌Dialog加载桌台数据"));
        if (isViewDetached()) {
            return;
        }
        // Missing order info or a table id of 0 both report the same order error and skip the
        // query.
        if (tableModel.getOrderTableInfo() == null) {
            SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - 当前订单桌台信息为null"));
            view.showOrderInfoError();
            return;
        }
        final int tableId = tableModel.getOrderTableInfo().getTableId();
        if (tableId == 0) {
            SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - 当前桌台ID为0"));
            view.showOrderInfoError();
            return;
        }
        // The callback rechecks the view because detach() may have cleared it before a result
        // comes back.
        tableModel.queryTables(tableId, new RxErpCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object data) {
                // Unchecked cast: a non-List value throws ClassCastException here.
                onTablesLoaded((List<Table>) data);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e, BaseErpRxTask.RxSubscription rxSubscription) {
                if (isViewDetached()) {
                    SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - onError:view is null"));
                    return;
                }
                SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - onError:view is null"));
                // Load errors show the same empty-data tip as an empty result.
                view.showEmptyTip();
            }

            public void onTablesLoaded(@org.jetbrains.annotations.NotNull List<Table> datas) {
                if (isViewDetached()) {
                    return;
                }
                // Empty results also end in the empty tip, so showTables only receives a list that
                // passed CollectionHelper.isEmpty.
                if (CollectionHelper.isEmpty(datas)) {
                    SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - 加载指定桌台数据为空: ") + tableId);
                    view.showEmptyTip();
                    return;
                }
                view.showTables(datas);
            }
        });

    }

    @Override
    public void detach() {
        view = null;
    }

    private boolean isViewDetached() {
        return view == null;
    }
}
