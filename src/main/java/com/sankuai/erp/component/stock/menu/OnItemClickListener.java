package com.sankuai.erp.component.stock.menu;

import android.view.View;

/**
 * 列表item点击及长按回调
 */

public interface OnItemClickListener<T> {
    /**
     * item被点击的通知
     *
     * @param view     响应点击的view
     * @param position 点击的位置
     */
    void onItemClick(View view, int position, T t);

    /**
     * 长按点击事件
     */
    void onLongItemClick(View view, int position, T t);
}
