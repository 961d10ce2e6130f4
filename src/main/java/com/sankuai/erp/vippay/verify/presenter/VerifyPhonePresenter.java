/*
 * Searches for members and links a chosen one to the current order. searchVip picks one of two
 * backends by CRM version, drops potential members (customer type 1) from the result and hands the
 * rest, with paging info, to the VipListView. loginVip attaches a member to the order using the
 * stored campaign request, keeps the order version it gets back and broadcasts the order id. The
 * view is nulled by unsubscribeAll, and every callback checks it before use.
 */
package com.sankuai.erp.vippay.verify.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.model.verify.VerifyApiImpl;
import com.sankuai.erp.component.vippay.net.CrmVipPayService;
import com.sankuai.erp.component.vippay.net.VipPayResponseObserver;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.common.SubscriptionManager;
import com.sankuai.erp.vippay.verify.view.VipListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员查询与关联 Presenter
 */
public class VerifyPhonePresenter extends SubscriptionManager {

    private static final String TAG = "PresenterVerifyPhone";

    private VipListView view;

    private CrmVipPayService crmService;

    /**
     * Must be set through setCampaignRequest before loginVip, which reads and updates its order id
     * and version.
     */
    private VipCampaignRequest campaignRequest;

    public VerifyPhonePresenter(VipListView view) {
        this.view = view;
        crmService = VipPayRxClient.createService(CrmVipPayService.class);
    }

    /**
     * 验证用户信息
     */
    public void searchVip(ParameterVipSearch body) {
        // A page size of 0 is treated as unset and becomes 10; the body passed in is changed in
        // place.
        if (body.pageSize == 0) {
            body.pageSize = 10;
        }
        if (UserInfoManager.getInstance().isCrmVersionOne()) {
            new VerifyApiImpl().searchVip(body, new ApiCallback<List<VipInfo>>() {
                @Override
                protected void onError(ApiException e) {
                    if (view != null) {
                        view.showError(e.getErrorMsg());
                    }
                }

                @Override
                protected void onSuccessPage(List<VipInfo> data, ApiResponse.PageInfo pageInfo) {
                    // A missing page info is replaced by an empty one, so showVipPage never
                    // receives null.
                    if (pageInfo == null) {
                        pageInfo = new ApiResponse.PageInfo();
                    }
                    filterAndShowVips(data, pageInfo);
                }
            });
        } else {
            // The other backend is queried with only the member number and the current user id.
            // Paging fields are therefore not sent and an empty page info is used. This request
            // goes through subscribe, unlike the first one.
            subscribe(crmService.crmVipVerify(body.memberNo, String.valueOf(UserInfoManager.getInstance().getUserId())), new VipPayResponseObserver<List<VipInfo>>() {
                @Override
                protected void onSuccess(List<VipInfo> data) {
                    filterAndShowVips(data, new ApiResponse.PageInfo());
                }

                @Override
                protected void onApiError(int errorCode, String errorMsg) {
                    if (view != null) {
                        view.showError(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Null data is shown as an empty list, so the view is updated even when nothing matches. For
     * example, two results, one of customer type 1 and one of any other type, show a list of one.
     */
    private void filterAndShowVips(List<VipInfo> data, ApiResponse.PageInfo pageInfo) {
        if (view == null) {
            return;
        }
        List<VipInfo> resultData = new ArrayList<>();
        if (data != null) {
            SdkLog.info(UiUtils.formatLogTag(TAG), "Crm会员信息验证成功，asset = " + data.toString());
            for (VipInfo vipInfo : data) {
                // 潜在会员不展示
                if (vipInfo.getCustomerType() == 1) {
                    SdkLog.info(UiUtils.formatLogTag(TAG), "此Crm会员信息是潜在会员，被过滤，asset = " + vipInfo.toString());
                } else {
                    resultData.add(vipInfo);
                }
            }
        }
        view.showVipPage(resultData, pageInfo);
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        view = null;
    }

    /**
     * 关联会员
     *
     * @param vipInfo 会员信息
     */
    public void loginVip(final VipInfo vipInfo) {
        new VerifyApiImpl().login(VipLoginForm.builder().orderVersion(campaignRequest.getOrderVersion()).orderId(campaignRequest.getOrderId())
                .orderVip(vipInfo.toLsOrderVip()).build(), new ApiCallback<Integer>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showError(e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(Integer data) {
                // The returned value becomes the order version for the next login call. This and
                // the broadcast happen even if the view has been detached.
                campaignRequest.setOrderVersion(data);
                PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        campaignRequest.getOrderId());
                if (view != null) {
                    view.showVipInfo(vipInfo);
                }
            }
        });
    }

    public void setCampaignRequest(VipCampaignRequest campaignRequest) {
        this.campaignRequest = campaignRequest;
    }
}
