/*
 * Listener notified when a component is hidden or shown.
 */
package com.sankuai.erp.component.table.base;

public interface VisibilityCallback {
    void onHide();

    void onShow2();

}
