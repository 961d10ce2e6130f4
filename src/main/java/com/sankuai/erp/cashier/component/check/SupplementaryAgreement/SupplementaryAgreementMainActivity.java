/*
 * Shows a protocol web page full screen with agree and disagree buttons for one of two business
 * kinds given by the launching intent. initView reads the "business" and "protocolNos" extras,
 * builds the page address, sets up the WebView and wires debounced button handlers. Agreeing
 * reports the protocol numbers through the presenter and leaves the page; disagreeing either shows
 * a notice or leaves. A shadow view changes visibility with the scroll position of the page. For
 * the software kind, back must be pressed twice within the interval to exit the app; for the other
 * kind back closes the page.
 */
package com.sankuai.erp.cashier.component.check.SupplementaryAgreement;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.bind.login.LoginHelper;
import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.component.weidget.LoadingDialog;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.message.PushManager;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseActivity;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.setting.utils.ViewClickUtils;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

public class SupplementaryAgreementMainActivity extends BaseActivity implements SupplementaryAgreementContract.CheckView {
//    定义的TAG
    private static final String TAG = "SupplementaryAgreementMainActivity";
//    补签的业务类型标识 "softwareAgreement" 是软件补签 "waimaiAgreement" 是外卖补签
    private static final String SOFTWARE_PRIVATE_BUSINESS = "softwareAgreement";
    private static final String WAIMAI_BUSINESS = "waimaiAgreement";
//    返回键点击的时间
    private long mFirstClickTime;
    //    双击返回的的间隔
    private static final int INTERVAL_EXIT_TIME = 2000;
//    需要加载的URL
    private String mProtocolUrlAddress;
//    请求的协议
    private String mProtocolNos;
//    当前的产品类型
    private String mBusiness;

    /**
     * Created lazily by showLoading and reused, so repeated calls only change its message;
     * onDestroy dismisses it and drops the reference.
     */
    private LoadingDialog mLoadingDialog;
//    是否第一次加载
    private boolean isFirstLoad = true;
//    拒绝的控件
    private TextView mDisagreeTV;
//   同意的控件
    private TextView mAgreeTV;
//  网页
    private SupplementarySafeWebView mSafeWebView;

//    遮蔽物
    private ViewGroup mShadowView;
//    补签的presenter
    private SupplementaryAgreementCheckPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the window flags are in place when the
        // layout is attached; initView must follow setContentView because it looks up views by id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_supplementary_agreement_main);
        initView();
    }

    private void initView() {
        mPresenter = new SupplementaryAgreementCheckPresenter(this);
        // Both extras are read before makeH5Url, which depends on mBusiness; click, key and
        // URL-loading handlers later call mBusiness.equals, so those paths expect the "business"
        // extra to be present.
        mProtocolNos = getIntent().getStringExtra("protocolNos");
        mBusiness = getIntent().getStringExtra("business");
        // Must run before initWebView, which loads mProtocolUrlAddress.
        makeH5Url();
        mDisagreeTV = findViewById(R.id.supplementary_disagree_btn);
        mAgreeTV = findViewById(R.id.supplementary_agree_btn);
        mSafeWebView = findViewById(R.id.agreemnet_safe_web_view);
        mShadowView = findViewById(R.id.ll_supplementary_shadow);

        // The views must be found first: initWebView uses mSafeWebView and, through
        // hideShadowView, mShadowView.
        initWebView();
        ViewClickUtils.debounceClicks(mDisagreeTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDisAgreeBtn();
            }
        });
        ViewClickUtils.debounceClicks(mAgreeTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAgreebtn();
            }
        });
    }

    /**
     * 拼接 url
     */
    private void makeH5Url() {
//        传值为空则无需处理
        if (TextUtils.isEmpty(mBusiness)) {
            // With no business value the method returns early and mProtocolUrlAddress stays null,
            // which is what initWebView then loads.
            return;
        }
//        补齐 URL
        String baseUrl = EnvManager.getInstance().getUrl(AgreementConstants.BASE_URL);

        // A brand identifier of "MT" is replaced by a fixed value; any other identifier is passed
        // through unchanged as the pos_brand query value.
        String mPlatform = TextUtils.equals("MT",PosBuildConfig.INSTANCE.BRAND_IDENTIFY) ? "EXAMPLEBRAND" : PosBuildConfig.INSTANCE.BRAND_IDENTIFY;
        if (mBusiness.equals(SOFTWARE_PRIVATE_BUSINESS) && !TextUtils.isEmpty(baseUrl)) {
            // The slash check keeps exactly one slash between base and path: base "b/" gives
            // "b/common/agreement/protocol_extra?platform_name=pos&pos_brand=X", and base "b"
            // gives the same string by appending the constant with its leading slash.
            if (baseUrl.endsWith("/")) {
                mProtocolUrlAddress = baseUrl + "common/agreement/protocol_extra" + "?platform_name=" + AgreementConstants.PLATFORM + "&pos_brand=" + mPlatform;
            } else {
                mProtocolUrlAddress = baseUrl + AgreementConstants.PROTOCOL_EXTRA_PATH + "?platform_name=" + AgreementConstants.PLATFORM + "&pos_brand=" + mPlatform;
            }
//         外卖协议
        } else if (mBusiness.equals(WAIMAI_BUSINESS) && !TextUtils.isEmpty(baseUrl)) {
            // Same joining rule for the waimai kind, with the second path.
            if (baseUrl.endsWith("/")) {
                mProtocolUrlAddress = baseUrl + "mobile/protocol/waimai" + "?platform_name=" + AgreementConstants.PLATFORM + "&pos_brand=" + mPlatform;
            } else {
                mProtocolUrlAddress = baseUrl + AgreementConstants.WAIMAI_PATH + "?platform_name=" + AgreementConstants.PLATFORM + "&pos_brand=" + mPlatform;
            }
        }
        // Logs the final address, which is null when no branch matched, so an unknown business
        // value shows up in the logs.
        Logger2.error(TAG, "协议补签页需要加载的URL：" + mProtocolUrlAddress);
    }


    /**
     * Sets the navigation rules, configures WebSettings, loads the address and finally attaches
     * the scroll listener.
     */
    private void initWebView() {
//        不绘制滚动条
        mSafeWebView.setVerticalScrollBarEnabled(false);
//        创建WebViewClient
        mSafeWebView.setWebViewClient(new WebViewClient() {
            /**
             * 开始加载网页
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger2.debug("协议补签开始加载");
            }

            /**
             * 加载结束
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger2.debug("协议补签加载完毕");
            }

            /**
             * 返回false表示继续在当前页加载URL，返回true表示改为弹框展示
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
//             软件补签：首次加载放行，之后弹框展示
                if (mBusiness.equals(SOFTWARE_PRIVATE_BUSINESS)) {
                    // For the software kind the first URL routed here is loaded in place and
                    // clears isFirstLoad; every later one is shown in
                    // SupplementaryAgreementDetailDialogFragment, and returning true stops the
                    // WebView from loading it itself.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        return false;
                    } else {
                        SupplementaryAgreementDetailDialogFragment fragment = SupplementaryAgreementDetailDialogFragment.newInstance(url);
                        fragment.show(getSupportFragmentManager(), "SupplementaryAgreementDetailDialogFragment");
                        return true;
                    }
                }
//                第一次点击即显示
                SupplementaryAgreementDetailDialogFragment fragment = SupplementaryAgreementDetailDialogFragment.newInstance(url);
                fragment.show(getSupportFragmentManager(), "SupplementaryAgreementDetailDialogFragment");
                return true;
            }
        });

        // JavaScript is enabled while file access, access from file URLs and universal access from
        // file URLs are all turned off.
        final WebSettings settings = mSafeWebView.getSettings();
//        自适应屏幕
        settings.setUseWideViewPort(true); //自适应屏幕
        settings.setJavaScriptEnabled(true);//如果需要加载的web资源有js,那么就需要通过设置WebSettings来启用JavaScript,
        settings.setLoadWithOverviewMode(true);
//        不要用缓存
        settings.setAppCacheEnabled(false);
        // With the cache disabled and LOAD_NO_CACHE set, each visit fetches the page from the
        // network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);//设置能否访问文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
//        加载URL
        mSafeWebView.loadUrl(mProtocolUrlAddress);
//        检测网页滚动完效果控制
        hideShadowView();
    }

    /**
     * 是否隐藏遮蔽物
     */
    private void hideShadowView() {
        // Only registers the listener; the shadow keeps its layout visibility until the first
        // scroll callback arrives.
        mSafeWebView.setOnCustomScroolChangeListener(new SupplementarySafeWebView.CustomScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Hides the shadow only when the view cannot scroll further down, that is when
                // the bottom of the scaled content meets the bottom of the view. Any other
                // position shows it again.
                if (!mSafeWebView.canScrollVertically(1)) {
                    mShadowView.setVisibility(View.INVISIBLE);
                } else {
                    mShadowView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 控制拒绝事件
     */
    private void clickDisAgreeBtn() {
//        软件补签拒绝时弹框提示
        if (mBusiness.equals(SOFTWARE_PRIVATE_BUSINESS)) {
            // For the software kind, disagreeing only shows a notice that cannot be cancelled by
            // touch or back and whose right button dismisses it; the activity stays open, so
            // leaving then needs agree or the double back press.
            new MessageDialog.Builder()
                    .setCancelable(false)
                    .setRightVisible(true)
                    .setMessage(getString(R.string.supplementary_tips_message))
                    .setCanceledOnTouchOutside(false)
                    .setRightClickListener(new RightClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).setRightText(getString(R.string.supplementary_tips_ensure))
                    .create(SupplementaryAgreementMainActivity.this)
                    .show();
        } else if (mBusiness.equals(WAIMAI_BUSINESS)) {
//              拒绝后跳转外卖
            jumpToWaimai();
            // The page closes without reporting any protocol numbers to the server, unlike the
            // agree path.
            finish();
        }
    }

    private void clickAgreebtn() {
        if (mBusiness.equals(SOFTWARE_PRIVATE_BUSINESS)) {
//            通知服务端已同意该协议
            mPresenter.postSignInfo(UserCenter.INSTANCE.getCurrentPoiId(),mProtocolNos);
            Intent intent = new Intent(SupplementaryAgreementMainActivity.this,MainActivity.class);
            // A failed start is logged and the activity still finishes, so the user is not left on
            // the signing page.
            try {
                startActivity(intent);
            }catch (ActivityNotFoundException | SecurityException e){
                Logger2.error("从补签页跳转首页失败",e);
            }
            finish();
        } else if (mBusiness.equals(WAIMAI_BUSINESS)) {
            // The waimai kind reports the same way, then posts the launcher event instead of
            // opening MainActivity.
            mPresenter.postSignInfo(UserCenter.INSTANCE.getCurrentPoiId(),mProtocolNos);
//            跳转外卖
            jumpToWaimai();
            finish();
        }

    }

    @Override
    public void jumpToTheView(boolean isNeetToShowAgreementSupplement, String protocolNos) {
        // 补签页无需处理
    }

    private void jumpToWaimai() {
        // Built with the same arguments as the event the background dialog fragment posts when no
        // signing is needed, so both routes end in the same launcher step.
        LauncherEvent event = new LauncherEvent(17, false);
        event.setEnabled(true);
        EventBusHelper.getBus().post(event);
    }

    /**
     * 显示加载中
     */
    private void showLoading(String message) {
        if (this == null) {
            return;
        }
        // One dialog is reused: it is created on the first call and only its message is updated
        // afterwards.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, message);
        } else {
            mLoadingDialog.setMessage(message);
        }
        mLoadingDialog.show();
    }

    /**
     * 取消加载中
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog and drops the reference so it does not outlive the
        // activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//        软件补签时返回键需双击退出，其他情况直接关闭页面
        if (mBusiness.equals(SOFTWARE_PRIVATE_BUSINESS)) {
            // With the software kind, the first back press shows a toast and returns false without
            // calling super, so the default back handling does not run; a second press within
            // INTERVAL_EXIT_TIME runs exitApp and then falls through to super. Other keys also
            // fall through to super.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
//                第一次点击按钮
                if (doubleClickExit()) {
                    exitApp();
                } else {
                    return false;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the waimai kind back finishes the page at once and the event is still passed to
            // super.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes this page and then calls the login, push and application hooks, in that order.
     */
    private void exitApp() {
        finish();
        LoginHelper.onAppExit();
        PushManager.getInstance().onBackground();
        PosApplication.getInstance().onBootstrap();
    }

    /**
     * 双击退出
     *
     * @return true 两次按钮都在间隔内
     */
    private boolean doubleClickExit() {
        // elapsedRealtime counts from boot and ignores wall-clock changes. mFirstClickTime starts
        // at 0, so the first press normally exceeds 2000 ms; presses at 10000 and 11500 give 1500
        // < 2000 and return true, while 10000 and 12500 give 2500, return false and restart the
        // window at 12500.
        long currentTime = SystemClock.elapsedRealtime();
        //两次点击在INTERVAL_EXIT_TIME 间隔内
        if (currentTime - mFirstClickTime < INTERVAL_EXIT_TIME) {
            return true;
        }
        mFirstClickTime = currentTime;
        ToastUtils.show("再按一次 退出POS收银");
        return false;
    }
}
