/*
 * Receives either the loaded VIP count information or a failure given as an error code with its
 * message.
 */
package com.sankuai.erp.module.vip2.client.home.viewinterface;

import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;

public interface VipCountView {
    void onVipCountLoaded(VipCountInfoBean info);
    void onError(int code,String msg);
}
