/*
 * Shared cashier presenter preset for snack: after the base constructor runs, its constructor
 * keeps the view in snackView and switches the business type to SNACK.
 */
package com.sankuai.erp.cashier.host.snack;

import com.sankuai.erp.cashier.host.CashierMainPresenter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;

public class SnackCashierPresenter extends CashierMainPresenter implements SnackCashierContract.SnackPresenterContract {

    private SnackCashierContract.SnackViewContract snackView;

    public SnackCashierPresenter(SnackCashierContract.SnackViewContract view) {
        super(view);
        this.snackView = view;
        switchBusinessType(BusinessTypeEnum.SNACK);
    }

}
