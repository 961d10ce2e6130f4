package com.sankuai.erp.component.callformeal.callformeal.untaken;

import com.sankuai.sjst.ls.to.order.CallPickupListItem;

/**
 * 回调: 叫号界面
 *
 */
public interface PickupActionListener {

    /**
     * 点击取餐
     *
     * @param item 数据
     */
    void pickUp(CallPickupListItem item);

    /**
     * 点击再次叫号
     *
     * @param item 数据
     */
    void callNumber(CallPickupListItem item);

    /**
     * 取餐完成
     *
     * @param item 数据
     */
    void complete(CallPickupListItem item);
}
