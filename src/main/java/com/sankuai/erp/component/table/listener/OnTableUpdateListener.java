package com.sankuai.erp.component.table.listener;

/**
 * @Description:桌子更新回调 接口
 */
public interface OnTableUpdateListener {
    /**
     * 桌子更新
     */
    void onTableUpdate();
}
