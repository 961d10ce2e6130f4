// Stand-in for the maker's JS bridge SDK (com.meituan.android.mtnb.JsBridge), which lets pages in a
// WebView call native modules through prompt() messages. No native module is served here: the
// bridge keeps the activity and WebView it is given and logs each message the page sends, so the
// hosting fragments run and pages load; bridge calls from the page get no answer.
package com.meituan.android.mtnb;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsBridge {

    private static final String TAG = "JsBridge";

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private WeakReference<WebView> webView = new WeakReference<>(null);

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setWebView(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    /**
     * Takes one message the page sent through prompt(); it is logged and not answered.
     */
    public void handleMessageFromJs(String message) {
        Log.d(TAG, "message from js (not served): " + message);
    }
}
