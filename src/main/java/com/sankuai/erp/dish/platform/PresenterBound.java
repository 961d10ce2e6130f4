/*
 * Marker interface with no methods, parameterised by a Presenter type.
 */
package com.sankuai.erp.dish.platform;

public interface PresenterBound<T extends Presenter> {
}
