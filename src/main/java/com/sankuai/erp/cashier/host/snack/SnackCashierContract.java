/*
 * Snack-specific names for the shared cashier view and presenter contracts; neither interface adds
 * members of its own.
 */
package com.sankuai.erp.cashier.host.snack;

import com.sankuai.erp.cashier.host.CashierMainContract;

public interface SnackCashierContract {

    interface SnackViewContract extends CashierMainContract.View2 {

    }

    interface SnackPresenterContract extends CashierMainContract.Presenter {

    }
}
