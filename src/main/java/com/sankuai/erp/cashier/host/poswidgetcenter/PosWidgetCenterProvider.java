/*
 * Creates the left-pane widget center fragment through the component center instead of a
 * constructor. createPosWidgetFragment builds a CcpData from the component group and fragment path
 * in PosWidgetCenterInfo. It then asks ComponentCenter for a support-library Fragment, which
 * callers cast to the concrete type.
 */
package com.sankuai.erp.cashier.host.poswidgetcenter;

import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class PosWidgetCenterProvider {
    public final static String COMPONENT_NAME = "PosWidgetCenterComponent";

    public static Fragment createPosWidgetFragment() {
        final CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(PosWidgetCenterInfo.COMPONENT_PACKAGE)
                .setPath(PosWidgetCenterInfo.FRAGMENT_CLASS)
                .build();
        return ComponentCenter.createV4Fragment(ccpData);
    }

    public static class PosWidgetCenterInfo {
        public static final String COMPONENT_PACKAGE = "com.sankuai.erp.component.poswidgetcenter";

        public static final String FRAGMENT_CLASS = "PosWidgetCenterFragment";
    }
}
