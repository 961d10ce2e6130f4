/*
 * Hosts a WebView with a JsBridge, shows an error panel with a retry control when the main page
 * fails, and logs addresses without their query. initViews looks up the views, creates the bridge,
 * then installs the clients and settings. Subclasses call loadUrl, which records the host allowed
 * to use the bridge and starts loading. PageLoadClient clears loadFailed when a page starts, sets
 * it on a main-frame error, and reads it when the page finishes to show either the web view or the
 * error panel. BridgeChromeClient passes prompt messages from pages on that host to the bridge.
 * onDestroyView detaches and destroys the web view.
 */
package com.sankuai.erp.setting.feedback;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.mtnb.JsBridge;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.setting.BasePosFragment;
import com.sankuai.erp.setting.R;

public abstract class NativeBridgeWebViewFragment extends BasePosFragment {

    private static final String TAG = "NativeBridgeWebViewFrag";
    protected WebView webView;
    protected JsBridge jsBridge;
    /**
     * Written by PageLoadClient and read by onPageFinished and reloadPage; it is true only between
     * a main-frame error and the next page start.
     */
    private boolean loadFailed;
    /**
     * Address of the last finished page, whether it succeeded or failed, which reloadPage loads
     * again.
     */
    protected String currentUrl;
    /**
     * 通过 loadUrl 加载的页面所在的主机，只有该主机的页面可以调用 JsBridge
     */
    private String bridgeHost;
    private RelativeLayout errorView;
    private TextView retryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that override initViews must call super first, so that the web view exists
        // before they load anything.
        initViews(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.platform_native_bridge_webview_fragment;
    }

    protected void initViews(View rootView) {
        webView = rootView.findViewById(R.id.safe_web_view);
        errorView = rootView.findViewById(R.id.show_error_img);
        retryText = rootView.findViewById(R.id.error_txt_retry);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
        // The bridge must exist before setupWebView, because BridgeChromeClient keeps the
        // reference it gets at construction; initJsBridge in turn needs webView to be looked up
        // already.
        initJsBridge();
        setupWebView();
    }

    private void setupWebView() {
        errorView.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new BridgeChromeClient(jsBridge));
        webView.setWebViewClient(new PageLoadClient());
        // setWebContentsDebuggingEnabled exists from API 19 and is turned on only in test mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppEnvironment.isTestMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // JavaScript must be on for pages to send bridge messages, which arrive through
            // onJsPrompt.
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
        }
    }

    private void initJsBridge() {
        if (jsBridge == null) {
            jsBridge = new JsBridge();
        }
        jsBridge.setActivity(getActivity());
        jsBridge.setWebView(webView);
    }

    public void loadUrl(String url) {
        // Calls made before initViews, with an empty address, or with any scheme other than http
        // or https are ignored without notice.
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (isHttpUrl(url)) {
                // Only this path sets bridgeHost; reloadPage goes straight to loadPage and keeps
                // the host from the last loadUrl.
                bridgeHost = Uri.parse(url).getHost();
                loadPage(url);
            }
        }
    }

    private void loadPage(String url) {
        if (webView != null && !TextUtils.isEmpty(url) && isHttpUrl(url)) {
            webView.loadUrl(url);
            Logger2.info("loadUrlWithLog: " + urlForLog(url));
        }
    }

    private boolean isBridgeHostUrl(String url) {
        // Until a page has been loaded through loadUrl, no address matches.
        if (bridgeHost == null || url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Compared ignoring case, and on the host only: port and path are not checked, so any page
        // on the same host matches.
        return host != null && host.equalsIgnoreCase(bridgeHost);
    }

    @Override
    public void onDestroyView() {
        // The clients are removed before destroy, so no page callback reaches this fragment after
        // its views are gone.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }

    private boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // The scheme is compared ignoring case, so HTTPS addresses pass, while file, data or
        // javascript addresses do not.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 去掉查询参数，避免把登录令牌写进日志
     */
    private static String urlForLog(String url) {
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        // For example, a/p?x=1 becomes a/p; an address without a question mark comes back
        // unchanged.
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    class PageLoadClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared on every page start, so a failure counts only for the page that raised it.
            loadFailed = false;
            showLoading();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.trace(TAG, "onPageFinished: " + urlForLog(url));
            dismissLoading();
            // Recorded even on failure, so reloadPage has the address to retry.
            currentUrl = url;
            if (loadFailed) {
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Before API 23 only this overload reports errors; from API 23 the request-based
            // overload below handles them, so this one stops here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            Logger2.trace(TAG, "onReceivedError: errorCode: " + errorCode + " ;description: "
                    + description + " ;failingUrl: " + urlForLog(failingUrl));
            loadFailed = true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures mark the page as failed; a broken image or script leaves
            // the page shown.
            if (request.isForMainFrame()) {
                Logger2.trace(TAG, "onReceivedError: code: " + error.getErrorCode() + " des: " + error.getDescription());
                loadFailed = true;
            }
        }
    }

    class BridgeChromeClient extends WebChromeClient {

        private JsBridge bridge;

        public BridgeChromeClient(JsBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger2.trace(TAG, "onJsPrompt message: " + message);
            // Messages from other hosts, or any that arrive before the first loadUrl, get the
            // default prompt handling.
            if (bridge != null && isBridgeHostUrl(url)) {
                bridge.handleMessageFromJs(message);
                // confirm closes the prompt without a value, and returning true stops the default
                // dialog.
                result.confirm();
                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (getActivity() != null) {
                // Activity progress runs from 0 to 10000, so WebView progress from 0 to 100 is
                // scaled by 100; for example, 45 becomes 4500.
                getActivity().setProgress(progress * 100);
            }
        }
    }

    public void reloadPage() {
        Logger2.debug(TAG, "click url: " + urlForLog(currentUrl));
        // Does nothing after a successful load; if no page has finished yet, currentUrl is null
        // and loadPage ignores it.
        if (loadFailed) {
            Logger2.debug(TAG, "is error reload url: " + urlForLog(currentUrl));
            loadPage(currentUrl);
        }
    }
}
