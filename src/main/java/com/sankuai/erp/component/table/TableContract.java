package com.sankuai.erp.component.table;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;

import com.sankuai.erp.component.table.base.ErrorHandler;
import com.sankuai.erp.component.table.base.VisibilityCallback;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 餐桌功能 Contract
 */
@UiThread
public class TableContract {

    /**
     * View 接口
     */
    public interface View2 extends VisibilityCallback, ErrorHandler {

        /**
         * TablePresenter calls this after model.clearTable in loadTableMap succeeds and the view
         * is still attached.
         */
        void lazyLoad3();

        /**
         * 显示餐桌区域
         */
        void showTableAreas(List<TableArea> areaList);

        /**
         * 显示餐桌列表
         */
        void showTableList(List<Table> tableList);

        /**
         * 显示桌台订单
         *
         * @param table
         * @param forCreateNewOrder 是否创建新订单
         */
        void showTableOrder(Table table, boolean forCreateNewOrder);

        /**
         * 显示指定区域餐桌
         */
        void showTables(List<Table> tableList);

        /**
         * 数据加载结束
         */
        void onDataLoaded();

        /**
         * 数据加载失败
         */
        void onLoadFailed();

        /**
         * 显示消息
         */
        void showMessage(@NonNull String message);

        /**
         * TablePresenter calls this after a successful refreshOrder with animate set to true.
         */
        void onOrderRefreshed();

        /**
         * TablePresenter calls this instead of onOrderRefreshed when animate is false.
         */
        void onOrderRefreshedQuietly();

        /**
         * Called from the TablePresenter constructor with that presenter, before any load request
         * is made.
         */
        void setPresenter(@NotNull TableContract.Presenter presenter);

        /**
         * Dispatch user visible hint.
         *
         * @param hinted the new user visible hint
         */
        void dispatchUserVisible(boolean hinted);

        /**
         * 判断是否是 detach 状态.
         *
         * @return a boolean
         */
        boolean isDetached();

        /**
         * Show loading.
         *
         * @param forRefresh the for refresh
         */
        void showLoading(boolean forRefresh);

        /**
         * Show message res.
         *
         * @param resId the res id
         */
        void showMessageRes(@StringRes int resId);

        /**
         * 显示订单确认框.
         */
        void showConfirmDialog(RxErpCallback<Boolean> callback);

        /**
         * Not called by TablePresenter.
         */
        void showOrderDetail(Table table);
    }

    /**
     * Presenter 接口
     */
    public interface Presenter {

        /**
         * Load initial tables.
         * 首次加载桌子数据
         */
        void loadInitialTables();

        /**
         * Load tables.
         * 加载桌子数据
         * @param showProgress 是否显示加载等待框
         * @param callback     回调
         */
        void loadTables(boolean showProgress, RxErpCallback<Boolean> callback);


        /**
         * Load tables of area.
         *
         * @param areaId the area id
         */
        void loadTablesOfArea(int areaId);


        /**
         * Load table map.
         *
         * @param areaId the area id
         */
        void loadTableMap(String areaId);

        /**
         * Open table.
         *
         * @param tableId         the table id
         * @param personCount     the person count
         * @param forCreateNewOrder the for create new order
         */
        void openTable(int tableId, int personCount, boolean forCreateNewOrder);

        /**
         * Refresh order.
         *
         * @param targetTable the target table
         * @param animate     the animate
         */
        void refreshOrder(Table targetTable, boolean animate);

        /**
         * 给订单组件发送桌台初始化事件
         */
        void sendTableInitEvent();

        /**
         * 订单状态更改
         *
         * @param tableList 餐桌
         */
        void sendTableChangedEvents(List<Table> tableList);

        /**
         * Destroy.
         */
        void onDestroy();

        /**
         * Gets order table info.
         *
         * @return the order table info
         */
        OrderTableInfo getOrderTableInfo();
    }
}
