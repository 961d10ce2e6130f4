/*
 * Linear layout manager with auto-measure forced on and vertical scrolling turned off, so a
 * wrapping list takes the height of its items instead of scrolling.
 */
package com.sankuai.erp.module.vip.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 在可滚动的父布局中按全部条目测量高度的布局管理器，列表本身不再滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
