/*
 * Static entry points into a separately packaged order component, reached through ComponentCenter.
 * One method builds a CcpData route (group plus path) to create the component's support-library
 * Fragment; the other routes a message body to the component's change receiver.
 */
package com.sankuai.erp.cashier.order;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class OrderComponent {

    public static final String COMPONENT_NAME = "OrderComponent";

    public static class OrderComponentKeys {
        public static final String PACKAGE_NAME = "com.sankuai.erp.component.order";
        public static final String FRAGMENT_NAME = "OrderFragment";

        /**
         * Used as the component group when notifying, not as a package name; it pairs with
         * RECEIVER_NAME as the path.
         */
        public static final String CHANGE_ACTION = "component.order.change";
        public static final String RECEIVER_NAME = "OrderChangeReceiver";

    }

    public static Fragment createFragment() {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(OrderComponentKeys.PACKAGE_NAME)
                .setPath(OrderComponentKeys.FRAGMENT_NAME)
                .build();
        return ComponentCenter.createV4Fragment(ccpData);
    }

    /**
     * The message travels as the CcpData body, and nothing comes back to the caller from here.
     */
    public static void notifyOrderChange(Context context, String msg) {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(OrderComponentKeys.CHANGE_ACTION)
                .setPath(OrderComponentKeys.RECEIVER_NAME)
                .setBody(msg)
                .build();
        ComponentCenter.call(context, ccpData);
    }
}
