package com.sankuai.erp.component.callformeal.callformeal.taken;

import com.sankuai.sjst.ls.to.order.CallPickupListItem;

/**
 * Receives the pickup list item that was chosen in the list.
 */
public interface PickupItemListener {
    /**
     * 选中的条目数据
     * @param item
     */
    void onItemSelected(CallPickupListItem item);
}
