/*
 * Core module that names TestWebviewInitCommand as its init web view command class; its
 * constructor is declared to throw Exception.
 */
package com.sankuai.erp.cashier.webview.mtnb;

import com.meituan.android.interfaces.f;
import com.meituan.android.mtnb.basicBusiness.core.AbstractNativeCoreModule;

public class WebViewCoreModule extends AbstractNativeCoreModule {
    @Override
    protected Class<? extends f> getInitWebviewCommandClass() {
        return TestWebviewInitCommand.class;
    }

    public WebViewCoreModule() throws Exception {
    }
}
