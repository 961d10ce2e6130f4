/*
 * Declares the one callback the pickers here report through: an integer action code plus an
 * untyped payload, such as code 4 with printers or code 6 with a sale time.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

public interface DishModifyCallback {

    int ACTION_CODE_1 = 1;
    int ACTION_CODE_2 = 2;
    int ACTION_CODE_3 = 3;
    int ACTION_CODE_4 = 4;
    int ACTION_CODE_5 = 5;
    int ACTION_CODE_7 = 7;
    int ACTION_CODE_6 = 6;

    void onResult(int flag, Object obj);

}
