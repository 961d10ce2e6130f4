/*
 * Copies pay arguments into an Android Bundle under the same keys as PayBeanArgs's JSON names.
 */
package com.sankuai.erp.module.onlineorder.util;

import android.os.Bundle;

import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;

public class PayBundleUtil {

    public static Bundle toBundle(PayBeanArgs data) {
        Bundle bundle = new Bundle();
        // A null argument yields an empty Bundle, never null. Only the amount, order id and pay
        // type are copied; channel, deal value and trade number are left out.
        if (data == null) {
            return bundle;
        }
        bundle.putInt("actualpayed", data.getActualPayed());
        bundle.putString("local_order_id", data.getLocalOrderId());
        bundle.putInt("paytypeid", data.getPayTypeId());
        return bundle;
    }
}
