/*
 * Declares seven no-argument callbacks, one per management action, leaving each action's behaviour
 * to the implementer.
 */
package com.sankuai.erp.module.vip2.client.detail.manager;

/**
 * 会员管理菜单中各项操作的回调
 */
public interface ManagerActionListener {
    void onEditInfo();

    void onAlterPassword();

    void onFreeze();

    void onUnfreeze();

    void onRefund();

    void onChangeCard();

    void onCancelCard();
}
