/*
 * Connects a recharge screen to the VIP info, recharge and level services. Each public load or
 * submit method starts one asynchronous request, and its callback forwards the result or the error
 * text to the view. The view is held only weakly, and every callback that uses it checks for it
 * first, so results arriving after detachView or after the view is collected are dropped. The
 * VipBean set through setVipBean is read only by submitRecharge, so it has to be set before a
 * recharge is submitted for the card type to count.
 */
package com.sankuai.erp.module.vip2.client.recharge.presenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.vip.model.recharge.RechargeService;
import com.sankuai.erp.component.vip.model.recharge.RechargeServiceImpl;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApi;
import com.sankuai.erp.component.vip.model.viplevel.VipLevelApiImpl;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModel;
import com.sankuai.erp.component.vip.model.vipinfo.VipInfoModelImpl;
import com.sankuai.erp.module.vip2.client.recharge.viewinterface.RechargeView;
import com.sankuai.erp.module.vip2.component.VipRecordUtil;
import com.sankuai.erp.sdk.http2.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RechargePresenter {
    /**
     * Weak, so pending requests do not keep the screen alive; detachView clears it.
     */
    private WeakReference<RechargeView> viewRef;
    private VipInfoModel vipInfoModel;
    private RechargeService rechargeModel;
    private VipLevelApi levelModel;
    /**
     * Only submitRecharge reads this, to choose which identifier is recorded with a bill; null
     * falls back to the mobile number.
     */
    private VipBean vipBean;

    /**
     * Creates a fresh instance of each service for this presenter.
     */
    public RechargePresenter(RechargeView view) {
        viewRef = new WeakReference<>(view);
        vipInfoModel = new VipInfoModelImpl();
        rechargeModel = new RechargeServiceImpl();
        levelModel = new VipLevelApiImpl();
    }

    public void setVipBean(VipBean vipBean) {
        this.vipBean = vipBean;
    }


    public void loadMemberInfo(String mobile, long customerId) {
        vipInfoModel.getMemberData(customerId, mobile, new ApiCallback<MemberDataBean>() {
            @Override
            protected void onSuccess(MemberDataBean memberDataBean) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showMemberData(memberDataBean);
            }

            @Override
            protected void onError(ApiException e) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                // Member-data failures pass only the message, while loadPrePay below also passes
                // the error code.
                view.showMessage(e.getErrorMsg());
            }
        });
    }

    public void loadPrePay(String mobile, long customerId) {
        rechargeModel.prePay(customerId, mobile, new ApiCallback<VipPrePayBean>() {
            @Override
            protected void onSuccess(VipPrePayBean vipPrePayBean) {
                // Calls the base callback before forwarding, unlike the other success handlers
                // here.
                super.onSuccess(vipPrePayBean);
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showPrePay(vipPrePayBean);
            }

            @Override
            protected void onError(ApiException e) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showMessageWithCode(e.getErrorMsg(), e.getErrorCode());
            }
        });
    }


    public void submitRecharge(ParameterVipRechage dto) {
        rechargeModel.recharge(dto, new ApiCallback<VIPBillBean>() {
            @Override
            protected void onSuccess(VIPBillBean billBean) {
                if (billBean != null) {
                    // The bill is recorded before the view check, so it is stored even if the
                    // screen is gone; card type 2 records memberNo, while any other type or a
                    // missing VipBean records the mobile, e.g. mCardType 1 uses billBean.mobile.
                    VipRecordUtil.recordStoreBill(billBean, vipBean != null && vipBean.mCardType == 2 ? billBean.memberNo : billBean.mobile);
                }
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showBill(billBean);
            }

            @Override
            protected void onError(ApiException e) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                // Recharge errors go to showPayResult with their code, so the view reports them as
                // the payment outcome.
                view.showPayResult(e.getErrorMsg(), e.getErrorCode());
            }
        });
    }


    public void loadRechargeRules(int shopRechargeRuleId) {
        rechargeModel.getRechargeRule(shopRechargeRuleId, new ApiCallback<VipRechargeRuleBean>() {
            @Override
            protected void onSuccess(VipRechargeRuleBean resultObject) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showRechargeRule(resultObject);
            }

            @Override
            protected void onError(ApiException e) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                // Rule errors use showWarningWithCode rather than showMessage.
                view.showWarningWithCode(e.getErrorMsg(), e.getErrorCode());
            }
        });
    }

    /**
     * money is passed to the service unchanged; the request asks how a recharge of that amount
     * would change this member's level.
     */
    public void loadLevelChangeInfo(long customerId, String memberNo, long money) {
        ParameterGetLevelChangeInfo dto = new ParameterGetLevelChangeInfo();
        dto.money = money;
        dto.customerId = customerId;
        // 充值引起的等级变化
        dto.type = 201;
        dto.memberNo = memberNo;
        levelModel.getLevelChangeInfo(dto, new ApiCallback<ResultGetLevelChangeInfo>() {
            @Override
            protected void onSuccess(ResultGetLevelChangeInfo resultGetLevelChangeInfo) {
                RechargeView view = viewRef.get();
                if (view == null) {
                    return;
                }
                view.showLevelChange(resultGetLevelChangeInfo);
            }

            @Override
            protected void onError(ApiException e) {

            }
        });
    }

    public void loadPayTypes() {
        rechargeModel.getPayTypes(new ApiCallback<ArrayList<PayTypeBean>>() {
            @Override
            protected void onSuccess(ArrayList<PayTypeBean> payTypeBeans) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                view.showPayTypes(payTypeBeans);
            }

            @Override
            protected void onError(ApiException e) {
                RechargeView view = viewRef.get();
                if(view == null) {
                    return;
                }
                // Code -400 is treated as no configured payment types and replaced by a fixed
                // prompt to set them up in the back office; any other code shows the server
                // message.
                if (e.getErrorCode() == -400) {
                    view.showWarning("支付方式为空，请到管家后台配置支付方式");
                }else {
                    view.showWarning(e.getErrorMsg());
                }
            }
        });
    }

    /**
     * Requests already started are not cancelled; their callbacks find a null view and return
     * without effect.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
        }
    }
}
