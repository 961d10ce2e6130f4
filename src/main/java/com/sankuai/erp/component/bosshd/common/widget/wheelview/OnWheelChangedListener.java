/*
 * Called by WheelView with the adapter items before and after the current-item change.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheelview;

/**
 * 滚轮当前项变化的监听
 */
public interface OnWheelChangedListener<T> {
    void onChanged(WheelView wheel, T oldValue, T newValue);
}
