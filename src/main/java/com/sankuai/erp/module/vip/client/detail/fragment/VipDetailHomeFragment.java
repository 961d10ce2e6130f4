/*
 * Shows one member's detail page. initData creates a DetailPresenter and hands it to the card and
 * info adapters. onViewCreated finds the views and, if the arguments held a VipInfoBean under
 * "data", calls showVipInfo and loads cards. The presenter answers through the DetailView
 * callbacks, which fill text views and the three adapters, and error callbacks show a toast. Back
 * clicks go out as a presenter message, and the presenter is detached in onDestroy.
 */
package com.sankuai.erp.module.vip.client.detail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip.client.detail.adapter.VipDetailCardAdapter;
import com.sankuai.erp.module.vip.client.detail.adapter.VipDetailCouponAdapter;
import com.sankuai.erp.module.vip.client.detail.adapter.VipDetailInfoAdapter;
import com.sankuai.erp.module.vip.client.detail.presenter.DetailPresenter;
import com.sankuai.erp.module.vip.client.detail.viewinterface.DetailView;
import com.sankuai.erp.module.vip.http.detail.bean.result.AssetRuleResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberAssetResult;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.MemberKey;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordDetail;
import com.sankuai.erp.module.vip.http.detail.bean.result.StoreRecordItem;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;

import java.util.List;

/**
 * 会员详情：基本信息、资产、名下的卡、优惠券，以及储值和消费记录。会员由参数 "data" 中的 VipInfoBean 指定。
 */
public class VipDetailHomeFragment extends BaseFragment implements DetailView, View.OnClickListener {

    private TextView mName;
    private TextView mPhone;
    private TextView mCardNumber;
    private TextView mLevel;
    private TextView mBalance;
    private TextView mPoint;

    /**
     * One instance is shared with the card and info adapters, so it must exist before they are
     * built.
     */
    private DetailPresenter presenter;
    private VipDetailCardAdapter cardAdapter;
    private VipDetailCouponAdapter couponAdapter;
    private VipDetailInfoAdapter infoAdapter;
    /**
     * Null when there are no arguments or no "data" entry. Each showVipInfo call replaces it.
     */
    private VipInfoBean vipInfo;

    @Override
    protected int getLayoutResID() {
        return R.layout.v_detail_home_fragment;
    }

    @Override
    protected String getPageName() {
        return "会员详情";
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Created first because the card and info adapters take it in their constructors.
        presenter = new DetailPresenter(this);
        cardAdapter = new VipDetailCardAdapter(presenter);
        couponAdapter = new VipDetailCouponAdapter();
        infoAdapter = new VipDetailInfoAdapter(presenter);
        // Reads getArguments rather than the arguments parameter.
        if (getArguments() != null) {
            vipInfo = (VipInfoBean) getArguments().getSerializable("data");
        }
    }

    /**
     * BaseFragment runs bindView inside onCreateView, before the view is attached to the
     * fragment, so the views are looked up here on the created view instead.
     */
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        mName = root.findViewById(R.id.v_detail_name);
        mPhone = root.findViewById(R.id.v_detail_phone);
        mCardNumber = root.findViewById(R.id.v_detail_card_number);
        mLevel = root.findViewById(R.id.v_detail_level);
        mBalance = root.findViewById(R.id.v_detail_balance);
        mPoint = root.findViewById(R.id.v_detail_point);
        root.findViewById(R.id.v_detail_back).setOnClickListener(this);

        RecyclerView cards = root.findViewById(R.id.v_detail_cards);
        cards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        cards.setAdapter(cardAdapter);
        RecyclerView coupons = root.findViewById(R.id.v_detail_coupons);
        coupons.setLayoutManager(new LinearLayoutManager(getContext()));
        coupons.setAdapter(couponAdapter);
        ListView records = root.findViewById(R.id.v_detail_records);
        records.setAdapter(infoAdapter);

        // With no vipInfo, no member data loads and the text views keep whatever the layout gives
        // them.
        if (vipInfo != null) {
            showVipInfo(vipInfo);
            // Cards are loaded only here, not in showVipInfo, so switching to another card keeps
            // the same card list.
            presenter.loadCards(vipInfo.mCardNumber);
        }
        // Runs whether or not a member was given.
        presenter.loadStoreActivateConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are dropped.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v.getId() == R.id.v_detail_back) {
            // VipMainFragment removes this page and shows home again on this message.
            presenter.notifyVipChanged();
        }
    }

    /**
     * Switches the page to the given card: its basic info, assets and the store records tab are
     * loaded again.
     */
    @Override
    public void showVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
        // The phone and card number shown here come from the bean. showBasicInfo overwrites them
        // with the server's values when basic info arrives.
        mPhone.setText(vipInfo.mPhoneNumber);
        mCardNumber.setText(vipInfo.mCardNumber);
        // loadBasicInfo and loadAset take no argument, so the member id is set before they are
        // called.
        presenter.setMemberId(vipInfo.mCardNumber);
        presenter.loadBasicInfo();
        presenter.loadAset();
        // The tab is reset to store before store records reload, so the loaded list matches the
        // selected tab. The reload passes 0 to loadStoreRecords.
        infoAdapter.selectTab(VipDetailInfoAdapter.TAB_STORE);
        presenter.loadStoreRecords(0);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // The flag works as a show/hide switch: true opens the loading dialog and false closes it.
        if (isRefresh) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showStoreActivateConfig(AssetRuleResult config) {
    }

    @Override
    public void showBasicInfo(MemberDetail detail) {
        // A null or empty name shows "-". The other fields are set as they come, even when empty.
        mName.setText(TextUtils.isEmpty(detail.name) ? "-" : detail.name);
        mPhone.setText(detail.mobile);
        mCardNumber.setText(detail.memberNo);
        mLevel.setText(detail.memberLevelDesc);
    }

    @Override
    public void showBasicError(int code, String errorMessage) {
        // The error code is ignored and only the message is shown. The other error callbacks do
        // the same.
        ToastUtils.showToastFor(this, errorMessage);
    }

    @Override
    public void showAset(MemberAssetResult aset) {
        // Balance goes through formatYuan and points through formatRaw. The coupon list comes from
        // the same asset result.
        mBalance.setText(FormatUtils.formatYuan(aset.asset));
        mPoint.setText(FormatUtils.formatRaw(aset.point));
        couponAdapter.setCoupons(aset.coupons);
    }

    @Override
    public void showAsetError(int code, String errorMessage) {
        ToastUtils.showToastFor(this, errorMessage);
    }

    @Override
    public void showCards(List<MemberKey> cards) {
        cardAdapter.setCards(cards);
    }

    @Override
    public void showStoreRecords(List<StoreRecordDetail> records, ApiResponse.PageInfo pageInfo) {
        // pageInfo is not used, and the records go straight to the adapter's store items.
        infoAdapter.setStoreItems(records);
    }

    @Override
    public void showStoreRecordsError(int code, String errorMessage) {
        ToastUtils.showToastFor(this, errorMessage);
    }

    @Override
    public void showConsumeRecords(List<StoreRecordItem> data, ApiResponse.PageInfo page) {
        // page is not used, and the records go straight to the adapter's consume items.
        infoAdapter.setConsumeItems(data);
    }

    @Override
    public void showConsumeRecordsError(int code, String errorMessage) {
        ToastUtils.showToastFor(this, errorMessage);
    }

    @Override
    public void showError(int code, String errorMessage) {
        ToastUtils.showToastFor(this, errorMessage);
    }
}
