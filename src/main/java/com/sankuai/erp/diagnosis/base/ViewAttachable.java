/*
 * Generic contract for receiving an object of type T through setModel.
 */
package com.sankuai.erp.diagnosis.base;

public interface ViewAttachable<T> {

    void setModel(T t);
}
