/*
 * Loads the current store's membership levels and hands them, or the failure message, to a
 * VipLevelView. It sends the same request with the same parameter map as
 * AddVipPresenter.loadLevels but reports to this narrower view. The view is held weakly and looked
 * up again in each callback, so a late response after the view is gone is ignored.
 */
package com.sankuai.erp.module.vip.client.addvip.presenter;

import com.sankuai.erp.module.vip.client.addvip.viewinterface.VipLevelView;
import com.sankuai.erp.module.vip.http.helper.ApiCallback;
import com.sankuai.erp.module.vip.http.helper.ApiHelper;
import com.sankuai.erp.module.vip.http.level.api.ApiVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.parameter.ParameterVipLevelInfo;
import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;
import com.sankuai.erp.module.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class VipLevelPresenter {
    /**
     * Weak reference so a pending request does not pin the view in memory.
     */
    private WeakReference<VipLevelView> viewRef;

    public VipLevelPresenter(VipLevelView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void loadLevels() {
        ParameterVipLevelInfo parameter = new ParameterVipLevelInfo();
        // poiId is read at call time, and each call builds a fresh parameter object.
        parameter.poiId = UserInfoManager.getInstance().getPoiId();

        ApiVipLevelInfo api = ApiHelper.create(ApiVipLevelInfo.class);
        Map<String, String> parameterMap = BeanMapUtils.toMap(parameter);
        ApiHelper.execute(api.call(parameterMap),
                new ApiCallback<ArrayList<VipLevelBean>>() {

                    @Override
                    protected void onSuccess(ArrayList<VipLevelBean> result) {
                        VipLevelView view = getView();
                        if (null == view) {
                            return;
                        }

                        view.showLevels(result);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        VipLevelView view = getView();
                        if (null == view) {
                            return;
                        }

                        view.showLevelsError(errorMsg);
                    }
                }
        );
    }

    /**
     * Null when the reference is absent or cleared; both callbacks return early on null.
     */
    private VipLevelView getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }
}
