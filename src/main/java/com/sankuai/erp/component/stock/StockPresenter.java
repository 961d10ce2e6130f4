/*
 * Keeps the local list of sold-out dish entries and connects the stock edit dialog, the list, menu
 * and search views, and the stock model. Edits (add or update, cancel one, clear all) change
 * stockList and then call saveStock, which uploads the whole list. A confirmed save refreshes the
 * attached views from the sent copy, while a rejected or failed save falls back to loadStock,
 * which replaces stockList with the server's list. Views register through their setters and are
 * nulled by their destroy callbacks. Navigation requests reach the container only while
 * isInputValid returns false.
 */
package com.sankuai.erp.component.stock;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.bean.DishSellingOff;
import com.sankuai.erp.component.stock.bean.SellingOffTO;
import com.sankuai.erp.component.stock.list.StockListContract;
import com.sankuai.erp.component.stock.list.StockListVO;
import com.sankuai.erp.component.stock.menu.StockMenuContract;
import com.sankuai.erp.component.stock.menu.StockSearchContract;
import com.sankuai.erp.component.stock.model.StockModeImpl;
import com.sankuai.erp.component.stock.utils.StockTimingTracker;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 负责沽清列表的数据管理并提供给其他View更新
 */
public class StockPresenter
        implements StockCallbacks.StockEditCallback, StockListContract.Presenter, StockMenuContract.Presenter,
        StockSearchContract.Presenter {
    /**
     * Holds the local stock list. Every change sends the whole list to the server, and views are
     * refreshed only while they are still attached.
     */
    private static final String logTag = "StockPresenter";
    /**
     * Checked through isInputValid before each of the three navigation calls that use it.
     */
    private StockCallbacks.StockMenuActions stockContainer;

    private StockListContract.View listView;
    private StockMenuContract.View menuView;
    private StockSearchContract.View searchView;
    /**
     * Starts empty and is changed in place by loadStock, cancelStock and clear;
     * onCleanValueConfirmed swaps in a new list only when the current one is empty.
     */
    private List<StockListVO> stockList = new ArrayList<>();

    /**
     * The container receives dialog and menu navigation requests. It stays set until onCancel
     * clears it.
     */
    StockPresenter(StockCallbacks.StockMenuActions container) {
        stockContainer = container;
    }

    @Override
    public void onCleanValueConfirmed(StockConfig stockConfig, double stockValue) {
        // An entry equal to the new one only has its stock replaced; otherwise the new entry is
        // appended. The whole list is saved either way.
        SdkLog.info(logTag, MessageFormat
                .format("[EPOS2.0] - 沽清 - P - addStock - dishName : {0}, stockCount : {1}", stockConfig.getName(),
                        stockValue));
        StockListVO stockListVO = new StockListVO(stockConfig, stockValue);
        // When the list is empty, a fresh list holding only this entry replaces it.
        if (CollectionUtils.isEmpty((Collection) stockList)) {
            stockList = new ArrayList<>();
            stockList.add(stockListVO);
        } else {
            // For example, with entries A at 5.0 and B at 2.0, confirming 3.0 for an entry equal
            // to A sets A to 3.0 and keeps two entries, while confirming for an unmatched C
            // appends a third before the upload.
            int index = stockList.indexOf(stockListVO);
            if (index >= 0) {
                stockList.get(index).setStock(stockListVO.getStock());
            } else {
                stockList.add(stockListVO);
            }
        }
        saveStock();
    }

    /**
     * Clearing the container makes isInputValid return true, so later navigation and modify
     * requests are logged and dropped.
     */
    @Override
    public void onCancel() {
        this.stockContainer = null;
    }

    @Override
    public boolean isInputValid() {
        // True means navigation must be skipped, because either onCancel has run or the
        // container's fragment has finished.
        return stockContainer == null || stockContainer.isFragmentOver();
    }

    @Override
    public void setListView(StockListContract.View view) {
        this.listView = view;
    }

    /**
     * On success the local list is replaced with the server list. On error the local list is left
     * unchanged.
     */
    @Override
    public void loadStock() {
        // Start and end calls bracket the request; both the success and error paths call the end
        // method so each start is paired.
        StockTimingTracker.startPresenterLoad();
        StockModeImpl.INSTANCE.getDishSellingOff(new ErpCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object object) {
                onStockLoaded((List<DishSellingOff>) object);
            }

            public void onStockLoaded(@org.jetbrains.annotations.NotNull final List<DishSellingOff> dishSellingOffList) {
                StockTimingTracker.endPresenterLoad();
                // A null or empty result leaves the local list empty.
                final List<StockListVO> listVo = SellingOffConverter.toStockListVOs(dishSellingOffList);
                // Clearing in place keeps the same list instance rather than assigning a new one
                // to the field.
                stockList.clear();
                if(!CollectionUtils.isEmpty((Collection) listVo)){
                    stockList.addAll(listVo);
                }
                // The views receive a separate conversion of the server result, not stockList
                // itself.
                refreshViews(SellingOffConverter.toStockListVOs(dishSellingOffList));
                SdkLog.info(logTag, "[EPOS2.0] - 沽清 - P - loadStock - success");
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                StockTimingTracker.endPresenterLoad();
                ToastUtils.show("加载沽清失败");
                // The error path only shows a toast and logs, so views keep whatever they last
                // displayed.
                SdkLog.error(logTag, MessageFormat.format("[EPOS2.0] - 沽清 - P - loadStock - error - exception:{0}", e.getMessage()));
            }
        });
    }

    @Override
    public void modifyStock(StockConfig stockConfig) {
        // A finished container or a null config stops the request before any dialog is shown.
        if (isInputValid() || stockConfig == null) {
            SdkLog.error(logTag, "[EPOS2.0] - 沽清 - P - modifystock - error : stock container view destroyed or stockconfig is null");
            return;
        }
        this.stockContainer.showCleanDialog(stockConfig);
    }

    @Override
    public Double getStock(StockConfig stockConfig) {
        // Returns null when the list is empty or the config is null, and also when no entry
        // matches below.
        if (CollectionUtils.isEmpty((Collection) stockList) || stockConfig == null) {
            return null;
        }
        for (StockListVO vo : stockList) {
            // An entry matches only when both its stock type and its entity id equal the config's;
            // the first match wins.
            if (vo.getStockType() == stockConfig.getStockType() && vo.getEntityId() == stockConfig.getEntityId()) {
                return vo.getStock();
            }
        }
        return null;
    }

    @Override
    public void cancelStock(StockConfig stockConfig) {
        if (CollectionUtils.isEmpty((Collection) stockList)) {
            return;
        }
        Iterator<StockListVO> iterator = stockList.iterator();
        while (iterator.hasNext()) {
            StockListVO vo = iterator.next();
            // Only the first matching entry is removed, even if later entries also match.
            if (vo.getStockType() == stockConfig.getStockType() && vo.getEntityId() == stockConfig.getEntityId()) {
                iterator.remove();
                break;
            }
        }
        // The save runs even when nothing matched, which re-uploads the unchanged list.
        saveStock();
    }

    @Override
    public void clear() {
        // An empty list returns without a save, so nothing is uploaded.
        if (CollectionUtils.isEmpty((Collection) stockList)) {
            return;
        }
        stockList.clear();
        saveStock();
    }

    /**
     * Used by refreshViews to skip a list view that is gone or whose fragment has finished.
     */
    public boolean isListViewDestroyed() {
        return listView == null || listView.isFragmentOver();
    }

    @Override
    public void onListViewDestroy() {
        this.listView = null;
    }

    @Override
    public void setMenuView(StockMenuContract.View menuView) {
        this.menuView = menuView;
    }

    @Override
    public void showStockSearchFragment() {
        if (isInputValid()) {
            SdkLog.error(logTag, "[EPOS2.0] - 沽清 - P - modifystock - error : stock container view destroyed");
            return;
        }
        // Asks the container to switch to the search menu.
        this.stockContainer.showSearchMenu();
    }

    public boolean isMenuViewDestroyed() {
        return menuView == null || menuView.isFragmentOver();
    }

    @Override
    public void onMenuViewDestroy() {
        this.menuView = null;
    }

    @Override
    public void setSearchView(StockSearchContract.View searchView) {
        this.searchView = searchView;
    }

    @Override
    public void hideStockSearchFragment() {
        if (isInputValid()) {
            SdkLog.error(logTag, MessageFormat.format("[EPOS2.0] - 沽清 - P - modifystock - error", "stock container view destroyed"));
            return;
        }
        // Asks the container to switch back to the menu list.
        this.stockContainer.showMenuList();
    }

    public boolean isSearchViewDestroyed() {
        return searchView == null || searchView.isFragmentOver();
    }

    @Override
    public void onSearchViewDestroy() {
        this.searchView = null;
    }

    /**
     * Uploads the full local list. A false result or an error triggers loadStock so the local list
     * is replaced by the server's copy.
     */
    private void saveStock() {
        StockTimingTracker.startPresenterSave();
        // The payload is built once before the call and captured by the callback, so the success
        // refresh shows exactly what was sent, even if stockList changes during the request.
        final SellingOffTO sellingOffTO = SellingOffConverter.toSellingOffTO(this.stockList);
        StockModeImpl.INSTANCE.updateDishSellingOff(sellingOffTO, new ErpCallback() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.NotNull Object object) {
                onStockSaved((Boolean) object);
            }

            public void onStockSaved(@org.jetbrains.annotations.NotNull Boolean saveSuccess) {
                StockTimingTracker.endPresenterSave();
                // On success views are refreshed from the list that was sent, not re-read from the
                // server.
                if (saveSuccess) {
                    // Converting the sent payload back to view objects avoids a second server
                    // round trip after a confirmed save.
                    refreshViews(SellingOffConverter.toStockListVOs(sellingOffTO.getToSaveSellingOffList()));
                } else {
                    // A rejected save drops the local edits by reloading the server list, which
                    // also refreshes the views.
                    loadStock();
                }
                SdkLog.info(logTag, "[EPOS2.0] - 沽清 - P - saveStock - success");
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull ApiException e) {
                StockTimingTracker.endPresenterSave();
                ToastUtils.show("保存沽清失败");
                // A failed request is handled like a rejected save: local edits are replaced by
                // the server copy through loadStock.
                loadStock();
                SdkLog.error(logTag, MessageFormat
                        .format("[EPOS2.0] - 沽清 - P - saveStock - error - exception:{0} - selling:{1}", e.getMessage(),
                                sellingOffTO.toString()));
            }
        });
    }

    /**
     * Each view is skipped when it is null or its fragment is over.
     */
    private void refreshViews(List<StockListVO> voList) {
        // Only the list view receives the new data; the menu and search views are just told to
        // refresh themselves.
        if (!isListViewDestroyed()) {
            listView.refreshData(voList);
        }
        if (!isMenuViewDestroyed()) {
            menuView.refreshMenuVO();
        }
        if (!isSearchViewDestroyed()) {
            searchView.refreshSearchVO();
        }
    }
}
