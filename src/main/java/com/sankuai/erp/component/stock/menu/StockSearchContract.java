/*
 * Declares the two sides of the stock search screen: the view repaints its results, and the
 * presenter edits stock, reports counts and hides the screen.
 */
package com.sankuai.erp.component.stock.menu;

import com.sankuai.erp.component.configcenter.dish.StockConfig;

public interface StockSearchContract {
	interface View {
		void refreshSearchVO();

		boolean isFragmentOver();
	}

	interface Presenter {
		void setSearchView(View searchView);

		void onSearchViewDestroy();

		void hideStockSearchFragment();

		void modifyStock(StockConfig stockConfig);

		Double getStock(StockConfig stockConfig);
	}
}
