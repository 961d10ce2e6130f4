/*
 * Callback that hands back either an untyped result object, which the receiver must cast, or an
 * error text.
 */
package com.sankuai.erp.module.vip2.client.addvip.viewinterface;

public interface ObjectView {

    void onResult(Object obj);

    void onResultError(String error);
}
