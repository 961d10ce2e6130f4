/*
 * Fetches every table through the TableModel singleton and gives the view its areas and then its
 * tables. It registers itself with the view in the constructor. loadTables hands off to
 * clearSelection, which shows the loading state and starts the query. Callbacks touch the view
 * only while it is non-null and showing. confirm drops the view reference, so results arriving
 * later are ignored.
 */
package com.sankuai.erp.component.table.widget.change;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.component.table.model.TableModel;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 换桌逻辑层
 * <p>
 * 持有View的引用
 */
class ChangeTablePresenter implements ChangeTableContract.Presenter {

    private static final String LOG_TAG = "ChangeTablePresenter";

    private TableModel model;
    private ChangeTableContract.View2 view;

    ChangeTablePresenter(ChangeTableContract.View2 view) {
        this.view = view;
        // Shared model instance; getOrderTableInfo below reads from it as well.
        model = TableModelImpl.getInstance();
        // Hands this presenter to the view so the view can reach it.
        this.view.setPresenter(this);
    }

    /**
     * 加载桌台信息
     */
    @Override
    public void loadTables() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopP("- 换桌Dialog加载桌台数据"));
        // The actual loading is done by clearSelection, which shows progress and queries all
        // tables.
        clearSelection();
    }

    /**
     * 请求全部桌台数据并交给View展示
     */
    @Override
    public void clearSelection() {
        if (null != view) {
            // With no view the loading indicator is skipped, but the query still runs and its
            // callbacks then stop at isViewGone.
            view.showLoading();
        }

        model.queryAllTables(new RxErpCallback() {
            @Override
            public void onSuccess(@NotNull Object tableInfoObject) {
                // The success payload is cast to TableInfo; onTablesLoaded is reachable only from
                // this call.
                onTablesLoaded((TableInfo) tableInfoObject);
            }

            public void onTablesLoaded(@NotNull TableInfo tableInfo) {
                if (isViewGone()) {
                    SdkLog.error(LOG_TAG, LogMessages.formatDesktopP("- 获取桌台数据 - onSuccess: view is null"));
                    return;
                }
                // Loading is closed before the data is shown. Areas go first because the view's
                // showTables builds the pager from the areas it stored.
                view.dismiss3();
                showAreas(tableInfo);
                showTables(tableInfo);
            }

            @Override
            public void onError(@NotNull ApiException throwable, BaseErpRxTask.RxSubscription subscription) {
                if (isViewGone()) {
                    SdkLog.error(LOG_TAG, LogMessages.formatDesktopP("- 获取桌台数据 - onError:view is null"));
                    return;
                }
                // On error only the loading indicator is closed; nothing is shown to the user.
                view.dismiss3();
            }
        });
    }

    @Override
    public OrderTableInfo getOrderTableInfo() {
        return model.getOrderTableInfo();
    }

    private void showAreas(TableInfo tableInfo) {
        if (isViewGone()) {
            return;
        }
        List<TableArea> tableAreas = tableInfo.getTableAreas();
        if (CollectionUtils.isEmpty(tableAreas)) {
            // Empty or null areas are logged but still passed on, which leaves the pager with no
            // pages.
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopP("- 获取桌台数据 - 桌台区域数据异常"));
        }
        // 若大于一个区域，则加上全部
        if (tableAreas != null && tableAreas.size() > 1) {
            TableArea allArea = TableArea.builder().name("全部").areaId(ChangeTablePagerAdapter.ALL_AREA_ID).build();
            List<TableArea> newAreas = new ArrayList<>(tableAreas.size() + 1);
            newAreas.add(allArea);
            newAreas.addAll(tableAreas);
            tableAreas = newAreas;
        }
        view.showAreas(tableAreas);
    }

    private void showTables(TableInfo tableInfo) {
        if (isViewGone()) {
            return;
        }
        List<Table> tables = tableInfo.getTables();
        if (CollectionUtils.isEmpty(tables)) {
            // Empty or null tables are logged but still passed to the view.
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopP("- 获取桌台数据 - 桌台数据异常"));
        }
        view.showTables(tables);
    }

    /**
     * @return View已经销毁了
     */
    private boolean isViewGone() {
        // The view counts as gone once its reference was released by confirm or once it is no
        // longer showing.
        return (null == view || !view.isShowing());
    }

    /**
     * 释放View引用
     */
    @Override
    public void confirm() {
        // Only releases the view reference.
        view = null;
    }
}
