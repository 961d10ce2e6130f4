/*
 * Receives detail-page results: a meal marked as taken and a number call sent.
 */
package com.sankuai.erp.component.callformeal.detail;

import com.sankuai.sjst.ls.to.order.CallPickupListItem;

public interface OnMealListener {

    void onItemCalled(CallPickupListItem item);

    void onCallNumberSent(String orderId);

}
