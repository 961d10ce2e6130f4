/*
 * Callback for a load that ends either in success or in an error text.
 */
package com.sankuai.erp.module.vip2.client.addvip.viewinterface;

public interface LoadView {

    void onComplete();

    void onCompleteError(String error);
}
