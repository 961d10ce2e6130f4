/*
 * Callback contracts for the stock screens: container menu actions plus an isFragmentOver check,
 * and an edit callback for cancelling, confirming a sell-out value and validating input.
 */
package com.sankuai.erp.component.stock;

import com.sankuai.erp.component.configcenter.dish.StockConfig;

public interface StockCallbacks {

    interface StockMenuActions extends FragmentOverChecker {

        void showCleanDialog(StockConfig entity);

        void showSearchMenu();

        void showMenuList();

    }

    interface FragmentOverChecker {

        boolean isFragmentOver();
    }

    interface StockEditCallback {

        void onCancel();

        void onCleanValueConfirmed(StockConfig entity, double value);

        boolean isInputValid();
    }

}
