/*
 * Base Fragment that hosts a WebView wired to a JsBridge, replacing it with an error panel when
 * the main page fails to load. onViewCreated calls setUpWebView, which first attaches the bridge
 * to the activity and WebView, then installs the clients and settings; subclasses override it to
 * load their page afterward. BridgeWebViewClient shares loadFailed and currentUrl with the
 * fragment: main-frame errors set loadFailed, onPageFinished picks the visible view from it, and
 * retry reloads currentUrl only while it is set. BridgeChromeClient passes JS prompt messages to
 * the bridge.
 */
package com.sankuai.erp.cashier.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.mtnb.JsBridge;
import com.sankuai.erp.cashier.BasePosFragment;
import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.AppEnvironment;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 内嵌webview
 *
 */

public abstract class NativeBridgeWebViewFragment extends BasePosFragment {

    private static final String TAG = "NativeBridgeWebViewFrag";
    @BindView(R.id.safe_web_view)
    protected WebView mSafeWebView;
    @BindView(R.id.show_error_img)
    RelativeLayout mShowErrorImg;
    @BindView(R.id.error_txt_retry)
    TextView mRetryBtn;
    /**
     * Created once and kept when the view is recreated; initJsBridge reattaches it to the current
     * activity and WebView.
     */
    protected JsBridge jsBridge;
    /**
     * URL of the last finished page as the WebView reports it; retry reloads this value.
     */
    protected String currentUrl;
    /**
     * True from a main-frame load error until the next page starts loading.
     */
    private boolean loadFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        setUpWebView();
    }

    /**
     * The bridge must exist before configureWebView hands it to BridgeChromeClient; otherwise the
     * client would hold null and prompts would fall back to default handling.
     */
    protected void setUpWebView() {
        initJsBridge();
        configureWebView();
    }

    private void configureWebView() {
        // Shows the WebView at first; onPageFinished decides again after each load.
        mShowErrorImg.setVisibility(View.INVISIBLE);
        mSafeWebView.setVisibility(View.VISIBLE);
        mSafeWebView.setWebChromeClient(new BridgeChromeClient(jsBridge));
        mSafeWebView.setWebViewClient(new BridgeWebViewClient());
        // Remote debugging of page contents is turned on only in test mode and on API 19 or later,
        // where this static setter exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                AppEnvironment.isTestMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = mSafeWebView.getSettings();
        if (null != settings) {
            // JavaScript must be on for pages to send prompt messages to the bridge.
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
        }
    }

    /**
     * 构造JsBridge对象
     */
    private void initJsBridge() {
        // Reuses an existing bridge and only refreshes its activity and WebView.
        if (jsBridge == null) {
            jsBridge = new JsBridge();
        }
        jsBridge.setActivity(getActivity());
        jsBridge.setWebView(mSafeWebView);
    }

    public void loadUrlSafely(String targetUrl) {
        // Ignores the call when the view is gone or the URL is empty or does not begin with
        // "http"; for example, a "file:" URL is never loaded.
        if (null != mSafeWebView && !TextUtils.isEmpty(targetUrl) && isHttpUrl(targetUrl)) {
            mSafeWebView.loadUrl(targetUrl);
            Logger2.debug("loadUrlWithLog: " + targetUrl);
        }
    }

    @Override
    public void onDestroyView() {
        // Clients are detached before destroy so no callback reaches this fragment from a
        // destroyed WebView.
        if (mSafeWebView != null) {
            mSafeWebView.setWebChromeClient(null);
            mSafeWebView.setWebViewClient(null);
            mSafeWebView.removeAllViews();
            mSafeWebView.destroy();
        }
        super.onDestroyView();
    }

    private boolean isHttpUrl(String targetUrl) {
        return null != targetUrl && (targetUrl.startsWith("http") || targetUrl.startsWith("https"));
    }

    @OnClick(R.id.error_txt_retry)
    public void onClick() {
        reloadIfFailed();
    }

    public void reloadIfFailed() {
        Logger2.debug(TAG, "click url: " + currentUrl);
        // Does nothing after a successful load; this also guards direct calls, not only the retry
        // button.
        if (loadFailed) {
            Logger2.debug(TAG, "is error reload url: " + currentUrl);
            loadUrlSafely(currentUrl);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.platform_native_bridge_webview_fragment;
    }

    class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            //基于页面绘制及加载结果展示引导图
            //一旦加载了新页面 就一定需要重置加载结果
            loadFailed = false;
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Logger2.trace(TAG, "onPageFinished: " + url);
            // The URL reported here can differ from the one requested, for instance after a
            // redirect, and retry uses this one.
            currentUrl = url;
            //仅当页面加载成功 才展示webview
            if (loadFailed) {
                mSafeWebView.setVisibility(View.GONE);
                mShowErrorImg.setVisibility(View.VISIBLE);
            } else {
                mSafeWebView.setVisibility(View.VISIBLE);
                mShowErrorImg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every navigation itself instead of handing it
            // to another app.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only logs; the decision on the certificate is left to the base class.
            super.onReceivedSslError(view, handler, error);
            Logger2.trace(TAG, "onReceivedSslError  " + error);
        }


        /**
         * API 23+ form of the error callback; the older overload below returns early on those
         * versions, so each error is counted once.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on sub-resources such as images are ignored, so one broken asset does not
            // hide a page that otherwise loaded.
            if (request.isForMainFrame()) {
                Logger2.trace(TAG, "onReceivedError: code: " + error.getErrorCode() + " des: " + error.getDescription());
                loadFailed = true;
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Below API 23 only this overload runs, and it reports main-page failures, so no frame
            // check is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            Logger2.trace(TAG, "onReceivedError: errorCode: " + errorCode + " ;description: " + description + " ;failingUrl: " + failingUrl);
            loadFailed = true;
        }
    }

    class BridgeChromeClient extends WebChromeClient {

        /**
         * Bridge given at construction; when it is null, onJsPrompt falls back to the default
         * prompt handling.
         */
        private JsBridge jsBridge;

        public BridgeChromeClient(JsBridge jsBridge) {
            this.jsBridge = jsBridge;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String
                defaultValue, JsPromptResult result) {
            Logger2.trace(TAG, "onJsPrompt message: " + message);
            // Every prompt goes to the bridge and is confirmed so no dialog appears; returning
            // true tells the WebView the prompt was handled.
            if (jsBridge != null) {
                jsBridge.handleMessageFromJs(message);
                result.confirm();
                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage != null) {
                // Serializes the whole ConsoleMessage with the app's Gson instance for the log
                // line.
                Logger2.trace(TAG, "consoleMessage: " + CashierComponentHolder.getComponent().getGson().toJson
                        (consoleMessage));
            }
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
        public void onProgressChanged(WebView webView, int i) {

            // Skipped once the fragment has no activity. WebView reports progress from 0 to 100,
            // while Activity progress runs from 0 to 10000, so 50 becomes 5000.
            if (getActivity() != null) {
                //显示网页加载进度

                getActivity().setProgress(i * 100);
            }
        }
    }
}
