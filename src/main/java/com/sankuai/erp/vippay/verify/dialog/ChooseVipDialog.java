/*
 * Lists the member cards that match a searched number, page by page, and lets the user pick one to
 * continue payment. The constructor builds a search with ten results per page and wires a
 * ChooseVipAdapter inside a HeaderFooterAdapter with a paging footer, plus a VerifyPhonePresenter.
 * The presenter answers through the VipListView methods: showVipPage delivers a page, showVipInfo
 * the logged-in member, showError a failure. Picking a row calls presenter.loginVip; on success
 * the dialog closes, copies the member's data into the shared VipCampaignRequest and opens the
 * next payment dialog, chosen by verify type and whether asset payment is enabled.
 */
package com.sankuai.erp.vippay.verify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.vippay.util.JsonUtil;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.componentcenter.api.bean.ThreadType;
import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.sdk.config.SdkConfig;
import com.sankuai.erp.sdk.logger.Logger;
import com.sankuai.erp.vippay.asset.dialog.VipAssetPayDialog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.BaseDialog2;
import com.sankuai.erp.vippay.common.HeaderFooterAdapter;
import com.sankuai.erp.vippay.common.VipConfirmDialog;
import com.sankuai.erp.vippay.component.ComponentCaller;
import com.sankuai.erp.vippay.component.ComponentIds;
import com.sankuai.erp.vippay.component.PayCalculator;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.pos.dialog.VipPayDetailDialog;
import com.sankuai.erp.vippay.util.ToastUtil;
import com.sankuai.erp.vippay.verify.adapter.ChooseVipAdapter;
import com.sankuai.erp.vippay.verify.presenter.VerifyPhonePresenter;
import com.sankuai.erp.vippay.verify.view.VipListView;
import com.sankuai.erp.vippay.widget.PageFooterViewHolder;
import com.sankuai.erp.widget.view.PageLayout;

import java.text.MessageFormat;
import java.util.List;

/**
 * 多卡选择dialog
 */
public class ChooseVipDialog extends BaseDialog2 implements ChooseVipAdapter.OnVipSelectListener, VipListView, PageLayout.OnPageClickListener {
    private static final String TAG = "ChooseVipDialog";
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vip_cardlist)
    RecyclerView mCardlist;
    private PageFooterViewHolder footerViewHolder;
    private HeaderFooterAdapter wrapperAdapter;
    private ChooseVipAdapter chooseVipAdapter;
    /**
     * Shared with the presenter and the follow-up dialogs; showVipInfo changes it in place.
     */
    private VipCampaignRequest campaignRequest;
    private ParameterVipSearch searchParameter;
    private PayCalculator payListener;

    private VerifyPhonePresenter presenter;
    private List<VipInfo> vipInfoList;
    /**
     * Replaced by each showVipPage; it starts as an empty PageInfo so onCreate can read it before
     * any page arrives.
     */
    private ApiResponse.PageInfo pageInfo;

    public ChooseVipDialog(Context context, VipCampaignRequest request, ResultCallback resultCallback, PayCalculator payListener, String searchNumber) {
        super(context, resultCallback);
        this.campaignRequest = request;
        this.payListener = payListener;
        this.pageInfo = new ApiResponse.PageInfo();
        // Ten rows per page; onPageClick and refreshList change the page number later.
        this.searchParameter = ParameterVipSearch.builder().pageSize(10).memberNo(searchNumber).build();
        // Must run after campaignRequest is assigned, because initView passes it to the presenter.
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height is fixed once at creation: more than one page fills the window height, otherwise
        // the window wraps the list. Later pages do not resize it.
        if (pageInfo != null && pageInfo.getTotalPageSize() > 1) {
            getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if(com.meituan.android.common.statistics.StatisticsConfig.isEnabled()){
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_VIEW", "click");
        }
    }

    protected void initView() {
        setContentView(R.layout.vippay_choosecard_dialog);
        ButterKnife.bind(this);
        this.footerViewHolder = new PageFooterViewHolder(getContext());
        this.chooseVipAdapter = new ChooseVipAdapter();
        this.footerViewHolder.mPageFooter.setOnPageClickListener(this);
        this.wrapperAdapter = new HeaderFooterAdapter(chooseVipAdapter);
        // The footer is present from the start; refreshList removes it for single-page results and
        // adds it back when there are more pages.
        this.wrapperAdapter.addFooterView(footerViewHolder.rootView);
        mCardlist.setAdapter(wrapperAdapter);
        mCardlist.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registering the listener also records the adapter's tracking event.
        this.chooseVipAdapter.setOnVipSelectListener(this);

        this.presenter = new VerifyPhonePresenter(this);
        presenter.setCampaignRequest(campaignRequest);

    }

    @Override
    public void onVipSelected(int position) {
        VipInfo vipInfo = chooseVipAdapter.getVipInfoList().get(position);
        // Status 2 shows "card frozen" and status 3 "card cancelled"; both close the dialog and
        // skip login. Any other status goes on to login.
        if (vipInfo.getStatus() == 2) {
            dismiss();
            ToastUtil.showMessage(this, "会员卡已被冻结");
            return;
        } else if (vipInfo.getStatus() == 3) {
            dismiss();
            ToastUtil.showMessage(this, "会员卡已注销");
            return;
        }
        // The presenter answers through showVipInfo or showError.
        showLoading("正在加载，请稍候...");
        presenter.loginVip(vipInfo);

    }

    @OnClick(R.id.vip_close)
    protected void close() {
        dismiss();
    }


    private void refreshList() {
        if (pageInfo != null) {
            if (pageInfo.getTotalPageSize() > 1) {
                // The footer count check keeps the footer from being added twice when successive
                // pages both have several pages.
                if (wrapperAdapter.getFooterCount() == 0) {
                    wrapperAdapter.addFooterView(footerViewHolder.rootView);
                }
                footerViewHolder.mPageFooter.setPages(pageInfo.getTotalPageSize());
                footerViewHolder.mPageFooter.setCurrentPage(pageInfo.getPageNo());
            } else {
                // Removing the footer needs this notify for its row to leave the list.
                wrapperAdapter.removeFooterViews();
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        if (vipInfoList != null) {
            // 当前页无数据时回到第一页重新查询
            if (vipInfoList.size() == 0 && pageInfo != null && pageInfo.getPageNo() > 1) {
                searchParameter.pageNo = 1;
                loadPage();
            } else {
                chooseVipAdapter.setVipInfoList(vipInfoList);
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String message) {
        // The message is shown before the loading indicator is hidden.
        ToastUtil.showMessage(this, message);
        hideLoading();
    }

    @Override
    public void showVipPage(List<VipInfo> vipInfoList, ApiResponse.PageInfo pageInfo) {
        hideLoading();
        this.vipInfoList = vipInfoList;
        this.pageInfo = pageInfo;
        // Fields are stored first because refreshList reads them rather than taking arguments.
        refreshList();
    }

    @Override
    public void onPageClick(int position) {
        // Page numbers are one more than the clicked position: position 2 requests page 3.
        searchParameter.setPageNo(position + 1);
        loadPage();
    }

    private void loadPage() {
        // The result comes back through the VipListView callbacks.
        presenter.searchVip(searchParameter);
        // Loading is shown after the request is sent; showVipPage or showError hides it.
        showLoading("正在处理，请稍后");
    }

    @Override
    public void showVipInfo(VipInfo vipInfo) {
        // The dialog closes first, then the next dialog opens with the same context.
        dismiss();
        int verifyType = campaignRequest.getVerifyType();
        // Switching is allowed both on the member and on the request handed to the next dialog.
        vipInfo.setCanSwitch(true);
        campaignRequest.setShowSwitchButton(true);
        // These member fields are copied into the request because the follow-up dialogs and the
        // recharge call read them from there.
        campaignRequest.setMobile(vipInfo.getMobile());
        campaignRequest.setChainId(vipInfo.getChainId());
        campaignRequest.setMemberNo(vipInfo.getNumber());
        campaignRequest.setCustomerId(vipInfo.getCustomerId());
        campaignRequest.setAsset(vipInfo.getBalance());
        if (SdkConfig.getInstance().isVipAssetEnabled()) {
            // verifyType 0 goes to the payment detail dialog with payListener; any other type goes
            // to the stored-value checks.
            if (verifyType == 0) {
                new VipPayDetailDialog(getContext(), campaignRequest, controller, payListener).show();
            } else {
                // 校验是否充值或使用储值
                if (vipInfo.getBalance() < campaignRequest.getRemainPrice()) {
                    new VipConfirmDialog.Builder()
                            .setMessage("当前余额不足，是否充值？").setCancelText("暂不充值").setConfirmText("立即充值").setClosable(true).setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // customerId comes from the request, which was just copied from this
                            // member above.
                            VipAddRecharge vipAddRecharge = VipAddRecharge.builder()
                                    .cardNumber(vipInfo.getNumber())
                                    .orderId(campaignRequest.getOrderId())
                                    .customerId(campaignRequest.getCustomerId())
                                    .build();
                            // The callback runs on the UI thread; a failure is only logged.
                            ComponentCaller.callComponent(ComponentIds.reChargeComponent, getContext(), vipAddRecharge, new com.sankuai.erp.componentcenter.api.ResultCallback(ThreadType.UI) {
                                @Override
                                public void onFailure(int code, String message) {
                                    Logger.d(UiUtils.formatLogTag(TAG), MessageFormat.format("会员充值回调异常，{0}", message));
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    Logger.d(UiUtils.formatLogTag(TAG), MessageFormat.format("会员充值回调成功，{0}", JsonUtil.toJson(result)));
                                    // Only a VipAddRecharge result is forwarded to the controller;
                                    // any other result is only logged.
                                    if (result != null && result instanceof VipAddRecharge) {
                                        ChooseVipDialog.this.controller.onSuccess(result);
                                    }
                                }
                            });
                        }
                    }).setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // asset was set from the member's balance above, so declining the
                            // recharge opens stored-value payment only when the balance is
                            // positive.
                            if (campaignRequest.getAsset() > 0) {
                                new VipAssetPayDialog(getContext(), campaignRequest, controller).show();
                            }
                        }
                    }).create(getContext()).show();
                } else {
                    // 余额充足，使用储值
                    new VipAssetPayDialog(getContext(), campaignRequest, controller).show();
                }
            }
        } else {
            // With asset payment disabled, only verifyType 0 opens a further dialog.
            if (verifyType == 0) {
                new VipPayDetailDialog(getContext(), campaignRequest, controller, payListener).show();
            }
        }
    }
}
