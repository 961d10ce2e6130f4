/*
 * Notified by WheelView when a drag first moves an item and when the touch ends.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheelview;

/**
 * 滚轮开始与结束滚动的监听
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
