/*
 * Shows a CRM member page in a WebView and turns messages from that page into dialog actions. The
 * constructor builds the page URL from the campaign request, which is an environment-resolved base
 * plus query parameters, then configures the WebView and loads it. CrmWebViewClient records
 * main-frame failures in loadFailed so that onPageFinished can swap in the error view. The page
 * calls handleCrmMessage through the "Android" bridge; each call moves to the main thread and is
 * acted on only while the WebView's current URL is on the base host. Confirm hands parsed campaign
 * data to the ResultCallback, switch-card starts a member search with this dialog as the
 * VipListView, and logout calls the pay center and stores the returned order version.
 */
package com.sankuai.erp.vippay.crm;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.erp.sankuai.envmanager.EnvManager;
import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaignResponse;
import com.sankuai.erp.component.vippay.bean.crm.response.CrmH5Response;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
import com.sankuai.erp.component.vippay.util.JsonUtil;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.component.PayCalculator;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.dialog.ChooseVipDialog;
import com.sankuai.erp.vippay.verify.presenter.VerifyPhonePresenter;
import com.sankuai.erp.vippay.verify.view.VipListView;

import java.text.MessageFormat;
import java.util.List;

/**
 * CRM会员选择弹窗
 **/

public class CrmDiscountH5Dialog extends BaseDialog2 implements View.OnClickListener, VipListView {
    private static final String NOT_SUPPORT_DIALOG_TAG = "dialog_crm_vip_not_support";
    private static final String LOG_TAG = "CrmDiscountH5Dialog";
    /**
     * Page scripts reach CrmJsBridge under this global name, so the page's calls stop resolving if
     * it changes.
     */
    private static final String ANDROID_BRIDGE_NAME = "Android";
    /**
     * Resolved through EnvManager both when the URL is built and when a bridge message's host is
     * checked, so both steps use the same environment value.
     */
    public static final String VIP_OPEN_URL = "https://vip.example/open/erp";
    /**
     * These strings must match the action the page passes to handleCrmMessage; any other action
     * falls through the switch and does nothing.
     */
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_CANCEL = "cancel";
    public static final String ACTION_CONFIRM = "confirm";
    public static final String ACTION_SWITCH_CARD = "switchCard";
    @BindView(R.id.iv_common_dialog_cancel)
    ImageView mIvCancel;
    @BindView(R.id.safe_web_view)
    WebView mSafeWebView;
    @BindView(R.id.show_error_img)
    RelativeLayout mShowErrorImg;
    @BindView(R.id.error_txt_retry)
    TextView mRetryBtn;
    /**
     * Supplies the query parameters, the mobile passed to ChooseVipDialog and the order id and
     * version used for logout; after a successful logout its order version is overwritten.
     */
    private VipCampaignRequest campaignRequest;
    /**
     * Created on the first member page and reused for later pages.
     */
    ChooseVipDialog chooseVipDialog;
    /**
     * Created lazily on the first switch-card message, with this dialog as its VipListView.
     */
    private VerifyPhonePresenter presenter;
    private PayCalculator component;
    private String url;
    /**
     * Reset when a page starts, set by main-frame errors and read when the page finishes.
     */
    private boolean loadFailed;

    public CrmDiscountH5Dialog(Context context, VipCampaignRequest campaignRequest,
                               ResultCallback controller) {
        super(context, controller);
        this.campaignRequest = campaignRequest;
        // initView runs inside the constructor, so the page starts loading as soon as the dialog
        // is constructed, before show() is called.
        initView();
    }

    /**
     * Views must be bound before they are touched, and url must be built before configureWebView,
     * because that method loads it.
     */
    protected void initView() {
        setContentView(R.layout.vippay_dialog_crm_discount_h5);
        ButterKnife.bind(this);
        mRetryBtn.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the error view's space in the layout until a failed
        // load shows it.
        mShowErrorImg.setVisibility(View.INVISIBLE);
        mIvCancel.setOnClickListener(this);
        // With no campaign request, url is never assigned here.
        if (campaignRequest != null) {
            url = getH5Url();
        }
        configureWebView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_common_dialog_cancel) {
            dismiss();
        }
    }

    private void configureWebView() {
        // JavaScript must be enabled for the page to call the bridge at all.
        WebSettings mWebSettings = mSafeWebView.getSettings();
        if (mWebSettings != null) {
            // 设置Web视图
            mWebSettings.setJavaScriptEnabled(true);
            //开启 database storage API 功能
            mWebSettings.setDatabaseEnabled(true);
            //开启 DOM storage API 功能
            mWebSettings.setDomStorageEnabled(true);
            //开启 Geolocation 功能
            mWebSettings.setGeolocationEnabled(true);
        }
        //桥名称
        mSafeWebView.addJavascriptInterface(new CrmJsBridge(), ANDROID_BRIDGE_NAME);
        // The client is set before loadUrl so that the callbacks of the first load update
        // loadFailed.
        mSafeWebView.setWebViewClient(new CrmWebViewClient());
        mSafeWebView.loadUrl(url);
        // Web contents debugging follows BuildInfoManager's isOffline flag and applies to every
        // WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(BuildInfoManager.getInstance().isOffline());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.xn540),
                    getContext().getResources().getDimensionPixelSize(R.dimen.yn560));
        }
    }

    /**
     * 构建请求参数
     */
    private String buildQueryUrl() {
        // With no scheme, authority or path set, the builder's string is only the query, such as
        // ?poiId=…&memberNo=…, which getH5Url appends to the base URL. A null request yields an
        // empty string, so the URL is the bare base.
        Uri.Builder uriBuilder = new Uri.Builder();
        if (campaignRequest == null) {
            SdkLog.info(UiUtils.formatLogTag(LOG_TAG), "mCrmCampaignRequest is null");
            return uriBuilder.toString();
        }
        String loginToken = UserInfoManager.getInstance().getLoginToken();
        uriBuilder.appendQueryParameter("poiId", UserInfoManager.getInstance().getPoiId())
                .appendQueryParameter("memberNo", campaignRequest.getMemberNo())
                .appendQueryParameter("bizlogintoken", loginToken)
                .appendQueryParameter("amount", campaignRequest.getAmount() + "")
                .appendQueryParameter("amountAfterDishesReduce", campaignRequest.getMemberAmount() + "")
                .appendQueryParameter("viewMode", "false")
                .appendQueryParameter("isShowSwitchButton", campaignRequest.isShowSwitchButton() + "")
                .appendQueryParameter("asset", campaignRequest.getAsset() + "");
        // Each campaign adds a key of "type" plus its type; a campaign of type 2 with value v adds
        // type2=v. Campaigns with the same type add repeated keys.
        if (campaignRequest.getCrmCampaigns() != null) {
            for (CrmCampaign crmCampaign : campaignRequest.getCrmCampaigns()) {
                uriBuilder.appendQueryParameter("type" + crmCampaign.getType(), crmCampaign.getValue());
            }
        }
        // 日志中隐藏登录token
        String query = uriBuilder.toString();
        // The token is matched in encoded form, as the builder stores it, and only in the logged
        // copy; the returned URL still carries the real token.
        String logQuery = TextUtils.isEmpty(loginToken) ? query : query.replace(Uri.encode(loginToken), "***");
        SdkLog.info(UiUtils.formatLogTag(LOG_TAG), MessageFormat.format("大美Webview Url is :{0}", logQuery));
        return uriBuilder.toString();
    }

    /**
     * The query string starts with "?", so it is concatenated straight onto the resolved base.
     */
    public String getH5Url() {
        return EnvManager.getInstance().resolveValue(VIP_OPEN_URL) + buildQueryUrl();
    }

    @Override
    public void showVipInfo(VipInfo vipInfo) {

    }

    @Override
    public void showError(String message) {
        hideLoading();
        ToastUtil.showMessage(this, message);
    }

    @Override
    public void showVipPage(List<VipInfo> vipInfoList, ApiResponse.PageInfo pageInfo) {
        dismiss();
        if (chooseVipDialog == null) {
            chooseVipDialog = new ChooseVipDialog(getContext(), campaignRequest, controller, component,
                    campaignRequest.getMobile());
        }
        chooseVipDialog.showVipPage(vipInfoList, pageInfo);
        chooseVipDialog.show();
    }

    class CrmWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clearing the flag on every start keeps an earlier failure from showing the error
            // view over a later successful load.
            CrmDiscountH5Dialog.this.loadFailed = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check matters because unbind sets these fields to null.
            if (mSafeWebView == null || mShowErrorImg == null) {
                return;
            }
            // For example, a main-frame 404 sets loadFailed in onReceivedHttpError, so here the
            // WebView is hidden and the error view is shown.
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
            // Returning false lets the WebView load every navigation itself; handleCrmResult only
            // acts for pages on the VIP host.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Calling super keeps WebViewClient's default handling, which cancels the load; this
            // override only adds logging.
            super.onReceivedSslError(view, handler, error);
            SdkLog.error(LOG_TAG, error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // This callback also fires for subresources, so only a main frame failure marks the
            // page as failed.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Network failures follow the same main-frame rule as HTTP errors.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }
    }

    class CrmJsBridge {

        @JavascriptInterface
        public void handleCrmMessage(final String action, final String value) {
            // An empty action is dropped before logging.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            SdkLog.info(UiUtils.formatLogTag(LOG_TAG), MessageFormat.format(
                    "CRM H5 返回数据: {0}  value:{1} ", action, value));
            // Views, dialogs and WebView.getUrl must be used on the main thread, so the work is
            // posted there.
            UiUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handleCrmResult(action, value);
                }
            });

        }

    }

    /**
     * Runs on the main thread. The host check reads the WebView's current URL when the message is
     * handled, not when the page was first loaded.
     */
    private void handleCrmResult(String action, String value) {
        // Only a page on the VIP host may drive this dialog through the bridge.
        String baseHost = Uri.parse(EnvManager.getInstance().resolveValue(VIP_OPEN_URL)).getHost();
        String pageUrl = mSafeWebView == null ? null : mSafeWebView.getUrl();
        // The hosts are compared without regard to case; a page that has moved to another host, or
        // a WebView with no URL yet, gets the message logged and dropped.
        if (baseHost == null || pageUrl == null || !baseHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            SdkLog.error(UiUtils.formatLogTag(LOG_TAG), "CRM H5 消息来源不可信，已忽略");
            return;
        }
        // action is non-null here because empty actions never get past handleCrmMessage.
        switch (action) {
            case ACTION_LOGOUT:
                //退出
                showLogoutConfirm();
                break;
            case ACTION_CANCEL:
                dismiss();
                break;
            case ACTION_CONFIRM:
                //判断网络是否可用
                if (!checkNetworkAvailable(getContext().getString(R.string.vippay_can_not_use_crm_vip))) {
                    showCancelConfirm();
                    return;
                }
                // An empty value is logged and this dialog stays open.
                if (TextUtils.isEmpty(value)) {
                    SdkLog.error(UiUtils.formatLogTag(LOG_TAG), "CRM返回结果格式错误");
                    return;
                }
                CrmCampaignResponse crmCampaignResponse = null;
                // When parsing fails the response stays null, so the controller is not called, but
                // the dialog is still dismissed below.
                try {
                    crmCampaignResponse = JsonUtil.fromJson(value, CrmCampaignResponse.class);
                } catch (Exception e) {
                    SdkLog.error(UiUtils.formatLogTag(LOG_TAG), "CRM返回结果格式错误");
                }

                if (crmCampaignResponse != null) {
                    SdkLog.info(UiUtils.formatLogTag(LOG_TAG),
                            "点击大美会员详情确认使用" + crmCampaignResponse.toString());
                    controller.onSuccess(crmCampaignResponse);
                }
                dismiss();
                break;
            case ACTION_SWITCH_CARD:
                try {
                    CrmH5Response crmH5Response = JsonUtil.fromJson(value, CrmH5Response.class);
                    if (crmH5Response != null) {
                        // The page's phone number is sent as the memberNo of the search.
                        ParameterVipSearch parameterVipSearch = ParameterVipSearch.builder().memberNo(crmH5Response.getPhoneNum()).build();
                        if (presenter == null) {
                            presenter = new VerifyPhonePresenter(this);
                        }
                        presenter.searchVip(parameterVipSearch);
                    } else {
                        SdkLog.error(UiUtils.formatLogTag(LOG_TAG), "CRM返回结果格式错误" + value);
                    }
                } catch (JsonSyntaxException e) {
                    SdkLog.error(UiUtils.formatLogTag(LOG_TAG), "CRM返回结果格式错误" + value, e);
                }
                // The dialog is dismissed right after the search starts; results come back through
                // the VipListView methods, and showVipPage opens ChooseVipDialog.
                dismiss();
                break;
        }
    }

    /**
     * Inside these listeners, dismiss() resolves to this H5 dialog, because View.OnClickListener
     * has no dismiss method of its own.
     */
    private void showLogoutConfirm() {
        new VipConfirmDialog.Builder()
                .setMessage(getContext().getString(R.string.vippay_logout_crm))
                .setCancelText(getContext().getString(R.string.vippay_cancel))
                .setConfirmText(getContext().getString(R.string.vippay_confirm_and_logout))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("正在退出,请稍后...");
                        new PayCenterImpl().logout(VipLoginForm.builder().orderId(campaignRequest.getOrderId())
                                        .orderVersion(campaignRequest.getOrderVersion()).build(),
                                new ApiCallback<Integer>() {
                                    @Override
                                    protected void onSuccess(Integer data) {
                                        //  退出成功
                                        campaignRequest.setOrderVersion(data);
                                        PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                                                campaignRequest.getOrderId());
                                        dismiss();
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        hideLoading();
                                        ToastUtil.showMessage(this, e.getErrorMsg());
                                    }
                                });
                    }
                })
                .create(getContext())
                .show();
    }


    /**
     * Shows the given message after a fixed "connection failed" prefix and returns false only when
     * NetworkUtils reports no connection.
     */
    private boolean checkNetworkAvailable(String errorMsg) {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            ToastUtil.showMessage(this, "网络连接失败，" + errorMsg);
            return false;
        }
        return true;
    }

    /**
     * Uses the same texts as the logout confirmation, but both buttons only dismiss this dialog
     * and no logout request is made.
     */
    public void showCancelConfirm() {
        new VipConfirmDialog.Builder()
                .setMessage(getContext().getString(R.string.vippay_logout_crm))
                .setCancelText(getContext().getString(R.string.vippay_cancel))
                .setConfirmText(getContext().getString(R.string.vippay_confirm_and_logout))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .create(getContext())
                .show();
    }

}
