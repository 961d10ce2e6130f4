/*
 * Single-method contract for anything that can be told to refresh.
 */
package com.sankuai.erp.shoppingcart.inf;

public interface Refreshable {

    void refresh();
}
