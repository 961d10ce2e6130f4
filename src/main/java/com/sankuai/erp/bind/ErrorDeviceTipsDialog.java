/*
 * Shows a web page inside a dialog, with a button that dismisses it. setUrl must be called before
 * the dialog is created, because onCreate builds the web view and loads url once. Links tapped in
 * the page load in the same web view.
 */
package com.sankuai.erp.bind;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.widget.dialog.BaseDialog2;

public class ErrorDeviceTipsDialog extends BaseDialog2 {

    private static final String TAG = ErrorDeviceTipsDialog.class.getSimpleName();

    private SafeWebView webView;
    private String url;

    public ErrorDeviceTipsDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_error_device_tips_dialog_web);
        initWebView();
    }

    private void initWebView(){
        webView = findViewById(R.id.dialog_safe_web_view);
        webView.setWebViewClient(new UrlInterceptingWebViewClient());
        WebSettings settings = webView.getSettings();
        // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Loads whatever url holds at creation; a later setUrl does not reload.
        webView.loadUrl(url);
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUrl(String url){
        this.url = url;
        Log.e(TAG,"ErrorDeviceTipsDialog url : "+url);
    }


    /**
     * Loading each link itself and returning true keeps navigation inside this web view.
     */
    private static class UrlInterceptingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
