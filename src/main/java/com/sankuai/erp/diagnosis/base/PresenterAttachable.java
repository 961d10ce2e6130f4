/*
 * Generic contract for receiving a presenter of type T through setPresenter.
 */
package com.sankuai.erp.diagnosis.base;

public interface PresenterAttachable<T> {

    void setPresenter(T t);
}
