/*
 * Dialog fragment that shows a login-bound QR code image inside a WebView and keeps it fresh.
 * initView loads a small HTML page wrapping the image URL and adds a shadow around the WebView's
 * container. The presenter from newPresenter calls refreshQrCode on a timer that runs only between
 * onStart and onStop.
 */
package com.sankuai.erp.component.bosshd.statement.wechat;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.widget.ShadowDrawable;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpDialogFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.erp.sankuai.envmanager.EnvManager;

public class BindWeChatFragment extends BaseMvpDialogFragment implements BindWeChatContract.BindWeChatView {

    public static final String TAG = "BindWeChatFragment";
    @BindView(R2.id.bosshd_webview_erweima)
    WebView mWebQRCode;
    @BindView(R2.id.bosshd_webview_erweima_bsl)
    RelativeLayout mWebViewContainer;


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_bind_we_chat_fragment;
    }

    /**
     * Overridable factory used by createPresenter; onStart and onStop cast presenter to
     * BindWeChatPresenter, so any override must return that type.
     */
    protected BindWeChatContract.BindWeChatPresenter newPresenter() {
        return new BindWeChatPresenterImpl(this);
    }

    @Override
    protected void initView(View v) {
        //初始化
        loadQrCodePage();

        //添加阴影
        final Resources resources = getResources();
        ShadowDrawable.applyShadow(mWebViewContainer,
                resources.getColor(R.color.widgetBaseWhite),
                resources.getDimensionPixelSize(R.dimen.yn2),
                resources.getColor(R.color.bosshd_1A000000),
                resources.getDimensionPixelSize(R.dimen.yn15),
                0, 0
        );
        //日志
        StatisticsUtils.logClick(getPageInfoKey(), "b_63xd4xog", getPageCid());
    }

    @OnClick(R2.id.bosshd_statement_back_icon)
    public void onExit() {
        if (getActivity() != null && isAlive()) {
            getActivity().onBackPressed();
        }
    }

    private void loadQrCodePage() {
        // The image sits in an HTML page with width 100% so it scales to the WebView width; %% in
        // the format string produces a literal percent sign.
        mWebQRCode.setWebViewClient(new WebViewClient());
        //web-view加载网页
        String html = String.format("<html><body style=\"margin: 0\"><img style=\"width:100%%;\" src = \"%s\" /></body></html>", buildQrCodeUrl());
        mWebQRCode.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void refreshQrCode() {
        // The null check covers a timer tick that arrives after unbinding has cleared mWebQRCode.
        if (mWebQRCode != null) {
            mWebQRCode.reload();
        }
    }

    /**
     * Refresh runs only while the fragment is started. Each startRefresh adds another timer, so
     * every start must be matched by this onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //定时刷新二维码
        ((BindWeChatContract.BindWeChatPresenter) presenter).startRefresh();
    }

    /**
     * Timers are cancelled before the base onStop runs.
     */
    @Override
    public void onStop() {
        //停止定时刷新二维码
        ((BindWeChatContract.BindWeChatPresenter) presenter).stopRefresh();
        super.onStop();
    }

    private String buildQrCodeUrl() {
        // The host comes from EnvManager for the given default. A missing trailing slash is added
        // so the path joins cleanly: host h becomes h/api/weixin-qrcode?bizlogintoken= followed by
        // the login token.
        String url = EnvManager.getInstance().getApiHost("https://admin.example/");
        if (!url.endsWith("/")) {
            url += "/";
        }
        url = url + "api/weixin-qrcode?bizlogintoken=" + UserInfoManager.getInstance().getLoginToken();

        return url;
    }

    @Override
    public String getPageCid() {
        return "c_574xi0mv";
    }
}
