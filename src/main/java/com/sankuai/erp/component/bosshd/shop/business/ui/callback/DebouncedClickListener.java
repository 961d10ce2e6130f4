/*
 * Filters repeat clicks: onClick passes a click on to onDebouncedClick only when more than 1500 ms
 * have passed since that view's last accepted click.
 */
package com.sankuai.erp.component.bosshd.shop.business.ui.callback;

import android.view.View;

/**
 * 多次点击处理
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 为防止快速点击速度，设置1.5s
     */
    private static final long CLICK_INTERVAL_MS = 1500;
    // View tag 的键，需为合法的资源 id 形式
    private static final int CLICK_TAG_KEY = 134217727;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A missing tag counts as 0, so the first click on a view gives interval = now and always
        // passes; each view keeps its own time.
        long interval = now - (v.getTag(CLICK_TAG_KEY) == null ? 0 : (long) v.getTag(CLICK_TAG_KEY));
        if (interval > CLICK_INTERVAL_MS) {
            v.setTag(CLICK_TAG_KEY, now);
            onDebouncedClick(v);
        }
    }

    /**
     * 单次点击处理
     *
     * @param v {@link View}
     */
    protected abstract void onDebouncedClick(View v);
}
