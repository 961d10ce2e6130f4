/*
 * Process-wide singleton that owns one DCFormHandler registered with ComponentCenter, plus the
 * change listener attached to it. reset swaps in a freshly registered handler, which drops any
 * listener. setChangeListener creates the handler on first use.
 */
package com.sankuai.erp.shoppingcart.utils;

import com.sankuai.erp.component.configcenter.util.DCFormUtils;
import com.sankuai.erp.componentcenter.api.ComponentCenter;

/**
 * 茶饮交易状态：持有 DCFormHandler，收到支付成功事件后若茶饮标记变化则通知监听者
 */
public final class DrinkTradeManager {

    private static final DrinkTradeManager INSTANCE = new DrinkTradeManager();

    private DCFormHandler handler;

    private DrinkTradeManager() {
    }

    public static DrinkTradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注销旧的事件处理并清除监听者，重新注册
     */
    public synchronized void reset() {
        // The old handler is unregistered before it is replaced, so only the newest handler stays
        // registered.
        if (handler != null) {
            ComponentCenter.unregister(handler);
        }
        handler = new DCFormHandler();
        ComponentCenter.register(handler);
    }

    /**
     * 刷新缓存的茶饮表单状态
     */
    public void refresh() {
        // Works only on the DCFormUtils cache and touches neither the handler nor the listener.
        DCFormUtils.updateCachedDCForm();
    }

    public synchronized void setChangeListener(DCFormHandler.ChangeListener listener) {
        if (handler == null) {
            reset();
        }
        handler.setListener(listener);
    }

    /**
     * 仅当监听者仍是 listener 时清除（另一个购物车页面可能已设置了自己的监听者）
     */
    public synchronized void clearChangeListener(DCFormHandler.ChangeListener listener) {
        // Compared by identity, so a page that clears late cannot remove a listener another page
        // set after it.
        if (handler != null && handler.getListener() == listener) {
            handler.setListener(null);
        }
    }
}
