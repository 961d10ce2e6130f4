/*
 * Contract for an object that can be finished with one complete call.
 */
package com.sankuai.erp.shoppingcart.platform;

public interface Completable {

    void complete();

}
