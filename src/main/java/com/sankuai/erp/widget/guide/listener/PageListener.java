package com.sankuai.erp.widget.guide.listener;

/**
 * current identifies the highlight page that has just been switched to.
 */
public interface PageListener {

    /**
     * 当前 Highlight 切换的时候的事件
     */
    void onPageChanged(int current);
}
