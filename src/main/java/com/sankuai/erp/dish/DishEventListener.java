/*
 * Callback contract through which a listener receives submit and clear requests.
 */
package com.sankuai.erp.dish;

public interface DishEventListener {
    void onSubmitRequested();

    void onClearRequested();
}
