package com.sankuai.erp.module.vip2.widget.recyclerview.listener;

/**
 * 点击重新加载的监听器
 */
public interface OnRetryListener {
    /**
     * 重新加载数据
     */
    void onRetry();
}
