/*
 * Sets up the POS runtime configuration and starts the submenu component's exit-app route.
 * configurePosRuntime writes a base URL, an app key and an environment host into the AppConfig
 * singleton. Both URLs pass through HostEnvHelper.replaceHost before they are stored. startExitApp
 * builds a request for the exit route and calls it with the application instance.
 */
package com.sankuai.erp.cashier.submenu;

import com.sankuai.erp.cashier.component.sdk.HostEnvHelper;
import com.sankuai.erp.component.posruntime.AppConfig;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseApplication;

/**
 * 头部菜单栏组件化
 *
 */
public class SubMenuComponentHelper {
    /**
     * 标签
     */
    public static final String helperTag = "SubMenuComponentHelper";
    /**
     * submenu 所在的组件
     */
    public static final String componentPackage = "com.sankuai.erp.component.submenu";

    /**
     * 退出应用的组件路由
     */
    public static final String exitAppCcp = "SubMenuExitAppCCP";

    /**
     * POS Runtime私有配置
     */
    public static void configurePosRuntime() {
        // The host-replaced URL is stored, not the literal.
        AppConfig.getInstance().setBaseUrl(HostEnvHelper.replaceHost("https://waimai-erp.example/mobile/pos/feedback/v1"));
        //配置appKey
        AppConfig.getInstance().setAppKey("YOUR_APP_KEY");
        AppConfig.getInstance().setEnvironment(HostEnvHelper.replaceHost("https://platformapi-erp.example"));
    }

    /**
     * 调用 SubMenuExitAppCCP 退出应用
     */
    public static void startExitApp() {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(componentPackage)
                .setPath(exitAppCcp)
                .build();
        // The global BaseApplication instance is used, so callers need no Context of their own.
        ComponentCenter.call(BaseApplication.getInstance(), ccpData);
    }
}
