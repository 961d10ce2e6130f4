/*
 * Shows a bind web page in a full-screen dialog and turns navigations from that page into bind
 * results. initViews finds the views, reads the URL argument and installs the settings and both
 * clients. onActivityCreated then decodes the URL, appends the login token and poi id, and loads
 * it. The page reports back by navigating to a publish or close message URL with a JSON data
 * parameter. A successful publish notifies the callback, reports the bind status, opens a success
 * dialog and dismisses; a close request dismisses. The loadFailed flag, shared by both clients and
 * the retry button, decides whether the error view may be hidden.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.setting.dialog.WaimaiEleBindSuccessDialog;
import com.sankuai.erp.platform.ui.BaseDialogFragment;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.bean.EleCloseTO;
import com.sankuai.erp.waimai.platform.bean.EleSettleTO;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.util.JsonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class EleWaimaiBindWebFragment extends BaseDialogFragment {

    /**
     * Argument key for the page address. The value is expected to be URL-encoded, because
     * onActivityCreated decodes it once before use.
     */
    public static final String ARG_WEB_URL = "KEY_WEB_URL";

    /**
     * Navigations to URLs starting with either prefix are read as messages from the page, carrying
     * a JSON payload in the data query parameter.
     */
    private static final String JS_PUBLISH_PREFIX = "js://erppos/publish";
    private static final String JS_CLOSE_PREFIX = "js://erppos/close";
    private static final String TAG = "EleWaimaiBindWebFragment";

    private SafeWebView webView;
    private View networkErrorView;
    /**
     * Set by a failed load and cleared on retry, so the progress ticks of the WebView's own error
     * page don't hide the error view again.
     */
    private boolean loadFailed;
    private String webUrl;
    /**
     * May stay null; every use below checks it first.
     */
    private BindResultCallback mBindResultCallback;

    /**
     * Told the outcome of a publish message: success when the payload reports status 0 with data
     * true, failure for any other non-empty publish payload.
     */
    public interface BindResultCallback {
        void onBindSuccess();

        void onBindFailure();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_eleme_bind_web_layout;
    }

    @Override
    protected void initViews(View view) {
        webView = (SafeWebView) view.findViewById(R.id.waimai_safe_web_view);
        networkErrorView = view.findViewById(R.id.ll_waimai_network_error);
        View retryBtn = view.findViewById(R.id.retry_tv);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 日志中不输出带登录凭证的参数
                SdkLog.info(TAG, "retry: " + Uri.parse(webUrl).buildUpon().clearQuery().build());
                // Cleared before reloading, so the progress ticks of the new load may hide the
                // error view; a new failure sets it again.
                loadFailed = false;
                webView.loadUrl(webUrl);
            }
        });

        // The URL must be read here, before onActivityCreated decodes and loads it. The settings
        // and clients are in place before the first loadUrl in this class, provided initViews runs
        // before onActivityCreated.
        loadArguments();
        configureWebSettings();
        setupWebViewClient();

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (!loadFailed) {
                    hideNetworkError();
                }
            }
        });
        // Colour 0 is fully transparent ARGB, so the dimmed window background shows through
        // wherever the page paints nothing.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, and then the window
        // changes are skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);// 满屏显示
            // Black with alpha 0x7F, about half opacity, dims the screen behind the page.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7F000000")));
        }
        // An empty or missing URL is only logged, and nothing is loaded.
        if (!TextUtils.isEmpty(webUrl)) {
            try {
                webUrl = URLDecoder.decode(webUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                SdkLog.error(TAG, "url decode error", e);
            }
            Uri.Builder builder = Uri.parse(webUrl).buildUpon();
            webUrl = builder.appendQueryParameter("bizlogintoken", UserInfoManager.getInstance().getLoginToken())
                    .appendQueryParameter("poiId", UserInfoManager.getInstance().getPoiId()).build().toString();
            // 日志中不输出带登录凭证的参数
            SdkLog.info(TAG, "mUrl = " + Uri.parse(webUrl).buildUpon().clearQuery().build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Per-WebView third-party cookie control exists only from API 21, so older
                // versions skip the call.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            webView.loadUrl(webUrl);
        } else {
            SdkLog.error(TAG, "Url is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank stops the current page before the WebView is destroyed; nulling the
        // field keeps this block from running twice.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    private void loadArguments() {
        // Without arguments, webUrl stays null, which onActivityCreated treats like an empty URL.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_WEB_URL);
        }
    }

    @SuppressWarnings("deprecation")
    private void clearCookies() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SdkLog.debug(TAG, "clearCookies : version >=21");
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {

                @Override
                public void onReceiveValue(Boolean value) {
                    SdkLog.debug(TAG, "removeAllCookies : " + value);
                }
            });

            CookieManager.getInstance().removeSessionCookies(
                    new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                            SdkLog.debug(TAG, "removeSessionCookies : "
                                    + value);
                        }
                    });

            CookieManager.getInstance().flush();
        } else {
            SdkLog.debug(TAG, "clearCookies : version < 21");
            CookieSyncManager cookieSyncManager = CookieSyncManager
                    .createInstance(getContext());
            cookieSyncManager.startSync();
            CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
            instance.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // UTF-8 matches the decoding used for the URL and the message payloads. A wide viewport
        // with overview mode fits wide pages to the screen width.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true); // 是否允许执行js
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only this callback marks a load as failed. The HTTP and SSL error callbacks
                // below keep the default handling and never show the error view.
                loadFailed = true;
                showError("onReceivedError: " + errorCode + " " + description);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For message URLs, the data parameter is URL-decoded once more after
                // getQueryParameter. An empty result or a decoding failure skips handling, so the
                // URL falls through to loadUrl below.
                if (!TextUtils.isEmpty(url) && (url.startsWith(JS_PUBLISH_PREFIX) || url.startsWith(JS_CLOSE_PREFIX))) {
                    Uri uri = Uri.parse(url);
                    String data = uri.getQueryParameter("data");
                    try {
                        data = URLDecoder.decode(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        SdkLog.debug(TAG, e, new Object[0]);
                        data = null;
                    }
                    if (!TextUtils.isEmpty(data)) {
                        if (url.startsWith(JS_PUBLISH_PREFIX)) {
                            //解析"绑定"代码
                            EleSettleTO eleSettleTO = JsonHelper.fromJson(data, EleSettleTO.class);
                            // Success needs a parsed payload with status 0 and data true: the
                            // callback is told, the bind status is reported, a success dialog
                            // replaces this one and the navigation is consumed. Any other publish
                            // payload reports failure and falls through to loadUrl.
                            if (null != eleSettleTO && eleSettleTO.getStatus() == 0 && eleSettleTO.isData()) {
                                ToastUtils.show("绑定成功");
                                if (null != mBindResultCallback) {
                                    mBindResultCallback.onBindSuccess();
                                }
                                //上报绑定状态
                                WaimaiStoreInfoService.getInstance().setPrinterBindStatus2(new PrinterBindStatusVO(4, 1), null);

                                WaimaiEleBindSuccessDialog dialog = WaimaiEleBindSuccessDialog.newInstance();
                                dialog.show(getFragmentManager(), "bindEleSuccessDialog");
                                // This runs from a WebView callback at an arbitrary time, so the
                                // state-loss variant avoids an exception if instance state was
                                // already saved.
                                dismissAllowingStateLoss();
                                return true;
                            } else if (null != mBindResultCallback) {
                                mBindResultCallback.onBindFailure();
                            }
                        } else if (url.startsWith(JS_CLOSE_PREFIX)) {
                            //解析关闭webview代码
                            EleCloseTO eleCloseTO = JsonHelper.fromJson(data, EleCloseTO.class);
                            // The page can close the dialog only with status 0, non-null data and
                            // its close flag set; other close payloads fall through.
                            if (null != eleCloseTO && eleCloseTO.getStatus() == 0 && eleCloseTO.getData() != null && eleCloseTO.getData().isCloseWebview()) {
                                dismissAllowingStateLoss();
                                return true;
                            }
                        }
                    }
                }

                // Every URL not consumed above, including unhandled message URLs, is loaded in
                // this same WebView. Returning true keeps the system from handling it elsewhere.
                SdkLog.info(TAG, "url=" + url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void showError(String message) {
        SdkLog.error(TAG, message);
        showNetworkError();
    }

    private void showNetworkError() {
        // No-op when the view is missing or already visible, so repeated errors cost nothing.
        if (networkErrorView == null || networkErrorView.getVisibility() == View.VISIBLE) {
            return;
        }
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void hideNetworkError() {
        // Called on every progress tick, so the early return keeps repeated calls cheap once the
        // view is gone.
        if (networkErrorView == null || networkErrorView.getVisibility() == View.GONE) {
            return;
        }
        networkErrorView.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier callback; with null, publish results are no longer reported.
     */
    public void setBindResultCallback(BindResultCallback callback) {
        this.mBindResultCallback = callback;
    }
}
