/*
 * Searches for members and, when the search lands on exactly one usable member, links that member
 * to the order without asking the user. Several matches go to a list, and none leads to an error.
 * quickPay pays by token and retries network failures on a one-second handler delay while
 * retryCount, which only counts upward, is below ten. Login and payment both store the returned
 * order version in the campaign request and broadcast the order id. unsubscribeAll detaches the
 * QuickPayView2 and drops pending retries; setCampaignRequest must be called before login or
 * payment.
 */
package com.sankuai.erp.vippay.verify.presenter;

import android.os.Handler;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.vippay.bean.erp.request.ParameterVipSearch;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.component.vippay.model.paycenter.PayCenterImpl;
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
import com.sankuai.erp.vippay.verify.view.QuickPayView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员查询与快速支付 Presenter
 */
public class VerifyPhoneQuickPayPresenter extends SubscriptionManager {

    private static final String TAG = "PresenterVerifyPhone";

    private QuickPayView2 view;

    private CrmVipPayService crmService;

    private VipCampaignRequest campaignRequest;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    private Handler handler = new Handler();

    /**
     * Counts delayed quickPay retries after network errors. It only increases, so the limit of 10
     * applies to all quickPay calls on this presenter together.
     */
    private int retryCount;

    public VerifyPhoneQuickPayPresenter(QuickPayView2 view) {
        this.view = view;
        crmService = VipPayRxClient.createService(CrmVipPayService.class);
    }

    /**
     * 验证用户信息
     */
    public void searchVip(final ParameterVipSearch body) {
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
                    if (pageInfo == null) {
                        pageInfo = new ApiResponse.PageInfo();
                    }
                    // The searched member number is passed along so the no-match case can hand it
                    // to showPayError.
                    filterAndShowVips(data, body.memberNo, pageInfo);
                }
            });
        } else {
            subscribe(crmService.crmVipVerify(body.memberNo, String.valueOf(UserInfoManager.getInstance().getUserId())), new VipPayResponseObserver<List<VipInfo>>() {
                @Override
                protected void onSuccess(List<VipInfo> data) {
                    filterAndShowVips(data, body.memberNo, new ApiResponse.PageInfo());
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
     * 按用户 id 和会员卡号查询会员信息
     */
    public void searchVipByIdAndMemberNo(long userId, final String memberNo) {
        // Always goes through VerifyApiImpl, whatever the CRM version, and does not apply the page
        // size default that searchVip sets.
        ParameterVipSearch body = ParameterVipSearch.builder().customerId(userId).memberNo(memberNo).build();
        new VerifyApiImpl().searchVip(body, new ApiCallback<List<VipInfo>>() {
            @Override
            protected void onError(ApiException e) {
                if (view != null) {
                    view.showError(e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccessPage(List<VipInfo> data, ApiResponse.PageInfo pageInfo) {
                if (pageInfo == null) {
                    pageInfo = new ApiResponse.PageInfo();
                }
                filterAndShowVips(data, memberNo, pageInfo);
            }
        });
    }

    private void filterAndShowVips(List<VipInfo> data, String cardNo, ApiResponse.PageInfo pageInfo) {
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
        // Decides from the filtered count. For instance, results of one potential member and one
        // member of status 2 leave one entry, which is reported as frozen. A single entry of
        // status 2 or 3 is refused, and any other status is linked to the order directly.
        if (resultData.size() == 1) {
            VipInfo vipInfo = resultData.get(0);
            if (vipInfo.getStatus() == 2) {
                view.showError("会员卡已被冻结");
            } else if (vipInfo.getStatus() == 3) {
                view.showError("会员卡已注销");
            } else {
                loginVip(vipInfo);
            }
        } else if (resultData.size() > 1) {
            view.showVipPage(resultData, pageInfo);
        } else if (UserInfoManager.getInstance().isCrmVersionOne()) {
            view.showPayError(cardNo);
        } else {
            view.showError("会员信息验证失败");
        }
    }

    /**
     * 关联会员
     *
     * @param vipInfo 会员信息
     */
    private void loginVip(final VipInfo vipInfo) {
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
                campaignRequest.setOrderVersion(data);
                PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        campaignRequest.getOrderId());
                if (view != null) {
                    view.showVipInfo(vipInfo);
                }
            }
        });
    }

    @Override
    public void unsubscribeAll() {
        view = null;
        // A null token removes every pending retry runnable, so no quickPay fires after detaching.
        handler.removeCallbacksAndMessages(null);
        super.unsubscribeAll();
    }

    /**
     * 快速支付
     */
    public void quickPay(final VipQuickPay quickPay) {
        PayCenterImpl payCenter = new PayCenterImpl();
        payCenter.payByToken(quickPay, new ApiCallback<VipQuickPayResult>() {
            @Override
            protected void onError(ApiException e) {
                // Only network errors are retried; every other error is shown at once.
                if (e.getErrorType() == ErrorType.NETWORK) {
                    if (retryCount < 10 && view != null) {
                        retryCount++;
                        // Retries with the same quickPay object after 1000 ms. Traced from
                        // retryCount 0: ten network failures schedule ten retries, and the
                        // eleventh failure finds retryCount at 10, so showQuickPay is called with
                        // the request.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                quickPay(quickPay);
                            }
                        }, 1000);
                    } else if (view != null) {
                        // 网络错误重试 10 次仍失败
                        view.showQuickPay(quickPay);
                    }
                } else if (view != null) {
                    view.showError(e.getErrorMsg());
                }
            }

            @Override
            protected void onSuccess(VipQuickPayResult data) {
                // Runs even after the view is detached, so the stored order version and the
                // broadcast do not depend on the view being attached.
                campaignRequest.setOrderVersion(data.getOrderVersion());
                PosMessageSender.sendMessageWithObject(MessageAction.create(Action.Module.LS_ORDER, Action.Order.VIP),
                        campaignRequest.getOrderId());
                if (view == null) {
                    return;
                }
                view.showQuickPayResult(data);
            }
        });
    }

    public void setCampaignRequest(VipCampaignRequest campaignRequest) {
        this.campaignRequest = campaignRequest;
    }
}
