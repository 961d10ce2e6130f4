/*
 * Shows a non-cancelable dialog with a WebView that opens a message page, plus a button that runs
 * an optional listener and then dismisses. OperationMessageBuilder.create attaches the builder
 * before onCreate, where initViews sets up the WebView. When the app network is up and a url is
 * set, it requests an operation token. A good token response rewrites builder.url with version,
 * source, poi id, token and signature parameters, stores login and device details as cookies for
 * that url, and loads it. SafeWebViewClient tracks load errors from page start to finish and then
 * shows either the page or an error text.
 */
package com.sankuai.erp.cashier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.net.MessageService;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.HmacSigner;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.widget.dialog.BaseNormalDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class OperationMessageDialog extends BaseNormalDialog implements View.OnClickListener {

    private static final String TAG = "OperationMessageDialog";

    @BindView(R.id.safe_web_view)
    WebView mSafeWebView;

    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.show_error_text1)
    TextView showErrorText;

    /**
     * This is the builder instance itself, and appendSignature and onPageFinished overwrite its
     * url.
     */
    protected OperationMessageBuilder builder;

    /**
     * Kept for CookieSyncManager.createInstance in syncCookies.
     */
    private Context context;
    /**
     * Set by the error callbacks, reset at each page start and read in onPageFinished.
     */
    private boolean loadFailed;

    /**
     * Private because dialogs come from OperationMessageBuilder.create, which sets builder before
     * onCreate reads it.
     */
    private OperationMessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static OperationMessageBuilder builder() {
        return new OperationMessageBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void refreshStyle() {
        super.refreshStyle();
    }

    private void initViews() {
        btn.setOnClickListener(this);
        mSafeWebView.setWebViewClient(new SafeWebViewClient());
        WebSettings webSettings = mSafeWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
        }
        // Uses software rendering for the WebView on API 11 and up, where layer types exist.
        if (Build.VERSION.SDK_INT >= 11) {
            mSafeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Back presses and outside taps cannot close the dialog; in this code only the button
        // dismisses it.
        setCancelable(false);
        // Without the app network, the error text reports no connection and no token is requested.
        // When connected, the error text stays visible and the WebView invisible until
        // onPageFinished swaps them; an empty url skips the request and leaves that state.
        if (!NetworkUtils.isConnectedToAppNetwork()) {
            showErrorText.setText(R.string.webview_not_connect);
            showErrorText.setVisibility(View.VISIBLE);
            mSafeWebView.setVisibility(View.INVISIBLE);
        } else {
            showErrorText.setVisibility(View.VISIBLE);
            mSafeWebView.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(builder.url)) {
                requestOperationToken();
            }
        }
    }

    private void requestOperationToken() {

        // The token is fetched on the io scheduler and handled on the main thread, where the
        // WebView and cookies are then used.
        ApiManager.getInstance().getPlatformApi(MessageService.class)
                .getOperationToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the dialog stays on the error text.
                        Logger2.error(TAG, "getOperationToken fail", e);
                    }

                    @Override
                    public void onNext(ApiResponse<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<String> response) {
                        // The order matters: appendSignature rewrites builder.url, cookies are
                        // then set for that rewritten url, and only then is it loaded.
                        if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getData())) {
                            appendSignature(response.getData());
                            syncCookies();
                            loadUrl();
                        } else {
                            Logger2.error(TAG, "getOperationToken fail");
                        }
                    }
                });
    }

    /**
     * Clears session cookies, then sets the common parameters as cookies for builder.url.
     */
    private void syncCookies() {
        CookieSyncManager.createInstance(context);//创建一个同步管理器
        CookieManager cookieManager = CookieManager.getInstance();//创建CookieManager管理实例对象
        cookieManager.setAcceptCookie(true);//设置Cookie是否开启
        cookieManager.removeSessionCookie();//删除所有session cookie
        cookieManager.setCookie(builder.url, buildCookieString());
        CookieSyncManager.getInstance().sync();//使Cookie立即生效
    }

    private String buildCookieString() {
        // Parameters are gathered in a Uri.Builder, read back name by name and joined with ';',
        // for example 'platform=1;os_type=2;os=android;…', with values decoded by
        // getQueryParameter.
        Uri.Builder uriBuilder = new Uri.Builder();

        appendCommonParams(uriBuilder);

        Uri uri = uriBuilder.build();
        List<String> cookies = new ArrayList<>();
        Set<String> keyNames = uri.getQueryParameterNames();
        for (String keyName : keyNames) {
            String value = uri.getQueryParameter(keyName);
            cookies.add(keyName + "=" + value);
        }
        return TextUtils.join(";", cookies);
    }


    private void appendCommonParams(Uri.Builder uriBuilder) {
        // login_token is added only when logged in, and device_id only when a nonzero id is
        // stored; the remaining parameters are always added.
        if (UserCenter.INSTANCE.isLogin()) {
            uriBuilder.appendQueryParameter("login_token", UserCenter.INSTANCE.getToken());
        }

        int deviceId = CashierComponentHolder.getComponent().getPreferences().getInt("device_id", 0);
        if (deviceId != 0) {
            uriBuilder.appendQueryParameter("device_id", String.valueOf(deviceId));
        }

        // mpos_id is this device's pos id on a master pos; otherwise it is the stored master pos
        // id, or 0 if none is stored.
        uriBuilder.appendQueryParameter("platform", "1")
                .appendQueryParameter("os_type", "2")
                .appendQueryParameter("os", "android")
                .appendQueryParameter("uuid", BaseConfig.getUuid())
                .appendQueryParameter("role", PosPreferences.isMasterPos(PosApplication.getInstance()) ? "MasterPos" : "SlavePos")
                .appendQueryParameter("mpos_id", PosPreferences.isMasterPos(PosApplication.getInstance()) ? String.valueOf(UserCenter.INSTANCE.getPosId()) : String.valueOf(CashierComponentHolder
                        .getComponent().getPreferences().getInt
                                ("master_pos_pos_id", 0)));

    }

    @Override
    public void onClick(View v) {
        // The listener runs first if set, and the dialog then dismisses whether or not there is a
        // listener.
        if (v.getId() == R.id.btn) {
            if (builder.clickListener != null) {
                builder.clickListener.onClick(v);
            }
            this.dismiss();
        }
    }

    public void loadUrl() {
        if (mSafeWebView != null) {
            // Loads only non-empty urls that start with http, which also covers https. The log
            // drops the query.
            if (!TextUtils.isEmpty(builder.url) && isHttpUrl(builder.url)) {
                mSafeWebView.loadUrl(builder.url);
                Logger2.trace(TAG, "loadUrlWithLog: " + withoutQuery(builder.url));
            }
        }
    }

    private boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    // Drops the query, which carries the token and the signature, before a url is logged.
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int idx = url.indexOf('?');
        return idx == -1 ? url : url.substring(0, idx);
    }

    protected void setBuilder(OperationMessageBuilder builder) {
        this.builder = builder;
    }

    // Appends version, source, poi id, token and a signature of the message path to the url.
    private void appendSignature(String token) {
        // A Uri.Builder holding only query parameters renders as
        // '?v=…&s=androidpos&poiId=…&token=…', so appending it adds a query string to the url. v
        // is versionName:versionCode.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendQueryParameter("v", MessageFormat.format("{0}:{1}",
                BaseConfig.versionName, String.valueOf
                        (BaseConfig.versionCode)))
                .appendQueryParameter("s", "androidpos")
                .appendQueryParameter("poiId", String.valueOf(UserCenter.INSTANCE.getUser().getPoiId()));
        uriBuilder.appendQueryParameter("token", token);
        String url = this.builder.url + uriBuilder.toString();
        int idx = url.lastIndexOf("/api/v1/messages");
        if (idx == -1) {
            Logger2.trace(TAG, "webView url lastIndex is -1");
        } else {
            String sign = url.substring(idx);
            Logger2.debug(TAG, "sign:" + withoutQuery(sign));
            uriBuilder.appendQueryParameter("sign", HmacSigner.sign(sign, "YOUR_SIGN_SECRET"));
            // sign goes into the same Uri.Builder, so the final url carries the earlier parameters
            // followed by sign.
            this.builder.url = this.builder.url + uriBuilder.toString();
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.dialog_operation_message_layout;
    }

    public interface ResultCallback {
        void onResult(Dialog dialog);
    }

    /**
     * Holds the url and the button listener. create hands this same instance to the dialog, which
     * later rewrites url.
     */
    public static class OperationMessageBuilder {

        private String url;
        private boolean tokenEnabled = true;
        private View.OnClickListener clickListener;

        public OperationMessageBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public OperationMessageBuilder setTokenEnabled(boolean enabled) {
            this.tokenEnabled = enabled;
            return this;
        }

        public OperationMessageBuilder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Dialog create(Context context) {
            OperationMessageDialog dialog = new OperationMessageDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

    }

    /**
     * Once a page finishes, shows either the WebView or the error text, depending on whether any
     * error arrived since the page started.
     */
    class SafeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.trace(TAG, "onPageFinished: " + withoutQuery(url));
            mSafeWebView.requestLayout();
            // Keeps the url that finished loading, including one reached by redirect or link.
            builder.url = url;
            if (mSafeWebView == null) {
                return;
            }
            // A failed load hides the WebView and shows the failure text; otherwise the page is
            // shown and the error text hidden.
            if (loadFailed) {
                mSafeWebView.setVisibility(View.GONE);
                showErrorText.setText("加载失败");
                showErrorText.setVisibility(View.VISIBLE);
            } else {
                mSafeWebView.setVisibility(View.VISIBLE);
                showErrorText.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView follow links itself, inside this dialog.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load; the error is also logged.
            super.onReceivedSslError(view, handler, error);
            Logger2.trace(TAG, "onReceivedSslError  " + error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse
                errorResponse) {
            // HTTP errors and load errors both mark the page failed. These callbacks also fire for
            // subresources, so one failing resource fails the whole page.
            super.onReceivedHttpError(view, request, errorResponse);
            loadFailed = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadFailed = true;
        }

    }

}
