/*
 * Shows a web page inside the app, with a header title, a loading progress bar and a back button.
 * onCreate reads the URL and title from the launching intent and wires the throttled back button.
 * It then gives the SafeWebView a chrome client that drives the progress bar and a client that
 * keeps link navigation inside the view, and finally loads the URL.
 */
package com.sankuai.erp.bind.registerinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.bind.BaseBindActivity;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.log.BindLog;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Shows the protocol page at the URL passed in EXTRA_URL, with EXTRA_TITLE as the header text.
 */
public class RegisterProtocolActivity extends BaseBindActivity {
    /**
     * Tag for BindLog messages from this screen.
     */
    private static final String TAG = "RegisterProtocolActivity";
    /**
     * Callers must put the header text and page URL in the intent under these keys; an empty or
     * absent URL makes onCreate call finish().
     */
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_URL = "URL";
    private String mProtocolUrl;
    private ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_register_protocol_activity);
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_URL))) {
            BindLog.notice(TAG, "mProtocolUrl is null");
            finish();
        }
        ((TextView)findViewById(R.id.title_tv)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        mProtocolUrl = getIntent().getStringExtra(EXTRA_URL);
        mProgressBar = findViewById(R.id.pb_protocol);
        // The back button just closes the page.
        RxView.clicks(findViewById(R.id.back_btn)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
        SafeWebView webView = findViewById(R.id.safe_web_view);
        webView.setWebViewClient(new ProtocolWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. Any lower value shows it again, so a later navigation
                // inside the page brings the bar back. For example, 100 hides it, then 35 makes it
                // visible at 35.
                if (newProgress == 100) {//加载完毕
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content when it is still valid and otherwise fetches from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(mProtocolUrl);
    }

    /**
     * Static, so it holds no reference to the enclosing activity.
     */
    private static class ProtocolWebViewClient extends WebViewClient {

        /**
         * Loading the URL in this same view and returning true keeps link clicks inside the page,
         * instead of handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
