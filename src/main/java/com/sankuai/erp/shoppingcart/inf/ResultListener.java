/*
 * Callback receiving a result code, with shared request codes and a no-result value.
 */
package com.sankuai.erp.shoppingcart.inf;

public interface ResultListener {
    int REQUEST_PRIMARY = 199;
    int REQUEST_SECONDARY = 200;
    int RESULT_NONE = -1;
    void onResult(int resultCode);
}
