/*
 * WebView subclass in which every constructor runs init. init removes the searchBoxJavaBridge_
 * interface on API 11 through 16 and turns off file access and password saving. Calls to
 * addJavascriptInterface are dropped below API 17.
 */
package com.sankuai.erp.cashier.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 禁用文件访问与密码保存、并限制JS接口注入的WebView
 */
public class SafeWebView extends WebView {
    public SafeWebView(Context context) {
        // Chains down to the three-argument constructor, so init runs exactly once.
        this(context, null);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Four-argument form matching the platform constructor with a private-browsing flag; it runs
     * init as well.
     */
    @SuppressLint("NewApi")
    public SafeWebView(Context context, AttributeSet attrs, int defStyle,
                       boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init();
    }

    private void init() {

        // remove searchbox bridge
        removeSearchBoxBridge();
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
    }

    /**
     * Vector in searchbox_jsinterface
     */
    @SuppressLint("NewApi")
    private void removeSearchBoxBridge() {
        // HONEYCOMB is API 11 and JELLY_BEAN_MR1 is API 17, so this covers API 11 to 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Below API 17 the object is silently not added, so pages on those versions see no such
        // interface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.addJavascriptInterface(object, name);
        }
    }
}
