/*
 * Handles new-member creation in two steps: fetching a pre-creation token for the id from
 * UserInfoManager.getPoiId(), then submitting the new-member parameters. The token is cached in
 * preVipToken after the first successful fetch, so repeat loadPreVip calls give the view the same
 * token without a new request. Results reach the weakly held BillCallback, and both steps report
 * errors through onBillFailed.
 */
package com.sankuai.erp.module.vip.client.recharge.presenter;

import android.text.TextUtils;

import com.sankuai.erp.module.vip.client.recharge.viewinterface.BillCallback;
import com.sankuai.erp.module.vip.http.addvip.api.ApiPreVipNew;
import com.sankuai.erp.module.vip.http.addvip.api.ApiVipNew;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;

/**
 * 新建会员的请求逻辑
 **/
public class NewVipPresenter {
    private WeakReference<BillCallback> viewRef;

    /**
     * Stays null until a fetch succeeds and is never cleared here, so it lives as long as the
     * presenter.
     */
    private String preVipToken;

    public NewVipPresenter(BillCallback callback) {
        this.viewRef = new WeakReference<>(callback);
    }

    /**
     * preVipNew 请求
     */
    public void loadPreVip() {
        // TextUtils.isEmpty treats null and an empty string alike, so a fetch that returned no
        // token is repeated on the next call instead of being reused.
        if (!TextUtils.isEmpty(preVipToken)) {
            showToken(preVipToken);
            return;
        }
        ApiHelper.execute(ApiHelper.create(ApiPreVipNew.class).call(UserInfoManager.getInstance().getPoiId()),
                new ApiCallback<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // Cached before the view check, so the token is kept even if the view has
                        // already been collected.
                        preVipToken = result;
                        showToken(result);
                    }

                    @Override
                    protected void onError(int status, String error) {
                        BillCallback view = getView();
                        if (null == view) {
                            return;
                        }
                        view.onBillFailed(error);
                    }
                });
    }

    /**
     * 将获取到的 token 交给界面
     */
    private void showToken(String token) {
        BillCallback view = getView();
        if (null == view) {
            return;
        }
        // The token reaches the view through onBillWarning; nothing happens if the view is gone.
        view.onBillWarning(token);
    }

    public void createVip(ParameterVipNew pvn) {
        // Independent of the cached token: pvn is sent as given, and nothing here checks that
        // loadPreVip ran first.
        ApiHelper.execute(ApiHelper.create(ApiVipNew.class).call(UserInfoManager.getInstance().getPoiId(), pvn),new ApiCallback<VIPBillBean>() {
            @Override
            protected void onSuccess(VIPBillBean result) {
                BillCallback view = getView();
                if (null == view) {
                    return;
                }
                view.onBillLoaded(result);
            }

            @Override
            protected void onError(int status, String error) {
                BillCallback view = getView();
                if (null == view) {
                    return;
                }
                view.onBillFailed(error);
            }
        });
    }

    private BillCallback getView() {
        if (null == viewRef) {
            return null;
        }
        return viewRef.get();
    }


}
