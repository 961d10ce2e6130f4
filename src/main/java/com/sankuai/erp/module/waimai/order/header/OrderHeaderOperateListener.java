/*
 * Callback contract for the order header: search taps and filter changes.
 */
package com.sankuai.erp.module.waimai.order.header;

import com.sankuai.erp.waimai.platform.bean.OrderFilterTO;

public interface OrderHeaderOperateListener {

    public void onSearchClicked();

    public void onFilterChanged(OrderFilterTO filter);
}
