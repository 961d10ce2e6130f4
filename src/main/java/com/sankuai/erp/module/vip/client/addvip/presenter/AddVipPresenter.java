/*
 * Drives the add-member screen through three independent remote requests: the store's level list,
 * one level by id, and card creation. Each success or error goes to the matching AddVipView
 * method. Every request reads poiId from UserInfoManager when it is called. The view is held
 * weakly and fetched again inside each callback, so a response that arrives after the view is gone
 * is dropped. Overlapping calls are not prevented, and each may reach the view in any order.
 */
package com.sankuai.erp.module.vip.client.addvip.presenter;

import com.sankuai.erp.module.vip.client.addvip.viewinterface.AddVipView;
import com.sankuai.erp.module.vip.http.addvip.api.ApiVipNew;
import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.level.api.ApiVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.parameter.ParameterVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.result.ApiVipLevelInfoById;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class AddVipPresenter {
    /**
     * Weak so that a pending request does not keep the view alive; it is cleared once the view is
     * collected.
     */
    private WeakReference<AddVipView> viewRef;

    public AddVipPresenter(AddVipView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Builds a parameter object holding the current poiId, flattens it to a string map with
     * BeanMapUtils, and sends it.
     */
    public void loadLevels() {
        ParameterVipLevelInfo parameter = new ParameterVipLevelInfo();
        parameter.poiId = UserInfoManager.getInstance().getPoiId();

        ApiVipLevelInfo api = ApiHelper.create(ApiVipLevelInfo.class);
        Map<String, String> parameterMap = BeanMapUtils.toMap(parameter);
        ApiHelper.execute(api.call(parameterMap),
                new ApiCallback<ArrayList<VipLevelBean>>() {

                    @Override
                    protected void onSuccess(ArrayList<VipLevelBean> result) {
                        AddVipView view = getView();
                        // The view is already released, so the result is discarded instead of
                        // delivered.
                        if (null == view) {
                            return;
                        }

                        view.showLevels(result);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        AddVipView view = getView();
                        if (null == view) {
                            return;
                        }

                        // Only the message reaches the view; errorCode is not forwarded.
                        view.showLevelsError(errorMsg);
                    }
                }
        );
    }

    /**
     * Unlike loadLevels, passes levelId and poiId as separate arguments instead of a parameter
     * map; levelId is sent as given, with no null check here.
     */
    public void loadLevelById(String levelId) {
        String poiId = UserInfoManager.getInstance().getPoiId();

        ApiVipLevelInfoById api = ApiHelper.create(ApiVipLevelInfoById.class);
        ApiHelper.execute(api.call(levelId, poiId),
                new ApiCallback<VipLevelBean>() {

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        AddVipView view = getView();
                        if (null == view) {
                            return;
                        }

                        view.showLevelError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VipLevelBean result) {
                        AddVipView view = getView();
                        if (null == view) {
                            return;
                        }

                        view.showLevel(result);
                    }
                });

    }

    /**
     * 开通会员卡
     */
    public void addVip(ParameterVipNew parameter) {
        // The caller's parameter object is passed whole next to poiId; its contents are not
        // checked here.
        String poiId = UserInfoManager.getInstance().getPoiId();

        ApiVipNew api = ApiHelper.create(ApiVipNew.class);
        ApiHelper.execute(api.call(poiId, parameter),
                new ApiCallback<VIPBillBean>() {

                    @Override
                    protected void onSuccess(VIPBillBean result) {
                        AddVipView view = getView();
                        if (view == null) {
                            return;
                        }

                        view.showBill(result);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        AddVipView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.showBillError(errorMsg);
                    }
                });
    }

    /**
     * Returns null when no reference was stored or the view has been collected; every callback
     * checks for null before touching the view.
     */
    private AddVipView getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }
}
