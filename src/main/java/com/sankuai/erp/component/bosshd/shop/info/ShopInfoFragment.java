/*
 * Shows the current shop's logo, name, id, category, area, address and phone, and opens
 * EditShopInfoFragment on a cloned ShopInfo when the edit entry is tapped. Data reaches
 * showShopInfo from two sources: the presenter's loadShopInfo, started in onViewCreated and again
 * on retry, and an EventBus subscription to ShopInfo posts made after a save. The phone is masked
 * by default, and the eye icon toggles phoneVisible, after which refreshPhoneView recomputes the
 * text and icon from phone and that flag. The EventBus subscription is released in onDestroyView.
 */
package com.sankuai.erp.component.bosshd.shop.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dianping.nvnetwork.util.EventBus;
import com.dianping.util.PhoneUtils;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.transform.LogoCircleTransform;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView2;
import com.sankuai.erp.component.bosshd.mvpbase.BaseMvpFragment;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.shop.bean.ShopInfo;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;

import rx.Subscription;
import rx.functions.Action1;

public class ShopInfoFragment extends BaseMvpFragment implements ShopInfoContract.ShopInfoView {

    public static final String TAG = "ShopInfoFragment";

    @BindView(R.id.shop_logo)
    ImageView mShopLogo;

    @BindView(R.id.shop_name)
    TextView mShopName;

    @BindView(R.id.shop_id)
    BossHdShopInfoItemLayout mShopId;

    @BindView(R.id.shop_category)
    BossHdShopInfoItemLayout mShopCategory;

    @BindView(R.id.shop_area)
    BossHdShopInfoItemLayout mShopArea;

    @BindView(R.id.shop_address)
    BossHdShopInfoItemLayout mShopAddress;

    @BindView(R.id.shop_tel)
    BossHdShopInfoItemLayout mShopTel;

    @BindView(R.id.switch_state)
    ImageView eysOpen;

    @BindView(R.id.edit_shop_info_entry)
    TextView mEditShopEntry;

    @BindView(R.id.detail_info_layout)
    ViewGroup mDetailInfoLayout;

    @BindView(R.id.detail_info_content_layout)
    ViewGroup mContentLayout;

    @BindView(R.id.state_view)
    StateView2 mStateView;

    private ShopInfo shopInfo;
    /**
     * Kept so onDestroyView can stop the ShopInfo events.
     */
    private Subscription subscription;

    /**
     * Phone from the last showShopInfo, read by refreshPhoneView.
     */
    String phone;

    @Override
    protected Presenter createPresenter() {
        return createShopInfoPresenter();
    }

    /**
     * Sets an empty arguments bundle, while ShopInfoActivity uses the plain constructor instead.
     */
    public static ShopInfoFragment newInstance() {
        ShopInfoFragment shopInfoFragment = new ShopInfoFragment();
        Bundle b = new Bundle();
        shopInfoFragment.setArguments(b);
        return shopInfoFragment;
    }

    /**
     * Starts false, so the number is masked until the eye icon is tapped.
     */
    boolean phoneVisible = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化View
        ViewUtils2.bindClickListener(mEditShopEntry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.logView(PageCidUtil.generatePageInfoKey(ShopInfoFragment.this), "b_bri9ojd9", "c_nu1pfju3");
                try {
                    // The dialog gets shopInfo.clone() rather than this field. If a
                    // CloneNotSupportedException occurs it is only logged and no dialog opens.
                    EditShopInfoFragment.newInstance(shopInfo.clone())
                            .show(getChildFragmentManager(), EditShopInfoFragment.class.getName());
                } catch (CloneNotSupportedException e) {
                    if (e != null) {
                        SdkLog.error(TAG, "", e);
                    }
                }
            }
        });
        // The state view's retry reloads through the presenter.
        mStateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShopInfoContract.ShopInfoPresenterApi) presenter).loadShopInfo();
            }
        });
        ((ShopInfoContract.ShopInfoPresenterApi) presenter).loadShopInfo();


        // Any ShopInfo posted on EventBus, such as the edited object after a successful save, is
        // displayed through the same path as loaded data.
        subscription = EventBus.getInstance().toObservable(ShopInfo.class)
                .subscribe(new Action1<ShopInfo>() {
                    @Override
                    public void call(ShopInfo shopInfo) {
                        showShopInfo(shopInfo);
                    }
                });

        // Each tap flips between the masked and full number.
        eysOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneVisible = !phoneVisible;
                refreshPhoneView();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bosshd_shop_info_fragment;
    }

    protected ShopInfoContract.ShopInfoPresenterApi createShopInfoPresenter() {
        return new ShopInfoPresenter(this);
    }

    @Override
    public void showShopInfo(ShopInfo shopInfo) {
        // A null ShopInfo leaves the screen unchanged.
        if (shopInfo == null) {
            return;
        }
        // Stored so the edit entry clones the data currently shown.
        this.shopInfo = shopInfo;
        mContentLayout.setVisibility(View.VISIBLE);
        mShopLogo.setVisibility(View.VISIBLE);
        mShopName.setText(shopInfo.pointName);
        // The id row shows the tenant id from UserInfoManager, not a field of ShopInfo.
        mShopId.setLabelTxtValueView(UserInfoManager.getInstance().getTenantId());
        // Province, city and district are joined by single spaces, so values A, B and C show as "A
        // B C".
        mShopArea.setLabelTxtValueView(String.format("%s %s %s", shopInfo.province.strValue, shopInfo.city.strValue, shopInfo.district.strValue));
        mShopAddress.setLabelTxtValueView(shopInfo.address);
        mShopCategory.setLabelTxtValueView(shopInfo.category.name);
        phone = shopInfo.phone;
        // Uses the current phoneVisible, so a refresh keeps the user's show or hide choice.
        refreshPhoneView();
        // The logo loads without animation, shows a placeholder until it arrives, and is drawn
        // through LogoCircleTransform.
        Glide.with(this)
                .load(shopInfo.logo)
                .dontAnimate()
                .placeholder(R.drawable.bosshd_shop_logo_placeholder)
                .transform(new LogoCircleTransform(getContext()))
                .into(mShopLogo);
    }

    @Override
    public void showError(String message) {
        // Switches the state view to its error state, where retry calls loadShopInfo again.
        mStateView.showError();
    }

    @Override
    public void showLoading() {
        // Content and logo are hidden while loading, and showShopInfo makes them visible again.
        mContentLayout.setVisibility(View.GONE);
        mShopLogo.setVisibility(View.GONE);
        mStateView.showLoading();
    }

    private void refreshPhoneView() {
        // The eye icon appears only when the phone passes isPhoneNumber, since only such numbers
        // get masked.
        if (PhoneUtils.isPhoneNumber(phone)) {
            eysOpen.setVisibility(View.VISIBLE);
        } else {
            eysOpen.setVisibility(View.GONE);
        }
        // A hidden, non-empty, valid number shows maskPhoneNumber(phone) with the closed eye.
        // Every other case shows the raw phone, or an empty string for null or empty, with the
        // open eye.
        if (!phoneVisible && !TextUtils.isEmpty(phone) && PhoneUtils.isPhoneNumber(phone)) {
            mShopTel.setLabelTxtValueView(PhoneUtils.maskPhoneNumber(phone));
            eysOpen.setImageResource(R.drawable.bosshd_eys_close);
        } else {
            mShopTel.setLabelTxtValueView(TextUtils.isEmpty(phone) ? "" : phone);
            eysOpen.setImageResource(R.drawable.bosshd_eys_open);
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the whole state view instead of switching its state.
        mStateView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus posts from calling showShopInfo after the views are released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
