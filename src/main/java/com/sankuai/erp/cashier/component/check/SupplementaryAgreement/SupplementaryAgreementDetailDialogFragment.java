/*
 * Shows one web page in a fixed-size, centred, non-cancelable dialog, with the title bar text
 * taken from the loaded page. newInstance stores the URL in a static field, and initViews loads it
 * once the view is built. Links open inside the same WebView, and the back button dismisses the
 * dialog. A reusable LoadingDialog is kept and is dropped when the view is destroyed.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.weidget.LoadingDialog;
import com.sankuai.erp.platform.ui.BaseFragmentDialog;
import com.sankuai.erp.setting.utils.ViewClickUtils;

public class SupplementaryAgreementDetailDialogFragment extends BaseFragmentDialog {

    private static final String TAG = "SupplementaryAgreementDetailDialogFragment";
    /**
     * Static, so it is shared by every instance: the URL from the most recent newInstance call is
     * the one initViews loads.
     */
    private static String detailUrl;
    private LoadingDialog loadingDialog;
    private TextView titleView;
    private SafeWebView detailWebView;
    private ImageView backButton;

    public static SupplementaryAgreementDetailDialogFragment newInstance(String url) {
        SupplementaryAgreementDetailDialogFragment agreementDetailDialog = new SupplementaryAgreementDetailDialogFragment();
        detailUrl = url;
        return agreementDetailDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_supplementary_agreement_detail;
    }

    /**
     * Returns null before the fragment is attached or when no dialog exists, so onStart skips
     * sizing in that case.
     */
    private Window getDialogWindow() {
        if (getActivity() != null && getDialog() != null) {
            return getDialog().getWindow();
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialogWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = getResources().getDimensionPixelOffset(R.dimen.xn800);
            params.height = getResources().getDimensionPixelOffset(R.dimen.yn576);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable here; the back button below, which calls dismiss(), closes
        // it.
        setDialogCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected void initViews(View view) {
        backButton = view.findViewById(R.id.supplementary_back_btn);
        ViewClickUtils.debounceClicks(backButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = view.findViewById(R.id.supplementary_title_tv);
        detailWebView = view.findViewById(R.id.supplementary_detail_safewebview);
        detailWebView.setVerticalScrollBarEnabled(false);
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar shows the page's own document title once loading finishes.
                titleView.setText(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView, and returning true marks the URL as
                // handled so it does not leave the dialog.
                view.loadUrl(url);
                return true;
            }
        });
        detailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        detailWebView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content while it is valid and otherwise fetches from the
        // network.
        detailWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        detailWebView.loadUrl(detailUrl);
    }

    private void showLoading(String message) {
        if (getContext() == null) {
            return;
        }
        // A single LoadingDialog is created on first use and reused afterwards, with only its
        // message updated; without a context nothing is shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading build a new dialog for the current
            // context.
            loadingDialog = null;
        }
    }
}
