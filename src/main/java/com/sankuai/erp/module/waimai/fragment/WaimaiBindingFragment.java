/*
 * Hosts the delivery binding page. It holds a header and background filled from presenter
 * callbacks, a title bar with an optional back button and a register or guide entry, and a child
 * panel. The panel switches between WaimaiBindNormalFragment and WaimaiBindDegradationFragment
 * according to WaimaiBindStatusHelper.INSTANCE.isEleDowngrade(). onPrepareArguments registers for
 * config changes and asks a new BindingPageInfoPresenter to load page info. Panel clicks arrive
 * through PageCallback, pass a policy activation check, and then open the ELE login flow or the MT
 * login dialog. The config listener and all Rx subscriptions are released in onDestroy.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.koalaex.ThrottleManager;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.Contracts.WaimaiContract;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiDialog;
import com.sankuai.erp.module.waimai.dialog.WaiMaiElemeGuideDialog;
import com.sankuai.erp.module.waimai.prensenter.BindingPageInfoPresenter;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.BaseFragment;
import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBusinessStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiLeftSectionTO;
import com.sankuai.erp.waimai.platform.widget.WaimaiLoadingDialog;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * 外卖绑定页面
 */
public class WaimaiBindingFragment extends BaseFragment implements WaimaiContract.ElemeStatusView, PageCallback, WaimaiBindStatusHelper.ConfigChangeListener, WaimaiActivateHelper.WaimaiActivateView {
    private static final String logTag = "WaimaiBindingFragment";
    TextView headerText;
    TextView descriptionText;
    ImageView backgroundImage;
    CommonPageTitleLayout titleLayout;
    View titleRightContainer;
    TextView titleRightContent;

    /**
     * Created by the first showLoading(String) call and reused after that.
     */
    private WaimaiLoadingDialog loadingDialog;

    //当前显示的绑定面板
    private Fragment currentFragment;

    //作为该fragment的presenter
    private BindingPageInfoPresenter presenter;
    // 是否需要显示返回按钮
    private boolean showBackButton;
    //外卖配置信息
    private WaimaiBusinessStatusTO bindConfig;

    /**
     * Created on first use by checkPolicyAgreement and disposed in onDestroy, so pending
     * activation checks stop delivering results after destroy.
     */
    private CompositeDisposable disposables;

    /**
     * 构造方法
     *
     * @param showBackButton 是否显示返回按钮
     */
    public static WaimaiBindingFragment newInstance(final boolean showBackButton) {
        WaimaiBindingFragment fragment = new WaimaiBindingFragment();
        // Stored as a plain field before the fragment is attached; onViewReady reads it to decide
        // whether to add the back button.
        fragment.showBackButton = showBackButton;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_binding_container;
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        super.onPrepareArguments(arguments);
        // Pairs with unregisterConfigChangeListener in onDestroy; each config change then reaches
        // onConfigChanged, which re-runs switchBindFragment.
        WaimaiBindStatusHelper.INSTANCE.registerConfigChangeListener(this);
        loadBindStatus();
    }

    @Override
    protected void onViewReady(final View rootView) {
        super.onViewReady(rootView);
        headerText = rootView.findViewById(R.id.binding_header1);
        descriptionText = rootView.findViewById(R.id.binding_des00);
        backgroundImage = rootView.findViewById(R.id.binding_bgImg);
        titleLayout = rootView.findViewById(R.id.waimai_binding_title_layout);
        if (showBackButton) {
            titleLayout.setTitleMode(11);
            titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
                @Override
                public boolean onLeftBtnClicked(final int i) {
                    // The activity's back stack is only popped while isUnavailable() reports
                    // false.
                    if (!isUnavailable()) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                    return false;
                }
            });
        }
        titleRightContainer = rootView.findViewById(R.id.waimai_binding_title_right_view_container);
        titleRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The entry follows the downgrade flag at click time: the ELE guide dialog when
                // downgraded, the MT register dialog otherwise. This matches the label that
                // switchBindFragment sets.
                if (WaimaiBindStatusHelper.INSTANCE.isEleDowngrade()) {
                    showEleGuideDialog();
                } else {
                    showMtRegisterDialog();
                }
            }
        });
        titleRightContent = rootView.findViewById(R.id.waimai_binding_title_right_view_content);
        //指定品牌下屏蔽右上角的注册入口
        if (PosBuildConfig.INSTANCE.BRAND_IDENTIFY != null && PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equalsIgnoreCase("DELI")) {
            titleRightContainer.setVisibility(View.GONE);
        }
        // Called last, so titleRightContent has already been found when switchBindFragment sets
        // its text.
        switchBindFragment();
    }

    private void switchBindFragment() {
        // The label is updated before the early return, so it follows the flag even when the panel
        // stays as it is.
        titleRightContent.setText(WaimaiBindStatusHelper.INSTANCE.isEleDowngrade() ? R.string.waimai_eleme_guide_title : R.string.waimai_binding_register_meituan_text);
        //判断是否需要切换面板
        if (WaimaiBindStatusHelper.INSTANCE.isEleDowngrade() && currentFragment instanceof WaimaiBindDegradationFragment
                || !WaimaiBindStatusHelper.INSTANCE.isEleDowngrade() && currentFragment instanceof WaimaiBindNormalFragment) {
            SdkLog.debug(logTag, "current fragment should not change");
            return;
        }
        if (WaimaiBindStatusHelper.INSTANCE.isEleDowngrade()) {
            WaimaiBindDegradationFragment degradationFragment = WaimaiBindDegradationFragment.newInstance();
            // This fragment is set as the panel's PageCallback before the transaction, so the
            // panel's buttons reach onReset, onSelect or refreshData.
            degradationFragment.setListener(this);
            currentFragment = degradationFragment;
        } else {
            WaimaiBindNormalFragment normalFragment = WaimaiBindNormalFragment.newInstance();
            normalFragment.setListener(this);
            currentFragment = normalFragment;
        }

        FragmentManager fragmentMgr = getChildFragmentManager();
        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.replace(R.id.waimai_binding_fragment_container, currentFragment);
        // Runs the replace synchronously and does not throw if state was already saved, so a late
        // config change still swaps the panel.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the page is shown again, it clears the header texts and reloads page info
        // through a new presenter.
        if (!hidden) {
            clearTexts();
            loadBindStatus();
        }
    }

    @Throttle(intervalMillis = 1000)
    public void showEleGuideDialog() {
        // Each dialog method uses its own throttle key with a 1000 ms window, so a fast second tap
        // on the same entry returns here while the other entries are not affected.
        if (ThrottleManager.isThrottled(1000, "com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment#onElemeGuideTitleClicked", false)) {
            return;
        }
        WaiMaiElemeGuideDialog waiMaiElemeGuideDialog = new WaiMaiElemeGuideDialog();
        waiMaiElemeGuideDialog.show(getFragmentManager(), WaiMaiElemeGuideDialog.class.getSimpleName());
        StatisticsUtil.clickEvent(
                PageCidUtil.getPageInfoKey(this),
                "eco_994u5yvs",
                "eco_994u5yvs");
    }

    @Throttle(intervalMillis = 1000)
    private void showEleLogin() {
        if (ThrottleManager.isThrottled(1000, "com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment#showLoginEleWaimai", false)) {
            return;
        }
        presenter.loadEleStatus();
    }

    @Throttle(intervalMillis = 1000)
    private void showMtLoginDialog() {
        if (ThrottleManager.isThrottled(1000, "com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment#showLoginMTWaimai", false)) {
            return;
        }
        StatisticsUtil.clickEvent(
                PageCidUtil.getPageInfoKey(this),
                getCid(),
                "b_ifsiim68");
        BindWaimaiDialog.newInstance(null, 1).show(getFragmentManager(), "BindWaimaiDialog");
    }

    @Throttle(intervalMillis = 1000)
    private void showMtRegisterDialog() {
        if (ThrottleManager.isThrottled(1000, "com.sankuai.erp.module.waimai.fragment.WaimaiBindingFragment#showRegisterMTWaimai", false)) {
            return;
        }
        StatisticsUtil.clickEvent(
                PageCidUtil.getPageInfoKey(this),
                getCid(),
                "b_3b7bptwa");
        new WaimaiRegisterDialogFragment().show(getFragmentManager(), "RegisterPage");
    }

    @Override
    public String getCid() {
        return "c_errsqeao";
    }

    public void loadBindStatus() {
        // A new presenter replaces the previous one on every call.
        presenter = new BindingPageInfoPresenter(this);

        //默认配置
        if (null == bindConfig) {
            bindConfig = new WaimaiBusinessStatusTO();
            bindConfig.shopId = "100";
            bindConfig.businessStatus = 1;
        }
        presenter.bindShop(bindConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WaimaiBindStatusHelper.INSTANCE.unregisterConfigChangeListener(this);
        // Disposes only when a policy check was ever started and the composite is not already
        // disposed.
        if (null != disposables && (!disposables.isDisposed())) {
            disposables.dispose();
        }
    }

    @Override
    public void showBindResult(WaimaiLeftSectionTO waimaiLeftSectionTO) {
        // Presenter results are dropped while isUnavailable() reports true, so no view is updated
        // then.
        if (isUnavailable()) {
            return;
        }

        // A failed image load falls back to the bundled background. A null title or subTitle falls
        // back to the string resources, but an empty string is shown as empty.
        Glide.with(this)
                .load(waimaiLeftSectionTO.img)
                .error(R.drawable.waimai_binding_bg)
                .into(backgroundImage);
        headerText.setText(waimaiLeftSectionTO.title == null
                ? getResources().getString(R.string.waimai_title)
                : waimaiLeftSectionTO.title
        );
        descriptionText.setText(waimaiLeftSectionTO.subTitle == null
                ? getResources().getString(R.string.waimai_binding_des)
                : waimaiLeftSectionTO.subTitle
        );
    }

    @Override
    public void showLoading() {
        // Here loading only resets the background to the bundled default image.
        backgroundImage.setImageResource(R.drawable.waimai_binding_bg);
    }

    @Override
    public void hideLoading2() {
        // Shows the fixed check-failed toast; showEleStatus also uses it as its fallback.
        ToastUtils.show("饿了么状态检查失败，请稍后再试");
    }

    @Override
    public void showEleStatus(EleStatusTO openStatus) {
        //有跳转地址时打开网页绑定
        if (openStatus != null && openStatus.getOpenStatus() == 2 && !TextUtils.isEmpty(openStatus.getRedirectUrl())) {
            String redirectUrl = openStatus.getRedirectUrl();
            EleWaimaiBindWebFragment.BindResultCallback callback = new EleWaimaiBindWebFragment.BindResultCallback() {
                @Override
                public void onBindSuccess() {
                    WaimaiBindStatusHelper.INSTANCE.setBindEleByPos(true);
                }

                @Override
                public void onBindFailure() {
                }
            };
            EleWaimaiBindWebFragment eleWebFragment = new EleWaimaiBindWebFragment();
            eleWebFragment.setBindResultCallback(callback);
            Bundle args = new Bundle();
            args.putString("KEY_WEB_URL", redirectUrl);
            eleWebFragment.setArguments(args);
            eleWebFragment.show(getFragmentManager(), EleWaimaiBindWebFragment.class.getSimpleName());
            return;
        }

        //饿了么已授权
        if (openStatus != null && openStatus.getOpenStatus() == 1) {
            ToastUtils.show("您已授权饿了么外卖，请重新拉取配置，或稍后重试");
            return;
        }

        //其他情况提示检查失败
        hideLoading2();
    }

    private void clearTexts() {
        // The texts are only cleared while isVisible() reports true.
        if (isVisible()) {
            headerText.setText("");
            descriptionText.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page view and page disappear events are paired on onStart and onStop with the same key
        // and cid.
        StatisticsUtil.pageView(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onConfigChanged() {
        // Config changes can arrive after detach; in that case it only logs and skips the panel
        // swap.
        if (isUnavailable()) {
            SdkLog.debug(logTag, "refreshFragment not working, because fragment is detached");
            return;
        }
        switchBindFragment();
    }

    @Override
    public void onReset() {
        // onReset, onSelect and refreshData are the PageCallback hooks called by the child panels'
        // binding_meituan_btn, binding_ele_btn and binding_register_meituan_btn.
        checkPolicyAgreement(WaimaiProtocolEnum.MT_POLICY_SERVICE);
    }

    @Override
    public void refreshData() {
        showMtRegisterDialog();
    }

    @Override
    public void onSelect() {
        checkPolicyAgreement(WaimaiProtocolEnum.ELE_POLICY_SERVICE);
    }

    private void checkPolicyAgreement(final WaimaiProtocolEnum protocol) {
        // Passes a weak reference, so the activation helper does not hold this fragment. A true
        // result opens the ELE login flow for ELE_POLICY_SERVICE and the MT login dialog for any
        // other protocol; false does nothing.
        Disposable disposable = WaimaiActivateHelper.activateIfNeeded(protocol, new WeakReference<WaimaiActivateHelper.WaimaiActivateView>(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean result) throws Exception {
                        handleResult(result);
                    }

                    public void handleResult(final Boolean result) {
                        if (result) {
                            if (WaimaiProtocolEnum.ELE_POLICY_SERVICE == protocol) {
                                showEleLogin();
                            } else {
                                showMtLoginDialog();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(final Throwable throwable) {
                        SdkLog.error(logTag, throwable.getMessage(), throwable);
                        String errorMsg = null;
                        // ApiException gives its server message and other Exceptions give
                        // getMessage(); a Throwable that is not an Exception leaves errorMsg null.
                        // A null or empty message, such as from an exception thrown without one,
                        // shows the network fallback toast.
                        if (throwable instanceof ApiException) {
                            errorMsg = ((ApiException) throwable).getErrorMsg();
                        } else if (throwable instanceof Exception) {
                            errorMsg = ((Exception) throwable).getMessage();
                        }
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "网络异常，请稍后重试" : errorMsg);
                    }
                });
        // Created on first use, so the composite holds every subscription started here until
        // onDestroy.
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void showLoading(String tips) {
        // Returns without showing a dialog when getContext() is null, because the dialog is built
        // from a context.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new WaimaiLoadingDialog(getContext());
        }
        loadingDialog.setMessage(tips);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run before any showLoading(String) call.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
