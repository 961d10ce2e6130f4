/*
 * Shows the launcher by calling the component center instead of posting an event directly.
 * LauncherComponentHandler, registered under the same group and path constants, receives the call
 * and posts the LauncherEvent.
 */
package com.sankuai.erp.cashier.launcher;

import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;

public class LauncherShowHelper {

    public static final String LAUNCHER_MODULE = "launcher";
    public static final String SHOW_ACTION = "show";

    /**
     * 通过组件中心发起 launcher/show 调用
     */
    public static void showLauncher() {
        // The handler looks only at the body, so this body sends it down its default branch, which
        // shows the launcher.
        ComponentCenter.call(null, new CcpData
                .CcpDataBuilder()
                .setComponentGroup(LAUNCHER_MODULE)
                .setPath(SHOW_ACTION)
                .setBody("")
                .build(), null);
    }
}
