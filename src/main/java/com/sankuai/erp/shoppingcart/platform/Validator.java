/*
 * Callback2 that can also report through isValid whether it is valid.
 */
package com.sankuai.erp.shoppingcart.platform;

public interface Validator<T extends Completable> extends Callback2<T> {

    boolean isValid();
}
