/*
 * Links the stock menu screen to its presenter: the presenter receives the view through
 * setMenuView, handles stock reads and edits, and can ask the view to redraw its items through
 * refreshMenuVO.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.dish.StockConfig;
import com.sankuai.erp.component.stock.StockCallbacks;

public interface StockMenuContract {

    interface View extends StockCallbacks.FragmentOverChecker {

        void refreshMenuVO();

    }

    interface Presenter {

        void setMenuView(View view);

        void onMenuViewDestroy();

        void modifyStock(StockConfig stockConfig);

        Double getStock(StockConfig stockConfig);

        void showStockSearchFragment();

    }

}
