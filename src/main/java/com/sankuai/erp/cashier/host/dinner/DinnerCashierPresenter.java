/*
 * Shared cashier presenter preset for dinner: after calling the base constructor with the view,
 * its constructor switches the business type to DINNER.
 */
package com.sankuai.erp.cashier.host.dinner;

import com.sankuai.erp.cashier.host.CashierMainContract;
import com.sankuai.erp.cashier.host.CashierMainPresenter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;

/**
 * 正餐收银主页面的presenter
 */
public class DinnerCashierPresenter extends CashierMainPresenter{
    public DinnerCashierPresenter(CashierMainContract.View2 view) {
        super(view);
        switchBusinessType(BusinessTypeEnum.DINNER);
    }
}
