/*
 * Shows a web page inside the app. The target address, title and title mode come from query
 * parameters on the launching intent's data URI. onCreate styles the page, wires the listeners and
 * reads those parameters. The page itself is loaded once, on the first onStart. Before each load,
 * the signed-in user's cookies are written for two host domains, and client parameters are added
 * to the address. Back navigation first steps through the web history. onDestroy detaches and
 * destroys the web view.
 */
package com.sankuai.erp.component.bosshd.webview;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.cashier.webview.SafeWebView;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpActivity;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.posruntime.UserInfo;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * webview页面, 对于首页的10类型采用的menu键, 其余默认都使用的back键
 */
public class BossHdWebViewActivity extends BaseMvpActivity {
    /**
     * Keeps its empty default when no url parameter is given, and UrlParamUtils.appendParams
     * returns an empty address unchanged.
     */
    private String mUrl = "";
    private String mTitle;
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String TITLE_MODE = "title_mode";
    public static final String TAG = "BossHdWebViewActivity";

    private static final int MAX_PROGRESS = 100;

    /**
     * The leading dot makes cookies set with this Domain value apply to every subdomain of the
     * host.
     */
    public static final String MT_HOST = ".brand-one.example";

    public static final String SANKUAI_HOST = ".brand-two.example";

    /**
     * 标题样式, 10 使用菜单键, 其余使用返回键
     */
    private int mTitleMode = 10;

    /**
     * Guards loadUrl so it runs on the first onStart only. Returning from the background restarts
     * the activity but does not reload the page.
     */
    private boolean mUrlLoaded;

    @BindView(R.id.safe_webview)
    SafeWebView mSafeWebView;
    @BindView(R.id.progress_horizontal)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webview_page_title_layout)
    CommonPageTitleLayout mCommonPageTitleLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_activity_webview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The page is not loaded here. handleData only reads parameters and applies web settings;
        // the load is deferred to onStart.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        handleData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before loading, so a second start never issues the request again.
        if (!mUrlLoaded) {
            mUrlLoaded = true;
            loadUrl();
        }
    }

    protected void handleData() {
        Uri data = getIntent().getData();
        // With no data URI the title text, back icon and WebSettings from initSetting are all left
        // untouched.
        if (data == null) {
            return;
        }
        try {
            String urlParam = data.getQueryParameter(URL);
            if (urlParam != null) {
                mUrl = urlParam;
            }
            mTitle = data.getQueryParameter(TITLE);
            // A missing title_mode makes parseInt(null) throw a NumberFormatException. It is
            // caught below, mTitleMode keeps 10, and the url and title read above are kept.
            mTitleMode = Integer.parseInt(data.getQueryParameter(TITLE_MODE));
        } catch (Exception e) {
            SdkLog.error(TAG, "获取url 失败" + e.getMessage());
        }

        mTvTitle.setText(TextUtils.isEmpty(mTitle) ? "示例餐饮系统" : mTitle);
        // Mode 10 shows the menu icon; any other value, such as 0, shows the back arrow. Both
        // icons call onBackPressed.
        if (mTitleMode == 10) {
            mIvBack.setImageResource(R.drawable.widget_common_menu_selector);
        } else {
            mIvBack.setImageResource(R.drawable.widget_common_back_selector);
        }
        initSetting();
    }

    private void initSetting() {
        WebSettings settings = mSafeWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File access and saved passwords are turned off, while JavaScript stays on. The user
        // agent comes from HeaderParamsHelper.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setUserAgentString(HeaderParamsHelper.INSTANCE.getUA());
    }

    private void initView() {
        setBackgroundColor(BossHdWebViewActivity.this.getResources().getColor(R.color.widgetBaseWhite));
        mCommonPageTitleLayout.setBackgroundColor(BossHdWebViewActivity.this.getResources().getColor(R.color
                .widgetBaseWhite));
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Each press goes back one page in the web history. The activity only closes when no
        // history is left.
        if (mSafeWebView.canGoBack()) {
            mSafeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mSafeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden. A new load reporting, say, 30 makes it visible again
                // and sets its value.
                if (newProgress == MAX_PROGRESS) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when no title parameter was supplied.
                if (TextUtils.isEmpty(mTitle)) {
                    mTvTitle.setText(title);
                }
            }
        });

        mSafeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load every clicked link, so navigation
                // stays inside this page. Both overloads do this, covering older and newer API
                // levels.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    private void loadUrl() {
        // Cookies are written before loadUrl so the first request already carries the login
        // cookies.
        synCookies();
        String url = addParams(mUrl);
        SdkLog.info(TAG, "开始加载url：" + url);
        mSafeWebView.loadUrl(url);
    }

    /**
     * 给url添加参数
     */
    public String addParams(String url) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("v", HeaderParamsHelper.INSTANCE.getVersion());
        stringMap.put("s", "pos_boss");
        stringMap.put("platform", HeaderParamsHelper.INSTANCE.getPlatform());
        stringMap.put("os", "android");
        stringMap.put("os_type", HeaderParamsHelper.INSTANCE.getOsType());
        stringMap.put("role", HeaderParamsHelper.INSTANCE.getRole());
        stringMap.put("pos_brand", PosBuildConfig.INSTANCE.BRAND_IDENTIFY);
        // Any existing fragment is split off and added back after the query. A key already in the
        // query has its value replaced rather than duplicated. For example, "a?v=1#f" becomes
        // "a?v=<version>&...#f". HashMap gives no fixed order for the added keys.
        return UrlParamUtils.appendParams(url, stringMap);
    }

    /**
     * 同步cookie
     */
    public void synCookies() {
        SdkLog.info(TAG, "开始同步cookie");
        // Below API 21, CookieSyncManager must be created before CookieManager is used and must
        // then be synced. From API 21, flush persists the cookies.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Each cookie is set on both hosts with Path=/. When no user is signed in the map is empty
        // and nothing is set, but the flush or sync still runs.
        for (Map.Entry<String, String> entry : getCookieMap().entrySet()) {
            String cookieStr = entry.getKey() + "=" + entry.getValue();
            cookieManager.setCookie(MT_HOST, cookieStr + "; Domain=" + MT_HOST + "; Path=/");
            cookieManager.setCookie(SANKUAI_HOST, cookieStr + "; Domain=" + SANKUAI_HOST + "; Path=/");
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        SdkLog.info(TAG, "同步cookie完成");
    }

    /**
     * 把需要的cookie放到map中
     */
    public Map<String, String> getCookieMap() {
        Map<String, String> cookieMap = new HashMap<>();
        UserInfo userInfo = UserCenter.INSTANCE.getUser();
        // No user means an empty map, so the page loads without login cookies.
        if (userInfo == null) {
            return cookieMap;
        }
        int tenantId = userInfo.getTenantId();
        int poiId = userInfo.getPoiId();
        // The token, store id and tenant id become the login_token, poiid and tenantNo cookies.
        // The two ids are sent as decimal strings.
        cookieMap.put("login_token", userInfo.getToken());
        cookieMap.put("poiid", Integer.toString(poiId));
        cookieMap.put("tenantNo", Integer.toString(tenantId));
        return cookieMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mSafeWebView != null) {
                ViewParent parent = mSafeWebView.getParent();
                // The view is removed from its parent before destroy so that no layout still holds
                // a destroyed WebView.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mSafeWebView);
                }
                mSafeWebView.stopLoading();
                mSafeWebView.removeAllViews();
                mSafeWebView.destroy();
                // The field is cleared so the destroyed view is not used again. Any Throwable
                // during teardown is only logged.
                mSafeWebView = null;
            }
        } catch (Throwable e) {
            SdkLog.error(TAG, "SafeWebView 关闭失败" + e.getMessage());
        }
    }
}
