/*
 * Shows a web page in a dialog with a dismiss button and an optional "no show" button, and keeps
 * per-alert dismissal times in a private SharedPreferences file. Callers set the URL, alert ID and
 * dismiss listener before show(), because onCreate loads the URL and captures the alert ID while
 * building the views. Pressing "no show" stores the current time under the prefix plus the alert
 * ID. getValidDismissTime later reads that record and expires it after 270 days, and
 * LauncherPresenter skips any alert whose record is still valid.
 */
package com.sankuai.erp.cashier.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.bind.ErrorDeviceTipsDialog;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.ng.commonutils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class LauncherDeviceTipsDialog extends BaseDialog2 {

    private static final String TAG = ErrorDeviceTipsDialog.class.getSimpleName();

    private SafeWebView webView;

    private String url;

    private static final String PREFERENCES_NAME = "wm_login_preferences";
    /**
     * Package-visible so that LauncherPresenter builds the same preference key that the button
     * handler writes.
     */
    static final String ALERT_KEY_PREFIX = "wm_alert_key";

    private String alertId;


    /**
     * Run after every dismiss, whichever button or code path closed the dialog.
     */
    private Runnable dismissListener;
    private Boolean showNoShowOption;

    public LauncherDeviceTipsDialog(final Context context, Boolean showNoShowOption) {
        super(context);
        this.showNoShowOption = showNoShowOption;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laucher_web_tishi);
        setupViews();
    }

    private void setupViews() {
        webView = findViewById(R.id.dialog_safe_web_view);
        // Clicked links load inside this same WebView instead of leaving the dialog.
        webView.setWebViewClient(new LauncherWebViewClient());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // url must be set before the first show, because a Dialog runs onCreate on its first show
        // and loads whatever value is present at that moment.
        webView.loadUrl(this.url);

        final View knowView = findViewById(R.id.btn_know);
        knowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherDeviceTipsDialog.this.dismiss();
            }
        });

        // The alert ID is captured when the views are built, so a later setAlertId call does not
        // change what the button saves.
        final String alertIdValue = alertId;
        TextView noShowView = findViewById(R.id.btn_no_show);
        if (showNoShowOption) {
            noShowView.setVisibility(View.VISIBLE);
            noShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherDeviceTipsDialog.this.dismiss();
                    // Without an alert ID no record is written, so the same alert can appear
                    // again.
                    if (alertIdValue == null) {
                        return;
                    }
                    // The key is the shared prefix plus the alert ID, the same key that
                    // showNextPopUp checks.
                    saveDismissTime(BaseApplication.getInstance().getBaseContext(), ALERT_KEY_PREFIX + alertIdValue);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            noShowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the base dismiss, so LauncherPresenter can open the next pop-up
        // once this one is closed.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    public void setDismissListener(Runnable runnable) {
        dismissListener = runnable;
    }

    private static class LauncherWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //要加载的url都使用默认的webView进行加载
            view.loadUrl(url);
            // Returning true tells WebView the load was handled here.
            return true;
        }
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public void setUrl(String url) {
        this.url = url;
        Log.e(TAG, "LauncherDeviceTipsDialog url : " + url);
    }

    public static void saveDismissTime(Context cxt, String key) {
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The time is stored as text in this pattern, and getValidDismissTime parses it with the
        // same pattern.
        editor.putString(key, DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        editor.apply();
    }

    public static String getValidDismissTime(Context cxt, String key) {
        SharedPreferences sharedPreferences = cxt.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String time = sharedPreferences.getString(key, null);
        // A missing or unparseable record yields null, which callers treat as the alert not having
        // been dismissed.
        if (time == null) {
            return null;
        }
        Date date;
        try {
            date = DateUtils.parse(time, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        // 记录超过270天即失效
        if ((diff / 1000) > 270 * 24 * 60 * 60) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();
            return null;
        } else {
            return time;
        }
    }

    public static void clearDismissRecords(Context cxt) {
        SharedPreferences.Editor editor = cxt.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Removes every entry in this preferences file, not only the keys with the alert prefix.
        editor.clear().apply();
    }
}
