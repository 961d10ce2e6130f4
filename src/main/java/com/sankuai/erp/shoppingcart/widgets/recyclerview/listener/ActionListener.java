/*
 * Callback for an action that carries no data, handled in onAction.
 */
package com.sankuai.erp.shoppingcart.widgets.recyclerview.listener;

/**
 * 无参数的动作回调（如点击列表空白处）
 */
public interface ActionListener {

    void onAction();
}
