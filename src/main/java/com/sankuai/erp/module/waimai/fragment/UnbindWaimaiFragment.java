/*
 * Shows the currently bound delivery shop's logo, name and address, and offers one throttled
 * button that unbinds it. onViewCreated takes the shared BindWaimaiBusinessImpl instance, sets up
 * the views and fills them from getShopBean(). A successful unbind refreshes the page, sends a
 * printer bind status update, clears the MT binding flag in WaimaiBindStatusHelper and posts a
 * PlaceholderBean on the event bus. A failed unbind shows the server message or a default toast.
 * The printer status subscription is kept in a field so that onDestroy can dispose it.
 */
package com.sankuai.erp.module.waimai.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.koalaex.ThrottleManager;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.bean.PlaceholderBean;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiContracts;
import com.sankuai.erp.module.waimai.service.WaimaiStoreInfoService;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.business.bindwaimai.BindWaimaiBusinessImpl;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.util.LogTagFactory;

import io.reactivex.disposables.Disposable;

public class UnbindWaimaiFragment extends BaseBindWaimaiFragment {
    /**
     * Holds the subscription from the printer status update that starts after a successful unbind;
     * onDestroy disposes it and sets it back to null.
     */
    private Disposable printerBindDisposable;
    @BindView(R.id.iv_shop_logo)
    ImageView mLogo;
    @BindView(R.id.iv_shop_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.tv_shop_address)
    TextView mShopAddress;
    @BindView(R.id.tv_shop_binded)
    TextView mShopBinded;
    @BindView(R.id.tv_unbind)
    TextView mUnBind;

    private static final String logTag = LogTagFactory.create("UnbindWaimaiFragment");
    private BindWaimaiBusinessImpl bindManager;

    @Override
    public BindWaimaiContracts.IBindWaimaiPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_unbind;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before initViews, so bindManager is already set when a click reaches
        // unbindShop.
        bindManager = BindWaimaiBusinessImpl.getInstance();

        initViews();
        bindShopInfo();
    }

    @Override
    public void goToNextStep() {
        switchPage(1);
    }

    /**
     * Forces the logo and select icons visible and hides the "bound" label, then wires up the
     * unbind button.
     */
    private void initViews() {
        mLogo.setVisibility(View.VISIBLE);
        mIvSelect.setVisibility(View.VISIBLE);
        mShopBinded.setVisibility(View.GONE);
        mUnBind.setOnClickListener(new View.OnClickListener() {
            @Throttle(intervalMillis = 1 * 1000L)
            @Override
            public void onClick(View view) {
                // Explicit check with a 1000 ms window keyed on this listener; when isThrottled
                // reports a repeat tap, the method returns before logging the click or calling
                // unbindShop.
                if (ThrottleManager.isThrottled(1 * 1000L, "com.sankuai.erp.module.waimai.fragment.UnbindWaimaiFragment$1#onClick", false)) {
                    return;
                }
                StatisticsUtil.clickEvent(PageCidUtil.getPageInfoKey(UnbindWaimaiFragment.this), "eco_jh839khh", "b_eco_jh839khh_mc");
                unbindShop();
            }
        });
    }

    /**
     * When getShopBean() returns null, nothing is filled and the layout defaults stay. An empty
     * pictureUrl uses the bundled default icon; otherwise Glide loads the URL and shows that icon
     * as a placeholder.
     */
    private void bindShopInfo() {
        final WaimaiShopBeanV2 shopBean = getShopBean();

        if (shopBean != null) {
            if (TextUtils.isEmpty(shopBean.pictureUrl)) {
                mLogo.setImageResource(R.drawable.waimai_default_store_icon);
            } else {
                Glide.with(getActivity())
                        .load(shopBean.pictureUrl)
                        .placeholder(R.drawable.waimai_default_store_icon)
                        .into(mLogo);
            }
            mShopName.setText(shopBean.name);
            mShopAddress.setText(shopBean.address);
        }
    }

    private void unbindShop() {
        // Sends the request with getLoginToken(). Both callbacks check isUnavailable() first, so
        // no view or toast work is done while it reports true.
        bindManager.unBindWaimaiShop(getLoginToken(), new ApiCallback<String>() {
            @Override
            protected void onError(ApiException e) {
                if (isUnavailable()) {
                    return;
                }
                hideLoading();
                // A null or empty server message falls back to the fixed failure toast, and the
                // log line records the same message together with the exception.
                if (TextUtils.isEmpty(e.getErrorMsg())) {
                    showToast("解绑失败");
                } else {
                    showToast(e.getErrorMsg());
                }
                SdkLog.error(logTag, "unBindWaimaiShop fail:" + e.getErrorMsg(), e);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                if (isUnavailable()) {
                    return;
                }
                SdkLog.info(logTag, "unBindWaimaiShop success");
                showToast("解绑成功");
                hideLoading();
                refresh();
                // The printer status call gets a null second argument and only its Disposable is
                // kept. The MT binding flag in the helper singleton is then cleared, and the event
                // is posted last.
                PrinterBindStatusVO vo = new PrinterBindStatusVO(3, 0);
                printerBindDisposable = WaimaiStoreInfoService.getInstance().setPrinterBindStatus2(vo, null);
                WaimaiBindStatusHelper.INSTANCE.setMTWaimaiStatus(false);
                //解绑成功后发送事件
                EventBusHelper.getBus().post(new PlaceholderBean());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page view and page disappear events are paired in onStart and onStop, using the same
        // page key and getCid() value.
        StatisticsUtil.pageView(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any successful unbind; setting the
        // field back to null stops a second dispose.
        if (printerBindDisposable != null) {
            printerBindDisposable.dispose();
            printerBindDisposable = null;
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public String getCid() {
        return "c_eco_unnohnsr";
    }

    public BindWaimaiContracts.IBindWaimaiPresenter createPresenter() {
        return null;
    }
}
