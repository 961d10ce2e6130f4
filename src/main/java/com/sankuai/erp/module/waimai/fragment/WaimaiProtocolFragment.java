/*
 * Loads the chosen protocol agreement in a web view and shows or hides a network-error panel from
 * the load callbacks. The protocol is picked through newInstance or setElePolicy before the view
 * exists; onViewCreated then builds the address from base host, protocol path and brand,
 * configures the view, installs callbacks and starts loading. Error callbacks set mLoadFailed and
 * show the panel. Progress callbacks report the page as shown and hide the panel only while
 * mLoadFailed is false. Retry and the first load both go through loadUrl, which clears mLoadFailed
 * before each attempt.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.R2;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiContracts;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class WaimaiProtocolFragment extends BaseBindWaimaiFragment {

    @BindView(R2.id.web_view)
    SafeWebView mSafeWebView;
    @BindView(R2.id.ll_waimai_network_error)
    LinearLayout mNetworkError;
    @BindView(R2.id.retry_tv)
    TextView mRetryTv;

    private String url;

    /**
     * Set by error callbacks and cleared at each loadUrl, so a failed attempt keeps the error
     * panel up through later progress ticks of that same attempt.
     */
    private boolean mLoadFailed;

    /**
     * 默认为 MT_POLICY_SERVICE
     */
    private WaimaiProtocolEnum protocol = WaimaiProtocolEnum.MT_POLICY_SERVICE;

    /**
     * The protocol is stored straight in the field. A null argument makes getSubtitle and buildUrl
     * throw NullPointerException when they dereference it.
     */
    public static WaimaiProtocolFragment newInstance(WaimaiProtocolEnum protocol) {
        WaimaiProtocolFragment fragment = new WaimaiProtocolFragment();
        fragment.protocol = protocol;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_protocol;
    }

    /**
     * getPresenter delegates here, so overriding this method is the way to supply a presenter; as
     * written it yields null.
     */
    public BindWaimaiContracts.IBindWaimaiPresenter getBindPresenter() {
        return null;
    }

    @Override
    public BindWaimaiContracts.IBindWaimaiPresenter getPresenter() {
        return getBindPresenter();
    }

    @Override
    public void goToNextStep() {
        switchPage(1);
    }

    @Override
    public String getSubtitle() {
        // Both enum constants use the same title resource, so the subtitle does not change between
        // the two protocols.
        return getResources().getString(protocol.getTitle());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    private void initWebView() {

        // Kept in a field so the retry handler reloads exactly the address built here.
        url = buildUrl();

        WebSettings settings = mSafeWebView.getSettings();

        //设置此属性，可任意比例缩放。简洁接入图片展示完整问题
        settings.setUseWideViewPort(true);
        // Wide viewport plus overview mode scale the page to fit the view width; LOAD_DEFAULT lets
        // the cache follow normal HTTP caching rules.
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mSafeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                mLoadFailed = true;

                if (mNetworkError != null) {
                    mNetworkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //6.0及以上
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
                if (mNetworkError != null) {
                    mNetworkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Same rule for HTTP error statuses: only the main frame sets the flag, but any
                // request shows the panel.
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
                if (mNetworkError != null) {
                    mNetworkError.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any progress tick, not only completion, counts as shown; the error panel is hidden only
        // while no load error has been reported.
        mSafeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Runs on every progress tick, so onShown can fire many times during one load.
                onShown();

                if (!mLoadFailed && mNetworkError != null) {
                    mNetworkError.setVisibility(View.GONE);
                }
            }
        });

        mRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();

                // The panel is hidden right after the reload starts; if the new attempt fails, an
                // error callback shows it again.
                loadUrl(url);
                if (mNetworkError != null) {
                    mNetworkError.setVisibility(View.GONE);
                }
            }
        });

        loadUrl(url);
    }


    /**
     * showLoading is also called by the retry handler just before this, so a retry triggers it
     * twice. Resetting mLoadFailed here stops a failure from an earlier attempt from keeping the
     * panel visible.
     */
    private void loadUrl(String url) {
        showLoading();
        mLoadFailed = false;

        mSafeWebView.loadUrl(url);
    }

    private String buildUrl() {
        StringBuilder builder = new StringBuilder();

        // For MT_POLICY_SERVICE with brand "MT", this produces the base followed by
        // "/common/agreement/protocol_waimai?pos_brand=MTPOS". Any other brand is appended
        // unchanged, and a null brand is appended as the text "null" by StringBuilder.
        builder.append(getBaseUrl()).append(protocol.getUrl()).append("?pos_brand=")
                .append(TextUtils.equals(PosBuildConfig.INSTANCE.BRAND_IDENTIFY, "MT") ? "MTPOS" : PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
        return builder.toString();
    }

    private String getBaseUrl() {

        // Offline builds use the plain-HTTP base and all other builds use the HTTPS base.
        if (BuildInfoManager.getInstance().isOffline()) {
            return "http://admin.erp.test.example";
        } else {
            return "https://admin-erp.example";
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * 为 true 时切换为 ELE_POLICY_SERVICE
     */
    public void setElePolicy(boolean elePolicy) {
        // Passing false leaves the current protocol as it is and does not switch back to MT. The
        // URL is built in onViewCreated, so this must be called before the view is created for the
        // page to change.
        if (elePolicy) {
            protocol = WaimaiProtocolEnum.ELE_POLICY_SERVICE;
        }
    }
}
