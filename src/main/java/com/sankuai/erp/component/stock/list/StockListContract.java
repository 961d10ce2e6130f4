package com.sankuai.erp.component.stock.list;

import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.StockCallbacks;

import java.util.List;

/**
 * Pairs the stock list screen with the presenter that loads, edits, cancels and clears stock
 * configs.
 */
public interface StockListContract {

    /**
     * The view also reports whether the fragment is over. refreshWhenConfigChanged checks this
     * before loading.
     */
    interface View extends StockCallbacks.FragmentOverChecker {
        /**
         * 展示沽清列表
         *
         * @param dataList 沽清列表展示数据
         */
        void refreshData(List<StockListVO> dataList);
    }

    /**
     * StockListFragment.newInstance calls setListView before the fragment's first loadStock.
     */
    interface Presenter {
        /**
         * 设置沽清列表展示的view
         *
         * @param view 沽清列表的展示view
         */
        void setListView(View view);

        /**
         * 加载沽清列表数据
         */
        void loadStock();

        /**
         * 修改dish / skus 沽清的数量
         *
         * @param stockConfig StockConfig
         */
        void modifyStock(StockConfig stockConfig);

        /**
         * 取消沽清配置
         *
         * @param stockConfig StockConfig
         */
        void cancelStock(StockConfig stockConfig);

        /**
         * 清空沽清信息
         */
        void clear();

        /**
         * 列表view销毁时调用
         */
        void onListViewDestroy();
    }
}
