/*
 * WebView fragment whose page is chosen by a tag stored in its arguments. initComponent builds the
 * Dagger component that injects the presenter, and setUpWebView then loads the page. The coupon
 * and pigeon tags ask the presenter for an online business, and the feedback tag asks it for a
 * fixed URL. The presenter answers through showUrl, which passes the URL to loadUrlSafely.
 * pageLoaded lets the fragment try again when it is shown after a failed network check.
 */
package com.sankuai.erp.cashier.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.framework.enums.OnlineBusinessEnum;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.dagger.FragmentModule;
import com.sankuai.erp.platform.util.NetworkUtils;
import com.sankuai.erp.platform.util.ToastUtils;

public class OriginWebViewFragment extends NativeBridgeWebViewFragment implements WebViewContract.View2 {

    public static final String PLATFORM_ANDROID = "Android";

    public static final String COUPON_TAG = "CouponOriginWebViewFragment";

    public static final String PIGEON_TAG = "PigeonOriginWebViewFragment";

    public static final String FEEDBACK_TAG = "FeedbackOriginWebViewFragment";

    private static final String BUNDLE_TAG_KEY = "BUNDLE_TAG";

    /**
     * Set once a load request went out on a connected network; onHiddenChanged retries only while
     * it is false.
     */
    private boolean pageLoaded = false;

    @javax.inject.Inject
    WebViewContract.Presenter presenter;


    /**
     * Use this factory so the tag is in the arguments; without arguments, loadPageByTag only shows
     * the network toast.
     */
    public static OriginWebViewFragment newInstance(String tag) {
        OriginWebViewFragment fragment = new OriginWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TAG_KEY, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Acts only on becoming visible: warns when offline, otherwise loads if no earlier attempt
        // went through.
        if (!hidden) {
            if (!NetworkUtils.isConnectedToAppNetwork()) {
                ToastUtils.showToast("网络连接异常");
            }else if(!pageLoaded){
                loadPageByTag();
            }
        }
    }

    @Override
    protected void setUpWebView() {
        super.setUpWebView();
        // Runs after the bridge and clients are installed, so the first page loads with them.
        loadPageByTag();
    }

    public void attachPresenter(@NonNull WebViewContract.Presenter presenter) {

    }

    @Override
    protected void initComponent() {
        DaggerWebViewComponent.builder()
                .setAppComponent(CashierComponentHolder.getComponent())
                .setPlatformModule(new FragmentModule(this))
                .setPresenterModule(new WebViewModule(this))
                .build().inject(this);
    }


    @Override
    public void setPresenter(@NonNull WebViewContract.Presenter basePresenter) {
        attachPresenter(basePresenter);
    }

    private void loadPageByTag() {
        // Offline or without arguments, a toast is shown and pageLoaded stays false. A tag
        // matching none of the three still sets pageLoaded, so it is never retried.
        if (getArguments() != null && NetworkUtils.isConnectedToAppNetwork()) {
            if (TextUtils.equals(getArguments().getString(BUNDLE_TAG_KEY), COUPON_TAG)) {
                presenter.loadBusiness(OnlineBusinessEnum.COUPON);
            } else if (TextUtils.equals(getArguments().getString(BUNDLE_TAG_KEY), PIGEON_TAG)) {
                presenter.loadBusiness(OnlineBusinessEnum.PIGEON);
            }else if(TextUtils.equals(getArguments().getString(BUNDLE_TAG_KEY), FEEDBACK_TAG)){
                presenter.loadUrl("https://feedback.example/mobile/pos/feedback/v1");
            }
            pageLoaded = true;
        }else{
            ToastUtils.showToast("网络连接异常");
        }
    }

    @Override
    public void showUrl(String url) {
        loadUrlSafely(url);
    }
}
