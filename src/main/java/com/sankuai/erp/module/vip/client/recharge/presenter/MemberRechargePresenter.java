/*
 * Drives the member recharge screen's three server calls: looking up a member by phone, asking for
 * a prepay record for a member number, and submitting a recharge. Each call is scoped to the id
 * that UserInfoManager.getPoiId() returns at call time. Each method sends one request through
 * ApiHelper and passes the outcome to the MemberRechargeCallback held weakly in viewRef, dropping
 * it if that view is gone. The presenter keeps no result state, so the calls are independent and
 * the class enforces no order between them.
 */
package com.sankuai.erp.module.vip.client.recharge.presenter;

import com.sankuai.erp.module.vip.client.recharge.viewinterface.MemberRechargeCallback;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipInfoById;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipPrePay;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipRecharge;
import com.sankuai.erp.module.vip.http.recharge.bean.parameter.ParameterVipPrepay;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;

/**
 * 处理会员充值逻辑
 **/
public class MemberRechargePresenter {

    /**
     * Held weakly so a pending request does not keep the view alive; once the view is collected,
     * every callback below finds null and returns without doing anything.
     */
    private WeakReference<MemberRechargeCallback> viewRef;

    public MemberRechargePresenter(MemberRechargeCallback callback) {
        this.viewRef = new WeakReference<>(callback);
    }

    /**
     * 获取会员信息
     */
    public void loadMemberInfo(String phone) {
        // Phone and id go as separate arguments to the lookup; the result reaches the view through
        // onMemberLoaded, and a failure through onFailed with only the error text, never the
        // status code.
        ApiHelper.execute(
                ApiHelper.create(ApiVipInfoById.class).call(phone, UserInfoManager.getInstance().getPoiId()),
                new ApiCallback<MemberDataBean>() {
                    @Override
                    protected void onError(int status, String error) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onFailed(error);
                    }

                    @Override
                    protected void onSuccess(MemberDataBean result) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onMemberLoaded(result);
                    }
                }
        );
    }

    /**
     * Builds the prepay parameter object and converts it with BeanMapUtils.toMap before sending,
     * whereas the lookup and recharge calls pass their values or bean directly.
     */
    public void requestPrePay(String memberNo) {
        ParameterVipPrepay parameterVip = new ParameterVipPrepay();
        parameterVip.memberNo = memberNo;
        parameterVip.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipPrePay.class).call(BeanMapUtils.toMap(parameterVip)),
                new ApiCallback<VipPrePayBean>() {
                    @Override
                    protected void onSuccess(VipPrePayBean result) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onPrePaySuccess(result);
                    }

                    @Override
                    protected void onError(int status, String error) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // Prepay failures go to onWarning, not to onFailed as lookup failures do,
                        // so the view gets them through a different method.
                        view.onWarning(error);
                    }
                }
        );
    }

    /**
     * 发起充值请求
     */
    public void recharge(ParameterVipRechage param) {
        // The caller's parameter object is sent as given alongside the id; the returned bill
        // reaches onBillLoaded and any failure reaches onWarning.
        ApiHelper.execute(
                ApiHelper.create(ApiVipRecharge.class).call(UserInfoManager.getInstance().getPoiId(), param),
                new ApiCallback<VIPBillBean>() {
                    @Override
                    protected void onError(int status, String error) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onWarning(error);
                    }

                    @Override
                    protected void onSuccess(VIPBillBean result) {
                        MemberRechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onBillLoaded(result);
                    }
                }
        );
    }

    /**
     * Returns null in two cases, no reference at all or a reference whose view has been collected,
     * so every caller checks before use.
     */
    private MemberRechargeCallback getView() {
        if (null == viewRef) {
            return null;
        }
        return viewRef.get();
    }


}
