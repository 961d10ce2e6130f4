/*
 * Callback that reacts to an operation named by a string key.
 */
package com.sankuai.erp.shoppingcart.operate;

public interface KeyHandler {

    void handleKey(String key);
}
