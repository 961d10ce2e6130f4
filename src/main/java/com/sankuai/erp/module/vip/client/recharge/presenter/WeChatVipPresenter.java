/*
 * Serves the WeChat member-activation screen: it loads the member levels, obtains a prepay result
 * from a WeChat auth code, and activates the member against that prepay's bill id and token.
 * requestToken caches its first successful result in prepay, and activateVip takes a prepay bean
 * back as an argument, such as the one requestToken delivered. Every outcome goes to the weakly
 * held RechargeCallback, and token failures and activation failures both use onPrePayFailed.
 */
package com.sankuai.erp.module.vip.client.recharge.presenter;

import com.sankuai.erp.module.vip.client.recharge.viewinterface.RechargeCallback;
import com.sankuai.erp.module.vip.http.addvip.api.ApiWeiXinVipActive;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipActive;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.level.api.ApiVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.parameter.ParameterVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 会员等级加载及微信开通会员的请求逻辑
 **/
public class WeChatVipPresenter {

    private WeakReference<RechargeCallback> viewRef;

    /**
     * Cache of the first successful token result; never cleared, so it lives as long as the
     * presenter.
     */
    private VipPrePayBean prepay;

    public WeChatVipPresenter(RechargeCallback callback) {
        viewRef = new WeakReference<>(callback);
    }

    public void loadVipLevels() {
        ParameterVipLevelInfo parameterVipLevelInfo = new ParameterVipLevelInfo();
        // The level query carries only the id, converted to a map by BeanMapUtils.toMap.
        parameterVipLevelInfo.poiId = UserInfoManager.getInstance().getPoiId();
        ApiHelper.execute(
                ApiHelper.create(ApiVipLevelInfo.class).call(BeanMapUtils.toMap(parameterVipLevelInfo)),
                new ApiCallback<ArrayList<VipLevelBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<VipLevelBean> result) {
                        RechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onLevelsLoaded(result);
                    }

                    @Override
                    protected void onError(int status, String error) {
                        RechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onLoadFailed(error);
                    }
                }
        );
    }

    public void requestToken(String authCode) {
        // Once prepay is set, the authCode argument is ignored and the cached result is shown
        // again; for example, a second call with a new code still gets the first call's billId and
        // token.
        if (prepay != null) {// 已经获取到了
            showPrePay(prepay);
            return;
        }
        ApiHelper.execute(
                ApiHelper.create(ApiWeiXinVipActive.class).callGetToken(UserInfoManager.getInstance().getPoiId(), authCode),
                new ApiCallback<VipPrePayBean>() {
                    @Override
                    protected void onError(int status, String error) {
                        RechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onPrePayFailed(error);
                    }

                    @Override
                    protected void onSuccess(VipPrePayBean result) {
                        // Stored before the view check, so it survives a collected view; a null
                        // result leaves the cache empty, and the next call fetches again.
                        prepay = result;
                        showPrePay(result);
                    }
                }
        );
    }

    private void showPrePay(VipPrePayBean result) {
        RechargeCallback view = getView();
        if (null == view) {
            return;
        }
        view.onPrePaySuccess(result);
    }

    /**
     * 发起开通会员请求
     *
     * @param resultVipPrePay 预支付结果，提供 billId 和 token
     * @param customNo        顾客编号
     * @param payTypeCode     支付方式 code
     */
    public void activateVip(VipPrePayBean resultVipPrePay, String customNo, int payTypeCode) {
        // resultVipPrePay must not be null, since its billId and token are read directly;
        // payTypeCode is copied into payType unchanged.
        ParameterVipActive active = new ParameterVipActive();
        active.billId = resultVipPrePay.billId;
        active.customerNo = customNo;
        active.token = resultVipPrePay.token;
        active.payType = payTypeCode;
        ApiHelper.execute(ApiHelper.create(ApiWeiXinVipActive.class).callActive(UserInfoManager.getInstance().getPoiId(), active),
                new ApiCallback<VIPBillBean>() {
                    @Override
                    protected void onError(int status, String error) {
                        RechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // Activation failures use onPrePayFailed, the same method as token
                        // failures, so the view cannot tell them apart by method alone.
                        view.onPrePayFailed(error);
                    }

                    @Override
                    protected void onSuccess(VIPBillBean result) {
                        RechargeCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        // A successful activation returns a bill, delivered through onBillLoaded.
                        view.onBillLoaded(result);
                    }
                });
    }

    /**
     * Null when there is no reference or its view has been collected.
     */
    private RechargeCallback getView() {
        if (null == viewRef) {
            return null;
        }
        return viewRef.get();
    }

}
