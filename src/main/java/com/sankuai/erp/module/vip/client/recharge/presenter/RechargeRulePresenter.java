/*
 * Loads two lists the recharge screen needs, the recharge rules and the payment types, for the id
 * from UserInfoManager.getPoiId(). Each method sends one request and reports to its own pair of
 * RechargeRuleCallback methods, so the two loads are independent and may finish in either order.
 * When the server reports ApiStatus.ERROR_API_NULL, the raw error text is replaced with a fixed
 * message telling the user to set up the missing data in the back office.
 */
package com.sankuai.erp.module.vip.client.recharge.presenter;

import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeRuleCallback;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.helper.ApiStatus;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipPayType;
import com.sankuai.erp.module.vip.http.recharge.api.ApiVipRechargeRule;
import com.sankuai.erp.module.vip.http.recharge.bean.result.ResultPayType;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 处理储值规则及支付方式的请求
 **/
public class RechargeRulePresenter {

    /**
     * Weak so the presenter does not keep the view alive; callbacks are dropped once the view is
     * collected.
     */
    private WeakReference<RechargeRuleCallback> viewRef;

    public RechargeRulePresenter(RechargeRuleCallback callback) {
        viewRef = new WeakReference<>(callback);
    }

    public void loadRechargeRules() {
        ApiHelper.execute(
                ApiHelper.create(ApiVipRechargeRule.class).call(UserInfoManager.getInstance().getPoiId()),
                new ApiCallback<VipRechargeRuleBean>() {
                    @Override
                    protected void onError(int status, String error) {
                        RechargeRuleCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // Only the ERROR_API_NULL status is rewritten, to a message saying no
                        // recharge plan is set up; every other status passes its server text
                        // through to onRuleFailed unchanged.
                        if (status == ApiStatus.ERROR_API_NULL.getCode()) {
                            error = "储值方案为空，请到云店通后台配置储值方案";
                        }
                        view.onRuleFailed(error);
                    }

                    @Override
                    protected void onSuccess(VipRechargeRuleBean result) {
                        RechargeRuleCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onRuleLoaded(result);
                    }
                }
        );
    }

    public void loadPayTypes() {
        ApiHelper.execute(
                ApiHelper.create(ApiVipPayType.class).call(UserInfoManager.getInstance().getPoiId()),
                new ApiCallback<ArrayList<ResultPayType>>() {
                    @Override
                    protected void onError(int status, String error) {
                        RechargeRuleCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // Same rewrite as for rules: ERROR_API_NULL becomes a message saying no
                        // payment type is set up, and other errors pass through unchanged.
                        if (status == ApiStatus.ERROR_API_NULL.getCode()) {
                            error = "支付方式为空，请到云店通后台配置支付方式";
                        }
                        view.onPayTypesFailed(error);
                    }

                    @Override
                    protected void onSuccess(ArrayList<ResultPayType> result) {
                        RechargeRuleCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // The list is handed over as received, with no filtering or copying here.
                        view.onPayTypesLoaded(result);
                    }
                }
        );
    }

    /**
     * Returns null when the reference is missing or its view has been collected.
     */
    private RechargeRuleCallback getView() {
        if (null == viewRef) {
            return null;
        }
        return viewRef.get();
    }


}
