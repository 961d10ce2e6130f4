/*
 * Module manager that builds a new WebViewCoreModule on each getCoreModule call.
 */
package com.sankuai.erp.cashier.webview.mtnb;

import com.meituan.android.interfaces.h;
import com.meituan.android.mtnb.JsAbstractNativeModuleManager;

public class WebViewModuleManager extends JsAbstractNativeModuleManager {
    @Override
    protected h getCoreModule() {
        WebViewCoreModule webViewCoreModule;
        try {
            webViewCoreModule = new WebViewCoreModule();
        } catch (Exception e) {
            e.printStackTrace();
            webViewCoreModule = null;
        }
        return webViewCoreModule;
    }
}
