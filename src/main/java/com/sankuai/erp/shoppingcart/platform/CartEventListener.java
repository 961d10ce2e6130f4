/*
 * Listener for cart start and quit plus named action events.
 */
package com.sankuai.erp.shoppingcart.platform;

public interface CartEventListener {

    void onEvent(String action);

    void onStart();

    void onQuit();

}
